/*
 * Backs a ListView of processing steps; each row has delete and edit buttons in a right-hand
 * panel. getView recycles rows through a tagged ViewHolder and highlights the step whose id
 * matches selectedId. On versions above KitKat it inflates process_procedure_menu2 and sizes the
 * panel to rightWidth. Both buttons share itemClickListener, which reads the position and action
 * (1 delete, 2 edit) from view tags, reports them to the ItemActionListener and scrolls the row
 * back to 0.
 */
package com.dorbelia.mobile.process.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.process.ProcessStepVO;

import java.util.List;

public class ProcessStepAdapter extends BaseAdapter {

    private Context context;
    private List<ProcessStepVO> items;
    private ItemActionListener itemActionListener;
    /**
     * Width of the button panel; it stays 0 on KitKat and below, where setRightWidth ignores the
     * value.
     */
    private int rightWidth = 0;
    /**
     * Compared with each step's id as a string; null, empty or "0" highlights no row.
     */
    private String selectedId;

    public ProcessStepAdapter(Context context, List<ProcessStepVO> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setRightWidth(int rightWidth) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            this.rightWidth = rightWidth;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Newer versions use the layout whose sizes are set in code below; older ones use the
            // other layout.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
                convertView = LayoutInflater.from(context).inflate(R.layout.process_procedure_menu2, null);
            }else {
                convertView = LayoutInflater.from(context).inflate(R.layout.process_procedure_menu, null);
            }

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProcessStepVO processStepVO = items.get(position);

        holder.tv_list_content.setText(processStepVO.getName());

        // Uses the default colour unless selectedId equals the step id; for example, selectedId
        // "7" highlights the step with id 7.
        if(TextUtils.isEmpty(selectedId) || "0".equals(selectedId) || !selectedId.equals(String.valueOf(processStepVO.getId()))){
            holder.tv_list_content.setTextColor(context.getResources().getColor(R.color.product_list_name));
        }else{
            holder.tv_list_content.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            // The container takes the full row width, and the panel takes rightWidth beside it.
            LinearLayout.LayoutParams paramsContainer = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.ll_item_container.setLayoutParams(paramsContainer);
            LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(
                    rightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.ll_right.setLayoutParams(paramsRight);
        }

        //删除
        holder.deletBtn.setBackgroundResource(R.color._red);
        holder.deletBtn.setText(context.getString(R.string.delete));
        // The position and action flag are stored in view tags, so one shared listener serves
        // every row and both buttons.
        holder.deletBtn.setTag(R.id.tag_first, position);
        holder.deletBtn.setTag(R.id.tag_second, 1);
        holder.deletBtn.setOnClickListener(itemClickListener);
        //编辑
        holder.editBtn.setTag(R.id.tag_first, position);
        holder.editBtn.setTag(R.id.tag_second, 2);
        holder.editBtn.setOnClickListener(itemClickListener);

        return convertView;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_first);
            int flag = (int) v.getTag(R.id.tag_second);
            // Delete scrolls the row back before the callback and edit scrolls it after; either
            // way the row ends at scroll 0.
            if(1 == flag){
                ViewParent firstLevel = v.getParent();
                // Requires the button to sit two levels inside the view that scrolls; otherwise
                // the cast or the scroll acts on the wrong parent.
                ViewGroup secondLevel = (ViewGroup) firstLevel.getParent();
                secondLevel.scrollTo(0,0);
            }
            if(null != itemActionListener)
                itemActionListener.onItemAction(position, flag);
            if(2 == flag){
                ViewParent firstLevel = v.getParent();
                ViewGroup secondLevel = (ViewGroup) firstLevel.getParent();
                secondLevel.scrollTo(0,0);
            }
        }
    };

    public void setItemActionListener(ItemActionListener itemActionListener){
        this.itemActionListener = itemActionListener;
    }
    public interface ItemActionListener{
        /**
         * actionFlag is 1 for delete and 2 for edit.
         */
        void onItemAction(int position, int actionFlag);
    }

    public class ViewHolder {
        @BindView(R.id.tv_list_content) TextView tv_list_content;
        @BindView(R.id.deletBtn) TextView deletBtn;
        @BindView(R.id.editBtn) TextView editBtn;
        @BindView(R.id.ll_item_container) LinearLayout ll_item_container;
        @BindView(R.id.ll_right) LinearLayout ll_right;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
