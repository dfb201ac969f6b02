/*
 * Feeds an adapter view with time-slot cells, each showing the slot's time text. selectedIndex,
 * set from outside, marks one cell with the selected background and white text. Other cells use
 * the unselected background, with a text colour chosen by whether the slot is available. getItem
 * returns null and getItemId returns 0, so callers read slots from their own list by position.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.LogisticTimeBean;

import java.util.ArrayList;
import java.util.List;

public class LogisticTimeAdapter extends BaseAdapter {
    private List<LogisticTimeBean> timeList = new ArrayList<>();
    private Context context;
    /**
     * -1 matches no position, so nothing is marked until an index is set.
     */
    private int selectedIndex = -1;

    public LogisticTimeAdapter(Context context, List<LogisticTimeBean> timeList) {

        this.context = context;
        this.timeList = timeList;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for cells to redraw.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return timeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TimeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistic_time, viewGroup, false);
            holder = new TimeViewHolder();
            holder.background = (LinearLayout) convertView.findViewById(R.id.ll_logistic_bg);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_logistic_time);
            convertView.setTag(holder);
        } else {
            holder = (TimeViewHolder) convertView.getTag();
        }

        LogisticTimeBean data = timeList.get(position);
        holder.timeView.setText(data.getTime());
        // The selection check comes first, so a selected slot shows white text even when it is not
        // available.
        if (selectedIndex == position) {
            holder.background.setBackgroundResource(R.drawable.bg_item_logistic_time_selected);
            holder.timeView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Unselected cells use the date list's unselected background drawable.
            holder.background.setBackgroundResource(R.drawable.bg_item_logistic_date_unselected);
            // Available slots get one text colour and unavailable slots another; both are set so a
            // recycled cell drops its old colour.
            if (data.isAvailable()) {
                holder.timeView.setTextColor(context.getResources().getColor(R.color.color_333333));
            } else {
                holder.timeView.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
        return convertView;
    }

    class TimeViewHolder {
        TextView timeView;
        LinearLayout background;
    }
}
