/*
 * Shows an order's change-log entries, one row per OrderUpdateLogVO, using the list and context
 * kept by BaseListAdapter. getView reuses rows through the inherited LogViewHolder stored as the
 * view's tag. It fills in the change summary, the person and the creation date as given.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderUpdateLogVO;

import java.util.List;

public class OrderUpdateLogAdapter extends BaseListAdapter<OrderUpdateLogVO> {


    public OrderUpdateLogAdapter(Context context, List<OrderUpdateLogVO> orders) {
        super(context, orders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogViewHolder holder;
        if (convertView == null) {
            holder = new LogViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ocr_log, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.log_title);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
            convertView.setTag(holder);
        } else {
            holder = (LogViewHolder) convertView.getTag();
        }

        // Set on every bind, so every row shows the arrow whether it is freshly inflated or
        // recycled.
        holder.arrowIcon.setVisibility(View.VISIBLE);

        String name;
        // A non-empty username is added in brackets, so name N with username u1 gives "N(u1)";
        // otherwise only the name is shown.
        if(!TextUtils.isEmpty(items.get(position).getUsername())){
            name = items.get(position).getName() + "(" + items.get(position).getUsername() + ")";
        }else{
            name = items.get(position).getName();
        }

        holder.titleText.setText(items.get(position).getChangeBrief());
        holder.nameText.setText(name);
        // The date text is shown exactly as stored, with no parsing or formatting.
        holder.dateText.setText(items.get(position).getCreateDate());

        return convertView;
    }

}
