/*
 * Shows OCR log entries as cancel reasons, using each entry's back remark as the row text. A row
 * is marked by its own status rather than by a stored index. It gets the check icon and
 * highlighted text color only when the adapter's mode is "select" and the entry's status is
 * "select". Any number of rows can therefore be marked, and the marks follow whatever statuses the
 * entries hold when rows are bound.
 */
package com.dorbelia.mobile.adapter.sales;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;

import java.util.List;

/**
 * The reasons for cancelling an OCR order, one per row (the text is the entry's back remark). In
 * "select" mode the entry whose status is "select" shows the check mark; in "origin" mode none
 * does.
 */
public class CancelOcrAdapter extends BaseAdapter {

    private Activity activity;
    private List<OCRLogVO> items;
    private String mode;

    public CancelOcrAdapter(Activity activity, List<OCRLogVO> items, String mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.activity_cancel_ocr_item, null);
        }
        TextView reasonText = (TextView) convertView.findViewById(R.id.tv_reason);
        ImageView selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
        OCRLogVO item = items.get(position);
        reasonText.setText(item.getBackRemark());
        // A null mode or null status marks nothing, since equals is called on the literal.
        boolean selected = "select".equals(mode) && "select".equals(item.getStatus());
        selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        selectedIcon.setImageResource(R.mipmap.radio_selected);
        reasonText.setTextColor(activity.getResources().getColor(selected ? R.color.color_00a6f5 : R.color.color_333333));
        return convertView;
    }
}
