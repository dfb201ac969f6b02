/*
 * Shows reason strings in the cancel-OCR item layout, one per row, with at most one row marked by
 * the check icon and the highlighted text color. A row is marked only when the mode is "select"
 * and its position equals the selected index. The setters only store their values, so rows change
 * only when the list next calls getView, such as after notifyDataSetChanged.
 */
package com.dorbelia.mobile.adapter.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;

import java.util.ArrayList;

/**
 * The reasons for closing the ads, one per row. In "select" mode the row at the selected index
 * shows the check mark; in "origin" mode (nothing picked yet) no row does.
 */
public class CloseAdAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<String> reasons;
    /**
     * Starts in "origin" with index -1, so no row is marked until both are set.
     */
    private String mode = "origin";
    private int selectedIndex = -1;

    public CloseAdAdapter(Activity activity, ArrayList<String> reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.activity_cancel_ocr_item, null);
        }
        TextView reasonText = (TextView) convertView.findViewById(R.id.tv_reason);
        ImageView selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
        reasonText.setText(reasons.get(position));
        // Example: mode "select" with index 2 marks row 2 only, while mode "origin" with index 2
        // marks none.
        boolean selected = "select".equals(mode) && position == selectedIndex;
        selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        selectedIcon.setImageResource(R.mipmap.radio_selected);
        reasonText.setTextColor(activity.getResources().getColor(selected ? R.color.color_00a6f5 : R.color.color_333333));
        return convertView;
    }
}
