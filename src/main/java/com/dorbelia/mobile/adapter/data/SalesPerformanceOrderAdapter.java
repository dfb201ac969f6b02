/*
 * Renders one row per SalesPerformanceOrderVO. Each row shows the order number, the contract
 * amount with the currency symbol, and a status image that appears only for the "stop" business
 * type. It also shows four labelled lines: unpaid, own expenses, received and net amount. The
 * unpaid line gains a partner-expense suffix when that amount is nonzero. Rows are inflated once
 * from the layout the caller gives and reused through a holder kept in the view tag.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceOrderVO;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

public class SalesPerformanceOrderAdapter extends BaseAdapter {
    private Context context;
    private List<SalesPerformanceOrderVO> items;
    private int layoutResId;

    /**
     * Two fixed decimals, e.g. 80 becomes "80.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public SalesPerformanceOrderAdapter(Context context, List<SalesPerformanceOrderVO> items, int layoutResId) {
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
        SalesPerformanceOrderViewHolder holder = null;
        View view = convertView;

        if (convertView == null) {
            holder = new SalesPerformanceOrderViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutResId, null);

            // The salesName view shows the order number in this adapter, as set below.
            holder.salesName = (TextView) view.findViewById(R.id.tv_salesName);
            holder.orderStatusImg = (ImageView) view.findViewById(R.id.im_orderStatusImg);
            holder.contractAmt = (TextView) view.findViewById(R.id.tv_contractAmt);

            holder.noPaidAmt = (TextView) view.findViewById(R.id.tv_noPaidAmt);
            holder.otherAmt = (TextView) view.findViewById(R.id.tv_otherAmt);

            holder.paidAmt = (TextView) view.findViewById(R.id.tv_paidAmt);

            holder.netAmt = (TextView) view.findViewById(R.id.tv_netAmt);

            view.setTag(holder);
        } else {
            holder = (SalesPerformanceOrderViewHolder) view.getTag();
        }

        String contractAmt = CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getContractAmt());
        String orderNumber = items.get(position).getOrderNumber();
        // Calling equals on the literal means a null biz type simply hides the image. The image is
        // hidden otherwise because a recycled row may still show it.
        if ("stop".equals(items.get(position).getBizType())) {
            holder.orderStatusImg.setVisibility(View.VISIBLE);
        } else {
            holder.orderStatusImg.setVisibility(View.GONE);
        }

        holder.contractAmt.setText(contractAmt);
        holder.salesName.setText(orderNumber);

        // Empty when partner expenses are zero. Otherwise it is the other_partner_amt_1 text, then
        // the amount as string concatenation renders it, with no currency symbol or priceFormat,
        // then ")".
        String partnerAmt = items.get(position).getPartnerExpensesAmt() == 0 ? "" : (context.getResources().getString(R.string.other_partner_amt_1) + items.get(position).getPartnerExpensesAmt() + ")");
        // Example: an unpaid amount of 300 and partner expenses of 0 give the not_reviceing_tip
        // text, the symbol and "300.00", with nothing appended.
        holder.noPaidAmt.setText(context.getResources().getString(R.string.not_reviceing_tip) + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getNoPaidAmt()) + partnerAmt);
        // The "other" line shows self expenses only; partner expenses go on the unpaid line.
        holder.otherAmt.setText(context.getString(R.string.fee_tip) + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getSelfExpensesAmt()));
        holder.paidAmt.setText(context.getString(R.string.reviced_tip) + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getPaidAmt()));

        // The net amount comes straight from getNetAmt; it is not computed here.
        holder.netAmt.setText(context.getString(R.string.report_sale_realy_amt) + CurrencySymbols.getCurrencySymbol(context) + priceFormat.format(items.get(position).getNetAmt()));

        return view;
    }

    /**
     * Public fields so the cached views can be reached directly from getView.
     */
    public class SalesPerformanceOrderViewHolder {
        public TextView salesName;
        public ImageView orderStatusImg;
        public TextView contractAmt;
        public TextView noPaidAmt;
        public TextView otherAmt;
        public TextView paidAmt;
        public TextView netAmt;
    }

}
