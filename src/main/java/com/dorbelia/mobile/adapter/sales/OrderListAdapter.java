/*
 * Fills rows of an order list through BaseAdapter. getView inflates the given layout once per
 * recycled view and caches its child views in a ViewHolder stored as the view's tag. It then
 * writes one order's date, client or creator name, number, contract amount, delivery-status icon,
 * payment badge with its outstanding or overpaid amount, and print marker. Colours and the
 * two-decimal amount format are set up once in the constructor and shared by every row, and
 * showPrice, fixed at construction, hides or shows the amount and payment text on all rows.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.DictPreferences;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private Context context;
    private List<OrderListVO> orders;
    /**
     * Row layout to inflate. It must contain every id looked up in getView, or the holder gets
     * null views.
     */
    private int layoutId;
    /**
     * When true, getView passes a non-empty payment status through AppDataCache.translate before
     * matching it against the known codes.
     */
    private boolean translateStatus = false;
    /**
     * Fixed at construction; when false, the price and payment text are hidden on every row.
     */
    private boolean showPrice;
    /**
     * Colours used by getView: partialColor for partly paid states; paidColor for paid,
     * overcharged, waiting and other states; overpayColor for overpaid amounts; unpaidColor for
     * outstanding amounts; and noPaidColor for unpaid states.
     */
    private int partialColor;
    private int paidColor;
    private int overpayColor;
    private int unpaidColor;
    private int noPaidColor;

    /**
     * 金额,小数位数保留2位
     */
    private DecimalFormat amountFormat;

    public OrderListAdapter(Context context, List<OrderListVO> orders, int layoutId, boolean showPrice) {
        this.context = context;
        this.orders = orders;
        this.layoutId = layoutId;
        partialColor = Color.parseColor("#FF00A6F5");
        paidColor = Color.parseColor("#FF005692");
        overpayColor = Color.parseColor("#4b6377");
        unpaidColor = Color.parseColor("#ffff4444");
        noPaidColor = Color.parseColor("#FF36D4C8");
        amountFormat = new DecimalFormat("0.00");
        this.showPrice = showPrice;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the order object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.numberText = (TextView) convertView.findViewById(R.id.number);
            holder.payStatusText = (TextView) convertView.findViewById(R.id.paystatus);
            holder.priceText = (TextView) convertView.findViewById(R.id.price);
            holder.stateText = (TextView) convertView.findViewById(R.id.state);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.image);
            holder.quickMarkIcon = (ImageView) convertView.findViewById(R.id.iv_quick_mark);
            holder.printStatusLayout = (LinearLayout) convertView.findViewById(R.id.ll_print_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs the flavour styling helper over the whole row with the "expense" key on every bind,
        // whether the row is new or recycled.
        FlavorHelper.applyFlavorStyle(context, (ViewGroup) convertView, "expense");

        if (showPrice) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.payStatusText.setVisibility(View.VISIBLE);
        } else {
            holder.priceText.setVisibility(View.GONE);
            holder.payStatusText.setVisibility(View.GONE);
        }

        String date = orders.get(position).getOrderDate();

        // Null or empty dates show blank. Longer values keep only their first ten characters, so a
        // 19-character timestamp keeps its ten-character date part.
        if (!TextUtils.isEmpty(date)) {
            if (date.length() >= 10) {
                date = date.substring(0, 10);
            }

            holder.dateText.setText(date);
        } else {
            holder.dateText.setText("");
        }

        // The quick mark shows for the types enclosure, kfocr, ocred and ocring, or for a
        // cloudShop source. When both hold, the cloud shop icon wins.
        if ((!TextUtils.isEmpty(orders.get(position).getType()) && ("enclosure".equals(orders.get(position).getType()) ||
                "kfocr".equals(orders.get(position).getType()) || "ocred".equals(orders.get(position).getType()) || "ocring".equals(orders.get(position).getType()))) || (!TextUtils.isEmpty(orders.get(position).getSource()) && "cloudShop".equals(orders.get(position).getSource()))) {
            holder.quickMarkIcon.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(orders.get(position).getSource()) && "cloudShop".equals(orders.get(position).getSource())) {
                holder.quickMarkIcon.setImageResource(R.mipmap.v34_icon_sale_order_list_cloud_shop);
            } else {
                holder.quickMarkIcon.setImageResource(R.drawable.quick_list);
            }
        } else {
            holder.quickMarkIcon.setVisibility(View.GONE);
        }

        // Only an exactly empty client name falls back to the creator; a null client name is
        // passed on as it is.
        if ("".equals(orders.get(position).getClientName())) {//填制人名称显示
            holder.nameText.setText(orders.get(position).getCreateBy());
        } else {
            holder.nameText.setText(orders.get(position).getClientName());
        }

        String orderType = orders.get(position).getOrderType();

        // This check is keyed on order type, while the quick mark above uses source. A cloudShop
        // order type shows a waiting label in the primary colour instead of the order number.
        if (!"cloudShop".equals(orderType)) {
            holder.numberText.setText(orders.get(position).getOrderNumber());
        } else {
            holder.numberText.setTextColor(context.getResources().getColor((R.color.colorPrimary)));
            holder.numberText.setText(context.getResources().getString(R.string.str_cloud_shop_wait));
        }

        double contractAmt = orders.get(position).getContractAmt();

        // Always shows two decimals after the currency symbol; for example, 1234.5 shows as the
        // symbol followed by 1234.50 in a locale that uses a dot.
        holder.priceText.setText(CurrencySymbols.getCurrencySymbol(context) + String.format("%.2f", contractAmt));

        // Sales and purchase statuses share icons: partial, all and no delivery or receipt each
        // map to one picture, and stop and wait have their own. The checks are independent, but
        // the values are distinct, so at most one of them sets the icon. String.valueOf turns a
        // null status into "null", which matches none of them.
        if (("partialDelivered").equals(String.valueOf(orders.get(position).getOrderStatus())) || ("partialReceived").equals(String.valueOf(orders.get(position).getOrderStatus()))) {
            holder.statusIcon.setImageResource(R.mipmap.v26_icon_sales_order_part_delivery);
        }
        if (("allDelivered").equals(String.valueOf(orders.get(position).getOrderStatus())) || ("allReceived").equals(String.valueOf(orders.get(position).getOrderStatus()))) {
            holder.statusIcon.setImageResource(R.mipmap.v26_icon_sales_order_all_delivery);
        }
        if (("unDelivered").equals(String.valueOf(orders.get(position).getOrderStatus())) || ("unReceived").equals(String.valueOf(orders.get(position).getOrderStatus()))) {
            holder.statusIcon.setImageResource(R.mipmap.v26_icon_sales_order_not_delivery);
        }

        if (("stop").equals(String.valueOf(orders.get(position).getOrderStatus()))) {
            holder.statusIcon.setImageResource(R.mipmap.v26_icon_sales_order_stop);
        }
        if (("wait").equals(String.valueOf(orders.get(position).getOrderStatus()))) {
            holder.statusIcon.setImageResource(R.mipmap.v26_icon_sales_order_wait);
        }

        // 付款状态
        String payState = orders.get(position).getOrderPaidStatus();
        double overprice = orders.get(position).getOverpaidAmt();
        double almostPai = orders.get(position).getUnpaidAmt();

        if (translateStatus && !TextUtils.isEmpty(payState)) {

            payState = AppDataCache.getInstance().translate(payState);
        }

        // Overcharged states use the paid styling. When the overpaid amount is non-zero, they add
        // an over-pay or over-receive line; for example, overchargeSalesPaid with 15 overpaid
        // shows the over-receive text, the currency symbol and 15.00.
        if ("overchargePurchasePaid".equals(payState) || "overchargeSalesPaid".equals(payState)) {// 实收超额/溢缴
            holder.stateText.setText(DictPreferences.getDictValue(context, payState));
            holder.stateText.setTextColor(paidColor);
            holder.stateText.setBackgroundResource(R.drawable.alldeliveredstatestroke);

            if (overprice != 0) {
                if ("overchargePurchasePaid".equals(payState)) {
                    holder.payStatusText
                            .setText(context.getString(R.string.str_over_pay_money) + CurrencySymbols.getCurrencySymbol(context)
                                    + amountFormat.format(overprice));
                    holder.payStatusText.setTextColor(overpayColor);
                } else if ("overchargeSalesPaid".equals(payState)) {
                    holder.payStatusText
                            .setText(context.getString(R.string.str_over_receive_money) + CurrencySymbols.getCurrencySymbol(context)
                                    + amountFormat.format(overprice));
                    holder.payStatusText.setTextColor(overpayColor);
                } else {
                    holder.payStatusText.setText("");
                }
            } else {
                holder.payStatusText.setText("");
            }
        } else if ("allSalesPaid".equals(payState) || "allPurchasePaid".equals(payState)) {// 实收付全款
            holder.stateText.setText(DictPreferences.getDictValue(context, payState));
            holder.stateText.setTextColor(paidColor);
            holder.stateText.setBackgroundResource(R.drawable.alldeliveredstatestroke);
            holder.payStatusText.setText("");
        } else if ("noSalesPaid".equals(payState) || "noPurchasePaid".equals(payState)) {// 实收付一分钱都没有时没部分收款
            holder.stateText.setText(DictPreferences.getDictValue(context, payState));
            holder.stateText.setTextColor(noPaidColor);
            holder.stateText.setBackgroundResource(R.drawable.statestroke);

            if (almostPai != 0) {
                if ("noSalesPaid".equals(payState)) {
                    holder.payStatusText
                            .setText(context.getResources().getString(R.string.unreceivables_tip) + CurrencySymbols.getCurrencySymbol(context)
                                    + amountFormat.format(almostPai));
                    holder.payStatusText.setTextColor(unpaidColor);
                } else if ("noPurchasePaid".equals(payState)) {
                    holder.payStatusText
                            .setText(context.getResources().getString(R.string.unpayAmt_tip) + CurrencySymbols.getCurrencySymbol(context) + amountFormat.format(almostPai));
                    holder.payStatusText.setTextColor(unpaidColor);
                } else {
                    holder.payStatusText.setText("");
                }
            } else {
                holder.payStatusText.setText("");
            }
        } else if ("someSalesPaid".equals(payState) || "somePurchasePaid".equals(payState)) {// 部分收部分付
            holder.stateText.setText(DictPreferences.getDictValue(context, payState));
            holder.stateText.setTextColor(partialColor);
            holder.stateText.setBackgroundResource(R.drawable.partialdeliveredstatestroke);

            if (almostPai != 0) {
                if ("someSalesPaid".equals(payState)) {
                    holder.payStatusText
                            .setText(context.getResources().getString(R.string.unreceivables_tip) + CurrencySymbols.getCurrencySymbol(context)
                                    + amountFormat.format(almostPai));
                    holder.payStatusText.setTextColor(unpaidColor);
                } else if ("somePurchasePaid".equals(payState)) {
                    holder.payStatusText
                            .setText(context.getResources().getString(R.string.unpayAmt_tip)
                                    + CurrencySymbols.getCurrencySymbol(context)
                                    + amountFormat.format(almostPai));
                    holder.payStatusText.setTextColor(unpaidColor);
                } else {
                    holder.payStatusText.setText("");
                }
            } else {
                holder.payStatusText.setText("");
            }
        } else if("waitSalesPaid".equals(payState)){
            holder.stateText.setText(DictPreferences.getDictValue(context, payState));
            holder.stateText.setTextColor(paidColor);
            holder.stateText.setBackgroundResource(R.drawable.alldeliveredstatestroke);

            holder.payStatusText.setText("");
        } else {
            holder.stateText.setText(DictPreferences.getDictValue(context, payState));
            holder.stateText.setTextColor(paidColor);
            holder.stateText.setBackgroundResource(R.drawable.alldeliveredstatestroke);

            if (almostPai != 0) {
                holder.payStatusText
                        .setText(context.getResources().getString(R.string.unreceivables_tip) + CurrencySymbols.getCurrencySymbol(context)
                                + amountFormat.format(almostPai));
                holder.payStatusText.setTextColor(unpaidColor);
            } else {
                holder.payStatusText.setText("");
            }
        }

        // Cloud shop orders still waiting to be received never show the print marker. For other
        // orders, it shows only when the print count is 0, and a null count leaves the marker's
        // visibility as the view last had it.
        if ("cloudShop".equals(orders.get(position).getSource()) && "waitReceive".equals(orders.get(position).getCloudStatus())) {
            holder.printStatusLayout.setVisibility(View.GONE);
        } else {
            if (null != orders.get(position).getPrintCount()) {
                holder.printStatusLayout.setVisibility(orders.get(position).getPrintCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Child views of one row, found once when the row is inflated and kept as its tag.
     */
    public class ViewHolder {
        TextView dateText;
        TextView nameText;
        TextView numberText;
        TextView priceText;
        TextView payStatusText;
        ImageView statusIcon;
        TextView stateText;
        ImageView quickMarkIcon;
        LinearLayout printStatusLayout;
    }
}
