/*
 * Binds refund order records to rows of item_return_list_view, reusing each inflated row through a
 * RefundViewHolder kept in its tag. getView fills in the client name, an optional amount, the
 * address, the order number and a shortened date. It also sets a status badge, styled by the
 * refund status code with its text from DictPreferences, and a print marker. The list is kept by
 * reference, and whether amounts show is fixed at construction.
 */
package com.dorbelia.mobile.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.http.DictPreferences;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class RefundListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderListVO> orders;

    /**
     * Always two decimal places, so a refund of 12.5 is shown as 12.50 and a refund of 3 as 3.00.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * Set once in the constructor; false hides the price view instead of leaving it empty.
     */
    private boolean showAmount = true;

    public RefundListAdapter(Context context, List<OrderListVO> orders, boolean showAmount) {
        this.context = context;
        this.orders = orders;
        this.showAmount = showAmount;
    }

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getCount() {
        return this.orders.size();
    }

    public Object getItem(int position) {
        return getOrder(position);
    }

    public OrderListVO getOrder(int position) {
        return this.orders.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RefundViewHolder holder = null;
        // The findViewById lookups run only for a newly inflated row; a recycled row gets its
        // holder back from the tag set below.
        if (convertView == null) {
            holder = new RefundViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_return_list_view, null);
            holder.nameText = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.priceText = ((TextView) convertView.findViewById(R.id.tv_price));
            holder.addressText = ((TextView) convertView
                    .findViewById(R.id.tv_address));
            holder.orderNumberText = ((TextView) convertView
                    .findViewById(R.id.tv_order_number));
            holder.dateText = ((TextView) convertView
                    .findViewById(R.id.tv_order_date));
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.tv_order_state);
            holder.printStatusLayout = (LinearLayout) convertView.findViewById(R.id.ll_print_status);

            convertView.setTag(holder);
        } else {
            holder = (RefundViewHolder) convertView.getTag();
        }

        ViewGroup group = (ViewGroup) convertView;
        // Runs on every bind, new or recycled, passing the whole row and the "expense" key to
        // FlavorHelper.
        FlavorHelper.applyFlavor(context, group, "expense");

        OrderListVO order = getOrder(position);

        StringBuffer clientNameBuffer = new StringBuffer("").append(order
                .getClientName());
        holder.nameText.setText(clientNameBuffer.toString());
        if (showAmount) {
            holder.priceText.setVisibility(View.VISIBLE);
            // The currency symbol from the context is followed by the amount, which is converted
            // through its string form into a BigDecimal and then formatted by moneyFormat.
            holder.priceText.setText(CurrencySymbols
                    .getCurrencySymbol(context)
                    + moneyFormat.format(new BigDecimal(String.valueOf(order
                    .getRefundAmt()))));
        } else {
            holder.priceText.setVisibility(View.GONE);
        }

        holder.addressText.setText(order.getAddress());

        holder.orderNumberText.setText(order.getOrderNumber());

        // Longer values are cut to their first 11 characters, so a 19-character timestamp keeps
        // only characters 0 to 10. Empty or shorter values are set unchanged.
        if (!TextUtils.isEmpty(order.getOrderDate()) && order.getOrderDate().length() > 11) {
            holder.dateText.setText(order.getOrderDate().substring(0, 11));
        } else {
            holder.dateText.setText(order.getOrderDate());
        }

        // "writeoff" gets one colour and outline, and the two prepayment codes share another.
        // Every other code, null included, falls to the default style; calling equals on the
        // literal keeps a null status from throwing.
        if ("writeoff".equals(order.getRefundStatus())) {
            holder.statusText.setTextColor(Color.parseColor("#FF005692"));
            holder.statusText.setBackgroundResource(R.drawable.alldeliveredstatestroke);
        } else if ("advanceReceive".equals(order.getRefundStatus()) || "prepaid".equals(order.getRefundStatus())) {
            holder.statusText.setTextColor(Color.parseColor("#FF3DBCF8"));
            holder.statusText.setBackgroundResource(R.drawable.advance_prepay);
        } else {
            holder.statusText.setTextColor(Color.parseColor("#FF36D4C8"));
            holder.statusText.setBackgroundResource(R.drawable.statestroke);
        }

        // The badge text is the dictionary value for the raw status code, looked up separately
        // from the colour choice above.
        holder.statusText.setText(DictPreferences.getDictValue(context, order.getRefundStatus()));

        // Only a known print count changes the marker: a count of zero shows it, and any other
        // count hides it.
        if (order.getPrintCount() != null) {
            holder.printStatusLayout.setVisibility(order.getPrintCount() == 0 ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    public class RefundViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView addressText;
        public TextView orderNumberText;
        public TextView dateText;
        public TextView statusText;
        public LinearLayout printStatusLayout;
    }
}
