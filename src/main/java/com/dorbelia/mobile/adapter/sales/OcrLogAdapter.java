/*
 * Shows OCR log entries in a list, one row per OCRLogVO. Each row has a title built from the
 * handler type and an optional remark, the handler's name and the handle date. Context and items
 * come from BaseListAdapter, and rows are recycled through a LogViewHolder kept in the view tag.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;

import java.util.List;

/**
 * OCR日志的适配器
 */

public class OcrLogAdapter extends BaseListAdapter<OCRLogVO> {

    public OcrLogAdapter(Context context, List<OCRLogVO> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogViewHolder logViewHolder;
        if (convertView == null) {
            logViewHolder = new LogViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ocr_log, null);
            logViewHolder.titleText = (TextView) convertView.findViewById(R.id.log_title);
            logViewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
            logViewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(logViewHolder);
        } else {
            logViewHolder = (LogViewHolder) convertView.getTag();
        }

        // With a remark, the title is the type, a full-width colon and the remark, so type Scan
        // with remark retry reads Scan：retry. Without a remark only the type is shown.
        if (!TextUtils.isEmpty(items.get(position).getRemark())) {
            logViewHolder.titleText.setText(items.get(position).getHandlerType() +"：" + items.get(position).getRemark());
        } else {
            logViewHolder.titleText.setText(items.get(position).getHandlerType());
        }

        logViewHolder.nameText.setText(items.get(position).getHandlerOwner());
        logViewHolder.dateText.setText(items.get(position).getHandleDate());
        return convertView;
    }
}
