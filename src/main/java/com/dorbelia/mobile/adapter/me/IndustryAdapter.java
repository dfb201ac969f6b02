/*
 * Drives a RecyclerView of company setting options, each a CompanyIndustryBean shown as a label
 * with a selected icon. The adapter copies the beans into its own list and builds each label
 * through CompanySettingText with the current selectedKey. It styles each row from the bean's
 * selected and gray flags and from the disabledStyle switch. Row clicks go to an optional
 * OnItemClickListener with the position last bound to that holder. setSelectedKey does not redraw,
 * so call it before setIndustries, or refresh afterwards, for the labels to change.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.utility.CompanySettingText;
import com.dorbelia.mobile.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter {

    private Context context;
    private Resources resources;
    private OnItemClickListener listener;
    private String selectedKey;
    /**
     * The adapter owns this copy: setIndustries clears it and refills it, so later changes to the
     * caller's list are not seen.
     */
    private List<CompanyIndustryBean> industries = new ArrayList<CompanyIndustryBean>();
    private boolean disabledStyle = false;

    public IndustryAdapter(Context context, List<CompanyIndustryBean> industries) {
        this.context = context;
        this.resources = context.getResources();
        // The list passed in must be non-null, because setIndustries calls addAll with it.
        setIndustries(industries);
    }

    /**
     * Changes only the label key; rows keep their old text until they are bound again.
     */
    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setIndustries(List<CompanyIndustryBean> industries) {
        this.industries.clear();
        this.industries.addAll(industries);
        notifyDataSetChanged();
    }

    // The names the company setting screens use: the data, and the settings group of the labels.

    public void setData(List<CompanyIndustryBean> industries) {
        setIndustries(industries);
    }

    public void setType(String selectedKey) {
        setSelectedKey(selectedKey);
    }

    public void setSettingType(String selectedKey) {
        setSelectedKey(selectedKey);
    }

    /**
     * Redraws every row because this switch changes how selected weightFlag and boxCustFlag
     * entries look.
     */
    public void setDisabledStyle(boolean disabledStyle) {
        this.disabledStyle = disabledStyle;
        notifyDataSetChanged();
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createIndustryViewHolder(viewGroup, i);
    }

    public IndustryViewHolder createIndustryViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params and RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_industry_setting, viewGroup, false);
        return new IndustryViewHolder(view);
    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindIndustryViewHolder((IndustryViewHolder) viewHolder, i);
    }

    public void bindIndustryViewHolder(IndustryViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return industries.size();
    }

    class IndustryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        ImageView iconView;

        /**
         * The position captured at bind time and reported on click; it stays -1 until the first
         * bind.
         */
        private int position = -1;

        public IndustryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_company_industry_setting_attr);
            iconView = (ImageView) itemView.findViewById(R.id.iv_company_industry_setting_selected);
        }

        public void bind(int position) {
            this.position = position;
            // The listener is the holder itself, so binding again replaces it and does not stack
            // listeners.
            itemView.setOnClickListener(this);

            CompanyIndustryBean item = industries.get(position);
            String txt = CompanySettingText.getSettingLabel(context, item.getCompanyIndustryName(), selectedKey);
            nameView.setTextSize(11f);
            nameView.setText(txt);

            // For example, a selected "weightFlag" looks unselected when disabledStyle is true and
            // selected otherwise, while every other selected name always looks selected.
            if (item.isSelected()) {
                // weightFlag、boxCustFlag 在 disabledStyle 下按未选中显示
                if (!item.getCompanyIndustryName().equals("weightFlag") && !item.getCompanyIndustryName().equals("boxCustFlag")) {
                    nameView.setTextColor(resources.getColor(R.color.chuku));
                    nameView.setBackgroundResource(R.drawable.selectedshape);
                    iconView.setVisibility(View.VISIBLE);
                } else if (disabledStyle) {
                    nameView.setTextColor(resources.getColor(R.color.color_333333));
                    nameView.setBackgroundResource(R.drawable.whiteshape);
                    iconView.setVisibility(View.GONE);
                } else {
                    nameView.setTextColor(resources.getColor(R.color.chuku));
                    nameView.setBackgroundResource(R.drawable.selectedshape);
                    iconView.setVisibility(View.VISIBLE);
                }
            } else {
                nameView.setTextColor(resources.getColor(R.color.color_333333));
                nameView.setBackgroundResource(R.drawable.whiteshape);
                iconView.setVisibility(View.GONE);
            }

            //如果灰色的话
            if (item.isGray()) {
                // Runs after the selection styling, so the gray background replaces the selected
                // or white one while the text color and icon stay as set above.
                nameView.setBackgroundResource(R.drawable.grayshape);
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing.
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
    }
}
