/*
 * Lists account orders. Each row shows the order code, the total with a currency symbol, a
 * pay-status badge and a nested list of the order's products. The pay-status code is turned into
 * text through DictPreferences, and the badge style is chosen by comparing that text with string
 * resources. Rows are recycled through a holder kept in the view tag, and a new nested product
 * adapter is made on every bind.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.bss.AccountOrderVO;
import com.dorbelia.mobile.bean.bss.AccountProductVO;
import com.dorbelia.mobile.http.DictPreferences;
import com.dorbelia.mobile.view.CustomListView;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private List<AccountOrderVO> orders;
    private Context context;
    /**
     * Always shows two decimals, so 12.5 becomes 12.50 and 3 becomes 3.00; DecimalFormat rounds
     * half-even by default.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Set by the caller; this layout must contain every id that getView looks up.
     */
    private int layoutId;

    public OrderAdapter(Context context, List<AccountOrderVO> items, int layoutId) {
        this.context = context;
        this.orders = items;
        this.layoutId = layoutId;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        OrderViewHolder holder;
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new OrderViewHolder();
            holder.orderNumberView = (TextView) rowView.findViewById(R.id.tv_orderNumber);
            holder.totalView = (TextView) rowView.findViewById(R.id.tv_totalAmt);
            holder.statusView = (TextView) rowView.findViewById(R.id.tv_paystatus);
            holder.productList = (CustomListView) rowView.findViewById(R.id.listview);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (OrderViewHolder) rowView.getTag();
        }
        FlavorHelper.applyFlavor(context, (ViewGroup) rowView,"expense");

        AccountOrderVO item = orders.get(position);
        // The badge choice below compares this display text, not the raw code, so a dictionary
        // value that matches none of the string resources gets the last branch's style.
        String payStatus = DictPreferences.getDictValue(context, item.getPayStatus());
        holder.statusView.setText(payStatus);

        // 已付款、优惠
        if (context.getString(R.string.me_order_has_pay).equals(payStatus)
                || context.getString(R.string.me_order_discount).equals(payStatus)) {
            holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.order_status_shape_for_pay));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_word));
        } else {
            // 未支付
            if (context.getString(R.string.pay_fail).equals(payStatus)) {
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.order_status_shape_for_no_pay));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.nopay));
            } else {
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.order_status_shape_for_other));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.cannot_click));
            }
        }

        holder.orderNumberView.setText(item.getOrderCode());
        // The amount is wrapped in a BigDecimal before formatting, so getTotalAmt must give a
        // value that constructor accepts; a total of 8 shows as the symbol followed by 8.00.
        holder.totalView.setText(CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(new BigDecimal(item.getTotalAmt())));
        List<AccountProductVO> products = item.getAccountProducts();
        // A fresh AccountProductAdapter on each bind makes the nested list show this order's
        // products even when the row was recycled from another order.
        AccountProductAdapter accountProductAdapter = new AccountProductAdapter(context, products, R.layout.listview_order_history_item);
        holder.productList.setAdapter(accountProductAdapter);
        return rowView;
    }

    static class OrderViewHolder {
        TextView orderNumberView;
        TextView totalView;
        TextView statusView;
        CustomListView productList;
    }
}
