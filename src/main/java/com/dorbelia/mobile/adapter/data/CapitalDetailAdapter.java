/*
 * Binds a list of capital-flow detail records to rows of a caller-chosen layout for a plain
 * ListView. getView inflates that layout only when no recycled row is offered, keeps the row's
 * child views in a CapitalDetailViewHolder stored as the row tag, and then fills in pay way, date,
 * order number, client, remark and a currency-prefixed amount. The list is held by reference, so
 * the caller's later edits appear once the adapter is told its data changed.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

public class CapitalDetailAdapter extends BaseAdapter {
    private Context context;
    private List<CapitalFlowDetailVO> items;
    private int layoutResId;
    /**
     * Always prints two decimals with no grouping, so 1234.5 shows as 1234.50; DecimalFormat built
     * from a pattern takes its decimal symbol from the default locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private Resources resources;

    /**
     * layoutResId must be a layout holding every id that getView looks up, such as tv_payway,
     * tv_remark and ll_remark; a missing one leaves a null holder field and the bind that uses it
     * throws.
     */
    public CapitalDetailAdapter(Context context, List<CapitalFlowDetailVO> items, int layoutResId, Resources resources) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.context = context;
        this.resources = resources;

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
        CapitalDetailViewHolder holder = null;
        // A null convertView means a fresh row: inflate it and cache its views. Otherwise the row
        // is recycled and the holder comes back from the tag set below.
        if (convertView == null) {
            holder = new CapitalDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder.payWayView = (TextView) convertView.findViewById(R.id.tv_payway);
            holder.remarkView = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.payNumberView = (TextView) convertView.findViewById(R.id.tv_payNumber);
            holder.clientNameView = (TextView) convertView.findViewById(R.id.tv_clientName);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amt);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
            holder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.ll_remark);
            convertView.setTag(holder);
        } else {

            holder = (CapitalDetailViewHolder) convertView.getTag();
        }
        // The typeface is applied to the whole row on every bind, recycled rows included.
        com.zalvania.base.util.FlavorHelper.applyTypeface(context, (ViewGroup) convertView, "expense");
        CapitalFlowDetailVO item = items.get(position);
        // An empty pay way is cleared explicitly, so a recycled row does not keep the previous
        // record's text.
        if (!TextUtils.isEmpty(item.getPayWay())) {
            holder.payWayView.setText(item.getPayWay());
        } else {
            holder.payWayView.setText("");
        }

        if (!TextUtils.isEmpty(item.getDate())) {
            // Keeps only the first 10 characters; a 19-character value shows its first 10, and a
            // value of 10 or fewer is shown whole.
            if(item.getDate().length()>10){
                holder.dateView.setText(item.getDate().substring(0,10));
            } else {
                holder.dateView.setText(item.getDate());
            }
        }



        // The arrow icon shows only when the order number equals the total_revice_amt string.
        // equals is called on getOrderNumber, so that value must be non-null here.
        if (item.getOrderNumber().equals(context.getString(R.string.total_revice_amt))||item.getOrderNumber().equals(context.getString(R.string.total_revice_amt))){
            holder.rightIcon.setVisibility(View.VISIBLE);
        }else{
            holder.rightIcon.setVisibility(View.GONE);
        }

        // An empty remark hides the whole remark row instead of showing a blank label.
        if (!TextUtils.isEmpty(item.getRemark())){
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remarkView.setText(item.getRemark());
        }else{
            holder.remarkLayout.setVisibility(View.GONE);
        }
        holder.payNumberView.setText(item.getOrderNumber());
        holder.clientNameView.setText(item.getClientName());
        // The amount is the currency symbol followed by amountFormat, for example symbol plus 50
        // gives symbol plus 50.00.
        holder.amountView.setText(CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(item.getAmt()));

        return convertView;
    }

    /**
     * Holds the looked-up views of one inflated row, so each bind of a recycled row skips
     * findViewById.
     */
    public class CapitalDetailViewHolder {
        TextView payWayView;
        TextView remarkView;
        TextView dateView;
        TextView payNumberView;
        TextView clientNameView;
        TextView amountView;
        ImageView rightIcon;
        LinearLayout remarkLayout;
    }
}
