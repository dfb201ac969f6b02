/*
 * Feeds a BaseAdapter list of logistics orders, building one row per order from the held list and
 * a caller-supplied layout id. getView reuses a row and its ViewHolder through the view tag, then
 * rewrites every field so no value leaks from the order the row showed before. LogisticStatusUtil,
 * given the order and payment status, supplies the status icon, its tap tip and the balance
 * marker.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.utility.LogisticStatusUtil;
import com.zalvania.base.util.FlavorHelper;

import java.util.List;

public class LogisticsListOrderAdapter extends BaseAdapter {

    private List<LogisticOrderListVO> orders;
    /**
     * Row layout inflated for every new row. It must contain every id the ViewHolder binds, or the
     * bind throws.
     */
    private int layoutId;
    private Context context;

    public LogisticsListOrderAdapter(Context context, List<LogisticOrderListVO> orders, int layoutId) {
        this.orders = orders;
        this.layoutId = layoutId;
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied. The holder is stored in the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(this.layoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Applied on every call, recycled rows included, with the fixed key "expense".
        FlavorHelper.applyToViewGroup(context, (ViewGroup) convertView, "expense");

        // The order date keeps only its first ten characters, so a non-empty date must be at least
        // that long. Empty order numbers and dates leave just the label.
        final LogisticOrderListVO order = orders.get(position);

        // 物流商名称
        viewHolder.tv_logisticName.setText(order.getEnterpriseName());

        //销售单号
        viewHolder.tv_logistic_order_number.setText(context.getResources().getString(R.string.logistics_order_number_tip) + (TextUtils.isEmpty(order.getOrderNo()) ? "" : order.getOrderNo()));

        //接单日期
        viewHolder.tv_logistic_takeorder_date.setText(context.getResources().getString(R.string.logistics_order_date_tip) + (TextUtils.isEmpty(order.getOrderDate()) ? "" : order.getOrderDate().substring(0, 10)));

        //物流单号
        if (!TextUtils.isEmpty(order.getDeliveryNo())) {
            viewHolder.tv_logistic_trans_number.setText(context.getResources().getString(R.string.logistics_transport_number_tip) + order.getDeliveryNo());
        } else {
            // Cleared so a reused row shows no earlier delivery number.
            viewHolder.tv_logistic_trans_number.setText(null);
        }

        //收货人
        if (!TextUtils.isEmpty(order.getConsignee())) {
            // Formatted as the label, a colon and the name, then the contact number in brackets
            // when present, e.g. label:Name(123).
            String consignee = context.getString(R.string.receiver_consignee) + ":" + order.getConsignee();
            if(!TextUtils.isEmpty(order.getConsigneeContactNo())){
                consignee = consignee + "(" + order.getConsigneeContactNo() + ")";
            }
            viewHolder.tv_logistic_trans_consignee.setText(consignee);
        } else {
            viewHolder.tv_logistic_trans_consignee.setText("");
        }

        //物流状态
        int imageResourceId = LogisticStatusUtil.getStatusIcon(order.getOrderStatus(), order.getPaymentStatus());
        // -1 means no icon: the view turns INVISIBLE, keeping its space. Its click listener is
        // also removed, so a reused row does not show the tip for an earlier order.
        if (imageResourceId != -1) {
            viewHolder.logistics_right_icon.setVisibility(View.VISIBLE);
            viewHolder.logistics_right_icon.setImageResource(imageResourceId);
            viewHolder.logistics_right_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogisticStatusUtil.showStatusTip(context, order.getOrderStatus());
                }
            });
        } else {
            viewHolder.logistics_right_icon.setVisibility(View.INVISIBLE);
            viewHolder.logistics_right_icon.setOnClickListener(null);
        }

        //是否是来自云商城
        if ("cloudShop".equals(order.getSource())) {
            viewHolder.iv_logistic_cloud_shop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_logistic_cloud_shop.setVisibility(View.GONE);
        }

        //是否有余额
        boolean hasBalance = LogisticStatusUtil.isPaidPositive(order.getPaymentStatus(), order.getBalanceAmt());
        // The balance block shows only when LogisticStatusUtil.isPaidPositive returns true for the
        // payment status and balance amount.
        if (hasBalance) {
            viewHolder.ll_logistic_balance.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_logistic_balance.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Plain holder kept in the row's tag. ButterKnife.bind fills its package-visible fields
     * through LogisticsListOrderAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder {
        @BindView(R.id.tv_logistic_takeorder_date)
        TextView tv_logistic_takeorder_date;

        @BindView(R.id.tv_logisticName)
        TextView tv_logisticName;

        @BindView(R.id.tv_logistic_order_number)
        TextView tv_logistic_order_number;

        @BindView(R.id.tv_logistic_trans_number)
        TextView tv_logistic_trans_number;

        @BindView(R.id.logistics_right_icon)
        ImageView logistics_right_icon;

        @BindView(R.id.iv_logistic_cloud_shop)
        ImageView iv_logistic_cloud_shop;

        @BindView(R.id.tv_logistic_trans_consignee)
        TextView tv_logistic_trans_consignee;

        @BindView(R.id.ll_logistic_balance)
        LinearLayout ll_logistic_balance;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
