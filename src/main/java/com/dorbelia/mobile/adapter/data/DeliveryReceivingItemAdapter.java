/*
 * Lists the orders of one date inside a delivery-receiving group, one row per DeliveryFlowOrderVO.
 * Each row shows the client name and, when showTotalAmt is set, the order's raw total with a
 * currency symbol. Rows are recycled through the holder kept in the view tag, and the other-amount
 * view is hidden on every bind.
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
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 交货-收货详情Item Adapter
 */
public class DeliveryReceivingItemAdapter extends BaseAdapter {

    private Context context;
    private int layoutId;
    private List<DeliveryFlowOrderVO> orders;
    /**
     * Two fraction digits are always printed, e.g. "12.5" prints as 12.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");  //金额默认2位小数
    private String flowType;
    private boolean showTotalAmt;

    public DeliveryReceivingItemAdapter(Context context, List<DeliveryFlowOrderVO> orders, int layoutId, String flowType, boolean showTotalAmt) {
        this.context = context;
        this.orders = orders;
        this.layoutId = layoutId;
        this.flowType = flowType;
        this.showTotalAmt = showTotalAmt;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Hidden on every bind, so recycled rows never show it.
        vh.delivery_receiving_otherAmt.setVisibility(View.GONE);
        vh.clientName.setText(orders.get(position).getClientName());

        // showTotalAmt is fixed per adapter, so every row either hides the amount or keeps the
        // view's layout visibility and shows the text.
        if (!showTotalAmt) {
            vh.totalAmt.setVisibility(View.GONE);
        } else {
            // The raw total arrives as a String. Null or empty becomes "0.00"; any other text must
            // parse as a BigDecimal, because new BigDecimal throws NumberFormatException
            // otherwise. Example: "7" shows as the symbol followed by 7.00.
            String amountStr = orders.get(position).getSum().getRawTotalAmt();
            String amount = TextUtils.isEmpty(amountStr) ? "0.00" : amountStr;
            vh.totalAmt.setText(CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(new BigDecimal(amount)));
        }
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.delivery_receiving_clientName)
        TextView clientName;
        @BindView(R.id.delivery_receiving_totalAmt)
        TextView totalAmt;
        @BindView(R.id.delivery_receiving_otherAmt)
        TextView delivery_receiving_otherAmt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
