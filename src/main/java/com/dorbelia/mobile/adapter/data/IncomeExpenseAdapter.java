/*
 * Binds capital-flow detail records to rows of a caller-supplied layout for income and expense
 * lists, and keeps each row's five text views in a holder stored as the row tag. Each row shows
 * pay way, a date cut to 10 characters, order number, client name, and a two-decimal amount after
 * the currency symbol.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.zalvania.base.util.data.CurrencySymbols;

import java.util.List;

public class IncomeExpenseAdapter extends BaseAdapter {
    private Context context;
    private List<CapitalFlowDetailVO> items;
    private int layoutResId;

    /**
     * The layout must contain the five income_expense_detail ids. A missing one leaves a null
     * holder field, and binding it throws.
     */
    public IncomeExpenseAdapter(Context context, List<CapitalFlowDetailVO> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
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
        CapitalDetailListViewHolder holder = null;
        if (convertView == null) {
            holder = new CapitalDetailListViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder.payWayView = (TextView) convertView.findViewById(R.id.income_expense_detail_payWay);
            holder.dateView = (TextView) convertView.findViewById(R.id.income_expense_detail_date);
            holder.payNumberView = (TextView) convertView.findViewById(R.id.income_expense_detail_payNumber);
            holder.clientNameView = (TextView) convertView.findViewById(R.id.income_expense_detail_clientName);
            holder.amountView = (TextView) convertView.findViewById(R.id.income_expense_detail_amt);
            convertView.setTag(holder);
        } else {
            holder = (CapitalDetailListViewHolder) convertView.getTag();
        }
        // Empty values are cleared explicitly, so a recycled row never shows the previous record's
        // pay way or date.
        if (!TextUtils.isEmpty(items.get(position).getPayWay())) {
            holder.payWayView.setText(items.get(position).getPayWay());
        } else {
            holder.payWayView.setText("");
        }

        if (!TextUtils.isEmpty(items.get(position).getDate())) {
            // Dates longer than 10 characters keep their first 10; for example a 19-character
            // timestamp keeps only 10.
            if (items.get(position).getDate().length() > 10) {
                holder.dateView.setText(items.get(position).getDate().substring(0, 10));
            } else {
                holder.dateView.setText(items.get(position).getDate());
            }
        } else {
            holder.dateView.setText("");
        }

        holder.payNumberView.setText(items.get(position).getOrderNumber());
        holder.clientNameView.setText(items.get(position).getClientName());
        // Double.valueOf turns the amount into a Double for %.2f, so 8 prints as 8.00.
        // String.format without a locale uses the device's default, so the decimal separator can
        // be a comma.
        holder.amountView.setText(CurrencySymbols.getCurrencySymbol(context) + String.format("%.2f", Double.valueOf(items.get(position).getAmt())));


        return convertView;
    }

    /**
     * Holds the five text views of one inflated row, reused on each bind of a recycled view.
     */
    public class CapitalDetailListViewHolder {
        TextView payWayView;
        TextView dateView;
        TextView payNumberView;
        TextView clientNameView;
        TextView amountView;
    }
}
