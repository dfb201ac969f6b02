/*
 * Lists payment records, one row per PaymentProxyVO. Each row shows the pay way, a
 * currency-prefixed amount, the pay date, an optional remark, an optional header and the order
 * number. Rows are recycled through a PaymentViewHolder kept in the view tag. setPayments swaps
 * the list without notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 付款列表适配器
 */
public class PaymentListAdapter extends BaseAdapter {
    private List<PaymentProxyVO> payments;
    private Context context;
    /**
     * Always two decimals; the HALF_UP rounding is set in getView. So 0.125 shows as 0.13 and 5 as
     * 5.00.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * The pay date text is parsed and then formatted again with this pattern. Parsing reads only
     * from the start of the string, so trailing text such as a time part is dropped.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public PaymentListAdapter(List<PaymentProxyVO> payments, Context context) {
        this.payments = payments;
        this.context = context;
    }

    /**
     * The list must not be null, because getCount and getView use it without a check.
     */
    public void setPayments(List<PaymentProxyVO> payments) {
        this.payments = payments;
    }

    @Override
    public int getCount() {
        // Counts records only; the header is part of a record's row, not a separate row.
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentViewHolder paymentHolder;
        if (convertView == null) {
            paymentHolder = new PaymentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_order_pay_list, null);
            paymentHolder.payWayView = (TextView) convertView.findViewById(R.id.tv_payway);
            paymentHolder.amountView = (TextView) convertView.findViewById(R.id.tv_orderpay_amt);
            paymentHolder.remarkView = (TextView) convertView.findViewById(R.id.tv_remark);
            paymentHolder.dateView = (TextView) convertView.findViewById(R.id.tv_item_header);
            paymentHolder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_header);
            paymentHolder.orderNumberView = (TextView) convertView.findViewById(R.id.id_order_num);
            paymentHolder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.ll_remark);
            convertView.setTag(paymentHolder);
        } else {
            paymentHolder = (PaymentViewHolder) convertView.getTag();
        }

        //金额四舍五入保留两位小数
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);
        paymentHolder.payWayView.setText(payments.get(position).getPayWay());
        paymentHolder.amountView.setText(CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(payments.get(position).getAmt()));

        try {
            // Parsing then formatting keeps only the date part. If the text cannot be parsed, the
            // raw string is shown instead.
            paymentHolder.dateView.setText(dateFormat.format(dateFormat.parse(payments.get(position).getPayDate())));
        } catch (ParseException e) {
            paymentHolder.dateView.setText(payments.get(position).getPayDate());
            e.printStackTrace();
        }

        // An empty or null remark hides the whole remark layout rather than showing an empty line.
        if (TextUtils.isEmpty(payments.get(position).getRemark())) {
            paymentHolder.remarkLayout.setVisibility(View.GONE);
        } else {
            paymentHolder.remarkLayout.setVisibility(View.VISIBLE);
            paymentHolder.remarkView.setText(payments.get(position).getRemark());
        }

        // getShowHeader returns a Boolean, and null is treated like false. The null check comes
        // first so a null value is never unboxed.
        if (payments.get(position).getShowHeader() != null && payments.get(position).getShowHeader()) {
            paymentHolder.headerLayout.setVisibility(View.VISIBLE);
        } else {
            paymentHolder.headerLayout.setVisibility(View.GONE);
        }

        // A null order number clears the recycled view's old text.
        if (null != payments.get(position).getOrderNumber()) {
            paymentHolder.orderNumberView.setText(payments.get(position).getOrderNumber());
        } else {
            paymentHolder.orderNumberView.setText("");
        }

        return convertView;
    }


    /**
     * Filled once per inflated row, then reused through the view tag for every record the row
     * shows.
     */
    public class PaymentViewHolder {
        TextView payWayView; //收款方式
        TextView amountView; //收款金额
        TextView remarkView; //收款备注
        TextView dateView;
        TextView orderNumberView;
        LinearLayout headerLayout;
        LinearLayout remarkLayout;
    }
}
