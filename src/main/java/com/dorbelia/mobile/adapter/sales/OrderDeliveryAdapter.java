/*
 * Lists delivery orders, one row per OrderListVO, in a ListView-style adapter. getView recycles
 * rows through a DeliveryViewHolder stored as the view's tag, then sets the client name, delivered
 * amount, address, order number, delivery date and a print-status marker. The delivered amount is
 * always written but is visible only when showAmount was true at construction. The date is shown
 * with or without its time depending on whether the time is midnight.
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
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.zalvania.base.util.FlavorUtil;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderDeliveryAdapter extends BaseAdapter {

    private Context context;
    private List<OrderListVO> orders;
    /**
     * Fixed at construction; decides for every row whether the delivered amount text is visible.
     */
    private boolean showAmount = true;

    public class DeliveryViewHolder {
        TextView amountText;
        TextView clientNameText;
        TextView addressText;
        TextView orderNumberText;
        TextView deliveryDateText;
        public LinearLayout printStatusLayout;
    }

    /**
     * Parses the incoming date string and also formats dates that carry a time; the other two
     * formats give the date-only text and the time used for the midnight test.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public OrderDeliveryAdapter(Context context, List<OrderListVO> orders,boolean showAmount) {
        this.context = context;
        this.orders = orders;
        this.showAmount = showAmount;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    public OrderListVO getOrder(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliveryViewHolder holder;
        if (convertView == null) {
            holder = new DeliveryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delivery, null);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_delivery_amt);
            holder.clientNameText = (TextView) convertView.findViewById(R.id.tv_client_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.orderNumberText = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.deliveryDateText = (TextView) convertView.findViewById(R.id.tv_delivery_date);
            holder.printStatusLayout = (LinearLayout) convertView.findViewById(R.id.ll_print_status);
            convertView.setTag(holder);
        } else {
            holder = (DeliveryViewHolder) convertView.getTag();
        }
        // Called on every bind so recycled rows get the same treatment as newly inflated ones.
        FlavorUtil.applyFlavor(context, (ViewGroup) convertView, "expense");

        OrderListVO item = orders.get(position);
        holder.clientNameText.setText(item.getClientName());
        double delivered = item.getDeldAmt();
        holder.amountText.setText(CurrencySymbols.getCurrencySymbol(context) + String.format("%.2f", delivered));
        if (showAmount){
            holder.amountText.setVisibility(View.VISIBLE);
        }else{
            holder.amountText.setVisibility(View.GONE);
        }

        // An empty or null address hides the line instead of showing a blank one.
        if (TextUtils.isEmpty(item.getAddress())){
            holder.addressText.setVisibility(View.GONE);
        }else{
            holder.addressText.setText(item.getAddress());
            holder.addressText.setVisibility(View.VISIBLE);
        }
        holder.orderNumberText.setText(item.getOrderNumber());

        String dateStr = item.getDelyDate();
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                Date date = dateTimeFormat.parse(dateStr);
                String timeStr = timeFormat.format(date);
                // A parsed time of 00:00 counts as no time, so only the date part is shown; any
                // other time keeps the full date and time.
                if (!TextUtils.isEmpty(timeStr) && !"00:00".equals(timeStr)) {
                    holder.deliveryDateText.setText(dateTimeFormat.format(date));
                } else {
                    holder.deliveryDateText.setText(dateFormat.format(date));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            holder.deliveryDateText.setText("");
        }
        // A null print count leaves the marker's visibility untouched; zero shows the marker and
        // any other count hides it.
        if (item.getPrintCount() != null) {
            holder.printStatusLayout.setVisibility(item.getPrintCount() == 0 ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

}
