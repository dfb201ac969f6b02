/*
 * Builds each settings row in code with a title, a switch and an arrow, and chooses per row which
 * of the last two is shown. Whether a switch listener has been set decides two things: the label
 * set passed to CompanySettingText ("print" or "assistant") and whether switches can appear at
 * all. A bean flagged hidden always gets the arrow. Flipping a switch reports the row position and
 * new state to the listener, which is read at flip time, so setListener affects the next flip and
 * the next bind.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.utility.CompanySettingText;
import com.dorbelia.mobile.view.SlideSwitch;

import java.util.List;

/**
 * The rows of the company settings lists. With a switch listener (the print settings) each row
 * has a switch showing the bean's selected flag, and flipping it reports onSwitchChanged; rows of
 * the assistant list (no listener, hidden-flagged beans) only lead on, with an arrow.
 */
public class CompanyIndustryAdapter extends BaseAdapter {

    private Context context;
    private List<CompanyIndustryBean> items;
    private OnSwitchChangeListener listener;

    public CompanyIndustryAdapter(Context context, List<CompanyIndustryBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 15dp at density 1.5 is 22.5 + 0.5,
     * which gives 23 pixels.
     */
    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), 0, dp(15), 0);
            row.setMinimumHeight(dp(50));
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolder();
            holder.title = new TextView(context);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.title.setTextColor(context.getResources().getColor(R.color.color_333333));
            // Zero width with weight 1 lets the title take all the space the switch and arrow
            // leave.
            row.addView(holder.title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            holder.slideSwitch = new SlideSwitch(context);
            row.addView(holder.slideSwitch, new LinearLayout.LayoutParams(dp(44), dp(26)));
            holder.arrow = new ImageView(context);
            holder.arrow.setImageResource(R.mipmap.rightarrow);
            row.addView(holder.arrow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The holder rides on the row's tag, so a recycled row is rebound without building its
            // views again.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyIndustryBean bean = items.get(position);
        String name = bean.getCompanyIndustryName();
        holder.title.setText(CompanySettingText.getSettingLabel(context, name, listener != null ? "print" : "assistant"));

        // Exactly one of switch and arrow is visible. The switch shows only when a listener is set
        // and the bean is not flagged hidden.
        boolean hasSwitch = listener != null && !bean.isHide();
        holder.slideSwitch.setVisibility(hasSwitch ? View.VISIBLE : View.GONE);
        holder.arrow.setVisibility(hasSwitch ? View.GONE : View.VISIBLE);
        // The recycled row's old listener, bound to an earlier position, is removed before the
        // state is restored. If setState notifies its listener, no flip is then reported for that
        // restore.
        holder.slideSwitch.setSlideListener(null);
        holder.slideSwitch.setState(bean.isSelected());
        // Set on every bind, so the callbacks carry this row's position rather than the one the
        // view was built for.
        holder.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                if (listener != null) {
                    listener.onSwitchChanged(position, true);
                }
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                if (listener != null) {
                    listener.onSwitchChanged(position, false);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        SlideSwitch slideSwitch;
        ImageView arrow;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(int position, boolean isChecked);
    }
}
