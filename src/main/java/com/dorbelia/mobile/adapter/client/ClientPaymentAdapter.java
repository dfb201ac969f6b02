/*
 * Binds unpaid orders for batch collection or batch payment, one row per ClientPaymentVO, with
 * labels chosen by the business type "gathering" or "payment". Rows show the paid amount, order
 * total, unpaid amount, cash discount, whole-order discount rate, dates and the amount applied in
 * this batch. The select icon and three amount fields carry their row position and an action code
 * in view tags, and report taps through one shared click listener to an OnItemActionListener. Row
 * type and PricePermission checks then replace values with "--" and remove click handlers.
 * getCount reports zero while no list is set or while hidden.
 */
package com.dorbelia.mobile.adapter.client;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientPaymentVO;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ClientPaymentAdapter extends BaseAdapter {
    /**
     * The optional digits give no grouping separators, at least one integer digit and two
     * decimals, e.g. 1234.5 becomes "1234.50".
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    private List<ClientPaymentVO> paymentList;
    private int layoutId;
    private Context context;
    private String businessType;
    private Resources resources;
    private String title;
    /**
     * When true, the unpaid text goes only to the unpaid view that the discount flag shows; when
     * false, both unpaid views get it.
     */
    private boolean splitDiscount;
    /**
     * When true, getCount returns 0, so the list shows empty while the data is kept.
     */
    boolean hidden = false; // 隐藏条目
    private OnItemActionListener listener;
    /**
     * One listener serves every clickable view: it reads the row position from tag_first and the
     * action code from tag_second, which getView sets as 0 for the select icon, 1 for the cash
     * discount, 2 for this-time amount and 3 for the discount rate.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_first);
            int clickAction = (int) v.getTag(R.id.tag_second);
            if (listener != null) {
                listener.onItemAction(position, clickAction);
            }
        }
    };

    public ClientPaymentAdapter(Context context, int layoutId, String businessType, String title, boolean splitDiscount) {
        this.context = context;
        this.layoutId = layoutId;
        this.businessType = businessType;
        resources = context.getResources();
        this.title = title;
        this.splitDiscount = splitDiscount;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the list, so the caller refreshes after setting or replacing data.
     */
    public void setPaymentList(List<ClientPaymentVO> paymentList) {
        this.paymentList = paymentList;
    }

    /**
     * Refreshes at once so the row count switches between zero and the list size.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paymentList != null && !hidden ? paymentList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return paymentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClientPaymentViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ClientPaymentViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder.orderNumberView = (TextView) convertView.findViewById(R.id.batch_list_orderNumber);

            viewHolder.selectView = (ImageView) convertView.findViewById(R.id.batch_list_select);
            viewHolder.receivedAmtView = (TextView) convertView.findViewById(R.id.batch_list_receivedPrepaidAmt);
            viewHolder.totalAmtView = (TextView) convertView.findViewById(R.id.batch_list_totalAmt);
            viewHolder.noReceivedAmtView = (TextView) convertView.findViewById(R.id.batch_list_noReceivedPrepaidAmt);
            viewHolder.cheapAmtView = (TextView) convertView.findViewById(R.id.batch_list_cheapAmt);
            viewHolder.orderDateView = (TextView) convertView.findViewById(R.id.batch_list_orderDate);
            viewHolder.contractAmtView = (TextView) convertView.findViewById(R.id.batch_list_contractAmt);
            viewHolder.receivedDateView = (TextView) convertView.findViewById(R.id.batch_list_receivedPrepaidDate);
            viewHolder.receivedTitleView = (TextView) convertView.findViewById(R.id.batch_list_thisReceivedPrepaidAmt_tv);
            viewHolder.thisReceivedAmtView = (TextView) convertView.findViewById(R.id.batch_list_thisReceivedPrepaidAmt);
            viewHolder.noReceivedAmt2View = (TextView) convertView.findViewById(R.id.batch_list_noReceivedPrepaidAmt_2);
            viewHolder.discountView = (TextView) convertView.findViewById(R.id.tv_orderDiscount);
            viewHolder.discountCnView = (TextView) convertView.findViewById(R.id.tv_orderDiscount_cn);
            viewHolder.orderAmtTipView = (TextView) convertView.findViewById(R.id.tv_order_amt_tip1);
            viewHolder.contractAmtTipView = (TextView) convertView.findViewById(R.id.tv_contract_amt_tip1);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClientPaymentViewHolder) convertView.getTag();
        }

        final ClientPaymentVO vo = paymentList.get(position);
        // The currency symbol is appended to both tip labels on every bind.
        viewHolder.orderAmtTipView.setText(context.getString(R.string.order_amt_tip1) + CurrencySymbols.getCurrencySymbol(context));
        viewHolder.contractAmtTipView.setText(context.getString(R.string.contract_amt_tip1) + CurrencySymbols.getCurrencySymbol(context));
        // 配置开启整单优惠
        if (vo.getOwnerCfg() != null && vo.getOwnerCfg().getOwnerItemVO() != null && vo.getOwnerCfg().getOwnerItemVO().isOrderDiscountFlag()) {
            // With the order-discount flag on, the second unpaid view and the discount-rate views
            // are shown and the first unpaid view is hidden; a null config or item takes the other
            // branch.
            viewHolder.noReceivedAmtView.setVisibility(View.GONE);
            viewHolder.noReceivedAmt2View.setVisibility(View.VISIBLE);
            viewHolder.discountView.setVisibility(View.VISIBLE);
            viewHolder.discountCnView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.noReceivedAmtView.setVisibility(View.VISIBLE);
            viewHolder.noReceivedAmt2View.setVisibility(View.GONE);
            viewHolder.discountView.setVisibility(View.GONE);
            viewHolder.discountCnView.setVisibility(View.GONE);
        }
        viewHolder.orderNumberView.setText(vo.getUnpaidOrderNumber());
        // 选中状态
        if (vo.isSelected()) {
            // Only a selected order shows its receipt amount for this batch; an unselected one
            // shows "0.00".
            viewHolder.selectView.setImageResource(R.mipmap.batch_selected);
            viewHolder.thisReceivedAmtView.setText(amountFormat.format(vo.getReceiptPaymentAmount()));
        } else {
            viewHolder.selectView.setImageResource(R.mipmap.batch_noselected);
            viewHolder.thisReceivedAmtView.setText("0.00");
        }
        // Tags are written on every bind because a recycled view may now stand for a different
        // position.
        viewHolder.selectView.setTag(R.id.tag_first, position);
        viewHolder.selectView.setTag(R.id.tag_second, 0);
        viewHolder.selectView.setOnClickListener(clickListener);

        String text1 = null;
        String text2 = null;
        String text3 = null;
        String text4 = null;
        String text5 = null;
        // Label text1 to text5 are, in order, the paid-amount label, unpaid label, order-date
        // label, pay-date label and this-time title; "gathering" uses sale and collection wording,
        // "payment" uses purchase and payment wording.
        if (businessType.equals("gathering")) {
            text1 = context.getResources().getString(R.string.fmt_amount_received) + CurrencySymbols.getCurrencySymbol(context);
            text2 = context.getResources().getString(R.string.fmt_amount_unreceived) + CurrencySymbols.getCurrencySymbol(context);
            text3 = context.getResources().getString(R.string.sale_date) + ": ";
            text4 = context.getResources().getString(R.string.collections_date) + ": ";
            text5 = context.getResources().getString(R.string.fmt_cur_amount_received);
        } else if (businessType.equals("payment")) {
            text1 = context.getResources().getString(R.string.paid_amt) + ": " + CurrencySymbols.getCurrencySymbol(context);
            text2 = context.getResources().getString(R.string.no_pay) + CurrencySymbols.getCurrencySymbol(context);
            text3 = context.getResources().getString(R.string.str_purchase_date) + ": ";
            text4 = context.getResources().getString(R.string.str_pay_date) + ": ";
            text5 = context.getResources().getString(R.string.fmt_cur_amount_pay);
        }

        viewHolder.receivedAmtView.setText(text1 + amountFormat.format(vo.getPaidAmt()));
        if (!"salesRefund".equals(vo.getOrderType()) && !"purchaseRefund".equals(vo.getOrderType())) {
            viewHolder.totalAmtView.setText(amountFormat.format(vo.getOrderAmt()));
        } else {
            viewHolder.totalAmtView.setText(amountFormat.format(vo.getOrderAmt()));
        }

        // 现折
        viewHolder.cheapAmtView.setTextColor(resources.getColor(R.color.batch_itemName));
        // Cash discount reports action code 1 when tapped, unless a later check removes the
        // listener.
        viewHolder.cheapAmtView.setText(amountFormat.format(vo.getCheapAmt()));
        viewHolder.cheapAmtView.setTag(R.id.tag_first, position);
        viewHolder.cheapAmtView.setTag(R.id.tag_second, 1);
        viewHolder.cheapAmtView.setOnClickListener(clickListener);
        // 整单优惠
        viewHolder.discountView.setText(amountFormat.format(vo.getDiscountRate().multiply(new BigDecimal(100))));
        viewHolder.discountView.setTag(R.id.tag_first, position);
        viewHolder.discountView.setTag(R.id.tag_second, 3);
        viewHolder.discountView.setOnClickListener(clickListener);
        // 未收金额
        String noReceiveAmt = amountFormat.format(vo.getUnpaidAmt());
        // The unpaid text goes to the view that the discount flag made visible; without
        // splitDiscount both views get it.
        if (splitDiscount) {
            if (vo.getOwnerCfg() != null && vo.getOwnerCfg().getOwnerItemVO() != null && vo.getOwnerCfg().getOwnerItemVO().isOrderDiscountFlag()) {
                viewHolder.noReceivedAmt2View.setText(text2 + noReceiveAmt);
            } else {
                viewHolder.noReceivedAmtView.setText(text2 + noReceiveAmt);
            }
        } else {
            viewHolder.noReceivedAmtView.setText(text2 + noReceiveAmt);
            viewHolder.noReceivedAmt2View.setText(text2 + noReceiveAmt);
        }

        // 订单日期
        if (!TextUtils.isEmpty(vo.getOrderDate()) && vo.getOrderDate().length() > 10) {
            // Only a value longer than ten characters is cut to its first ten characters; an empty
            // or shorter value shows the label alone.
            viewHolder.orderDateView.setText(text3 + vo.getOrderDate().substring(0, 10));
        } else {
            viewHolder.orderDateView.setText(text3);
        }

        viewHolder.contractAmtView.setText(amountFormat.format(vo.getContractAmt()));

        if (!TextUtils.isEmpty(vo.getPayDate()) && vo.getPayDate().length() > 10) {
            viewHolder.receivedDateView.setText(text4 + vo.getPayDate().substring(0, 10));
        } else {
            viewHolder.receivedDateView.setText(text4);
        }
        // The this-time amount is tappable with action code 2, and its color is reset on each
        // bind.
        viewHolder.receivedTitleView.setText(text5);
        viewHolder.thisReceivedAmtView.setTextColor(resources.getColor(R.color.batch_itemName));
        viewHolder.thisReceivedAmtView.setTag(R.id.tag_first, position);
        viewHolder.thisReceivedAmtView.setTag(R.id.tag_second, 2);
        viewHolder.thisReceivedAmtView.setOnClickListener(clickListener);

        if ("enclosure".equals(vo.getType())
                || "ocring".equals(vo.getType())
                || "ocred".equals(vo.getType())
                || "kfocr".equals(vo.getType())
                || "otherAmt".equals(vo.getOrderAmtType())) {
            // Attachment and OCR rows, or rows whose amount type is "otherAmt", show "--" for both
            // discounts and lose their click handlers; this runs after the listeners were set, so
            // it overrides them.
            viewHolder.discountView.setText("--");
            viewHolder.cheapAmtView.setText("--");
            viewHolder.discountView.setOnClickListener(null);
            viewHolder.cheapAmtView.setOnClickListener(null);
        }

        // The context is cast to Activity here, so the adapter must be built with an Activity
        // context.
        boolean newPermission = PricePermission.getInstance().canCreateOrder((Activity) context, vo.getOrderType(), vo.getCreateBy(), SpUtil.readString(context, "roleName"));
        boolean modifyPermission = PricePermission.getInstance().canUpdateOrder((Activity) context, vo.getOrderType(), vo.getCreateBy(), SpUtil.readString(context, "roleName"));
        boolean newPricePermission = PricePermission.getInstance().canCreateWithPrice((Activity) context, vo.getOrderType(), vo.getCreateBy());
        boolean modifyPricePermission = PricePermission.getInstance().canUpdateWithPrice((Activity) context, vo.getOrderType(), vo.getCreateBy());

        // The order permissions gate the discount rate: with neither create nor update it shows
        // "--"; with create only, e.g. newPermission true and modifyPermission false, the value
        // stays but cannot be tapped.
        if (!newPermission && !modifyPermission) {
            viewHolder.discountView.setText("--");
            viewHolder.discountView.setOnClickListener(null);
        }
        if (!modifyPermission) {
            viewHolder.discountView.setOnClickListener(null);
        }
        // The price permissions gate the cash discount in the same way: without both it shows
        // "--", and without update it is not tappable.
        if (!newPricePermission && !modifyPricePermission) {
            viewHolder.cheapAmtView.setText("--");
            viewHolder.cheapAmtView.setOnClickListener(null);
        }
        if (!modifyPricePermission) {
            viewHolder.cheapAmtView.setOnClickListener(null);
        }

        // Writes the current time to the error log on every bind.
        Log.e("TAG", ">>> TIME 2 = " + System.currentTimeMillis());
        return convertView;
    }

    /**
     * Receives the row position and the action code 0 to 3 set on the tapped view.
     */
    public interface OnItemActionListener {
        void onItemAction(int position, int action);
    }

    /**
     * Caches the row's views so a recycled row skips the lookups.
     */
    public class ClientPaymentViewHolder {
        TextView orderNumberView;
        TextView receivedAmtView;
        TextView totalAmtView;
        TextView noReceivedAmtView;
        TextView cheapAmtView;
        TextView orderDateView;
        TextView contractAmtView;
        TextView receivedDateView;
        TextView receivedTitleView;
        TextView thisReceivedAmtView;
        TextView discountCnView;
        TextView discountView;
        TextView noReceivedAmt2View;
        TextView orderAmtTipView;
        TextView contractAmtTipView;

        ImageView selectView;
    }
}
