/*
 * Shows a list of ReportOrderVO records as rows in an AdapterView. The count and items are read
 * straight from the list passed to the constructor, and getView fills one row per order. Each row
 * shows the client name with an optional order number, the order type, a change in unpaid amount,
 * the accumulated arrears and a remark. The change is either an increase or a reduction, and the
 * dot's background marks which one. Missing values show as "-". Rows are inflated once and then
 * reused through a ViewHolder kept in the view's tag.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.view.RoundAngleImageView;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class AccountBathDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ReportOrderVO> orders;
    /**
     * Prints amounts with exactly two decimals. For example, 12.5 becomes "12.50", and 0.125
     * becomes "0.12" under DecimalFormat's default half-even rounding.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public AccountBathDetailAdapter(Context context, List<ReportOrderVO> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the order once the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to recycle. The code inflates one and attaches
        // a ViewHolder with setTag, so later calls for a reused row get the same holder back
        // through getTag without searching the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_account_bath_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReportOrderVO order = orders.get(position);
        // Example: client "ClientA" with order "A01" gives "ClientA(A01)". A null or empty order
        // number shows only the name.
        holder.tv_clientName_orderNo.setText(TextUtils.isEmpty(order.getOrderNumber()) ? order.getClientName() :
                order.getClientName() + "(" + order.getOrderNumber() + ")");

        holder.tv_orderType.setText(context.getString(R.string.str_order_type_name)+order.getOrderTypeName());

        // A non-null, non-zero increase shows the "add" line with the row's plain dot. A zero or
        // null increase falls through to the "reduce" line, where a null reduction shows "-".
        if (order.getUnPaidAmtAdd() != null && order.getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) != 0) {
            holder.tv_noPaid_amt.setText(context.getString(R.string.unPaidAmt_add) + CurrencySymbols.getCurrencySymbol(context)
                    + (order.getUnPaidAmtAdd() == null ? "-" : priceFormat.format(order.getUnPaidAmtAdd())));
            // One branch clears the background and the other sets it. Because every row goes
            // through one of them, a recycled row never keeps the previous order's dot colour.
            holder.im_flow_dot.setBackground(null);
        } else {
            holder.tv_noPaid_amt.setText(context.getString(R.string.unPaidAmt_reduce) + CurrencySymbols.getCurrencySymbol(context)
                    + (order.getUnPaidAmtReduce() == null ? "-" : priceFormat.format(order.getUnPaidAmtReduce())));
            holder.im_flow_dot.setBackgroundColor(context.getResources().getColor(R.color.statusBar_bg));
         }

        // The accumulated total is printed whatever the add or reduce branch chose above, and a
        // null total shows "-".
        holder.tv_paid_amt.setText(context.getString(R.string.accumulative_arrears_act) + CurrencySymbols.getCurrencySymbol(context)
                + (order.getUnPaidAmtSum() == null ? "-" : priceFormat.format(order.getUnPaidAmtSum())));

        // A null or empty remark shows "-" after the prefix.
        holder.tv_remark.setText(context.getString(R.string.remark_tip)+(TextUtils.isEmpty(order.getRemark())?"-":order.getRemark()));

        return convertView;
    }

    /**
     * Holds the six views of one row. ButterKnife.bind fills them in the constructor, so the row
     * must contain every bound id.
     */
    public class ViewHolder {
        @BindView(R.id.tv_clientName_orderNo)
        TextView tv_clientName_orderNo;
        @BindView(R.id.tv_orderType)
        TextView tv_orderType;
        @BindView(R.id.im_flow_dot)
        RoundAngleImageView im_flow_dot;
        @BindView(R.id.tv_noPaid_amt)
        TextView tv_noPaid_amt;
        @BindView(R.id.tv_paid_amt)
        TextView tv_paid_amt;
        @BindView(R.id.tv_remark)
        TextView tv_remark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
