/*
 * Renders a list of CashFlowVO records as list rows, one per record, and reuses recycled row views
 * through a holder object stored in each view's tag. Each row shows the category name with an
 * optional detail name, the amount to two decimals, the order number, a text label for the pay-way
 * code, the first ten characters of the order date, an optional remark, and a print marker driven
 * by the print count. The list passed to the constructor is held by reference and read on every
 * call, so changes to it show once the adapter is told to refresh.
 */
package com.dorbelia.mobile.adapter.cashflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.CashFlowVO;
import com.dorbelia.mobile.utility.DataUtil;
import com.zalvania.base.util.FlavorHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class CashFlowAdapter extends BaseAdapter {
    private List<CashFlowVO> cashFlowList;
    private Context context;
    private int layoutId;
    /**
     * The pattern gives at least one integer digit and exactly two decimals, e.g. 5 becomes "5.00"
     * and 0.456 becomes "0.46".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");


    public CashFlowAdapter(Context context, List<CashFlowVO> cashFlowList, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.cashFlowList = cashFlowList;
    }

    @Override
    public int getCount() {
        return cashFlowList.size();
    }

    @Override
    public Object getItem(int position) {
        return cashFlowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashFlowViewHolder viewHolder = null;
        if (convertView == null) {
            // A new row is built only when no recycled view is offered; later calls for the same
            // view skip inflation and the lookups below.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new CashFlowViewHolder();
            viewHolder.categoryNameView = (TextView) convertView.findViewById(R.id.tv_type_name);
            viewHolder.amountView = (TextView) convertView.findViewById(R.id.tv_amt);
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.payWayView = (TextView) convertView.findViewById(R.id.tv_payway);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.remarkView = (TextView) convertView.findViewById(R.id.list_remark);
            viewHolder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.ll_remark);
            viewHolder.printStatusLayout = (LinearLayout) convertView.findViewById(R.id.ll_print_status);
            // The holder is stored in the tag so recycled rows reach their eight child views
            // without another findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CashFlowViewHolder) convertView.getTag();
        }

        FlavorHelper.applyFlavor(context, (ViewGroup) convertView, "expense");

        if (!TextUtils.isEmpty(cashFlowList.get(position).getDetailName())) {
            // When a detail name is present it is joined to the category with "--", e.g. category
            // "Rent" and detail "May" give "Rent--May"; otherwise only the category is shown.
            viewHolder.categoryNameView.setText(cashFlowList.get(position).getCategoryName() + "--" + cashFlowList.get(position).getDetailName());
        } else {
            viewHolder.categoryNameView.setText(cashFlowList.get(position).getCategoryName());
        }

        // The amount goes through its string form before becoming a BigDecimal, so the formatter
        // rounds the shown value, e.g. 12.5 becomes "12.50".
        viewHolder.amountView.setText(decimalFormat.format(new BigDecimal(String.valueOf(cashFlowList.get(position).getAmt()))));
        viewHolder.numberView.setText(cashFlowList.get(position).getOrderNumber());
        // 支付方式
        if ("bankpay".equals(cashFlowList.get(position).getPayWay())) {
            // Six pay-way codes each map to one string resource; the literal is the receiver of
            // equals, so a null or unknown code matches none of the checks and this block sets no
            // text.
            viewHolder.payWayView.setText(context.getString(R.string.card));
        }
        if ("wechatpay".equals(cashFlowList.get(position).getPayWay())) {
            viewHolder.payWayView.setText(context.getString(R.string.wechat));
        }
        if ("bankpayonline".equals(cashFlowList.get(position).getPayWay())) {
            viewHolder.payWayView.setText(context.getString(R.string.bankpay));
        }
        if ("cash".equals(cashFlowList.get(position).getPayWay())) {
            viewHolder.payWayView.setText(context.getString(R.string.crash));
        }
        if ("alipay".equals(cashFlowList.get(position).getPayWay())) {
            viewHolder.payWayView.setText(context.getString(R.string.alipay_cn));
        }
        if ("cheque".equals(cashFlowList.get(position).getPayWay())) {
            viewHolder.payWayView.setText(context.getString(R.string.paper));
        }
        // 日期
        viewHolder.dateView.setText((cashFlowList.get(position).getOrderDate()).substring(0, 10));

        // 备注
        if (TextUtils.isEmpty(cashFlowList.get(position).getRemark())) {
            // A null or empty remark hides the whole remark layout, not just the text.
            viewHolder.remarkLayout.setVisibility(View.GONE);
        } else {
            viewHolder.remarkLayout.setVisibility(View.VISIBLE);
            viewHolder.remarkView.setText(cashFlowList.get(position).getRemark());
        }

        // 打印状态
        if (null != cashFlowList.get(position).getPrintCount()) {
            // The print marker is visible only when the count is zero, e.g. 0 shows it and 3 hides
            // it; a null count skips this block and leaves the visibility as it was.
            viewHolder.printStatusLayout.setVisibility((DataUtil.nullToZeroLong(cashFlowList.get(position).getPrintCount()).longValue() == 0L) ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views, found once when the row is inflated.
     */
    static class CashFlowViewHolder {
        TextView categoryNameView;
        TextView amountView;
        TextView numberView;
        TextView payWayView;
        TextView dateView; // 日期
        TextView remarkView; // 备注
        LinearLayout remarkLayout;
        LinearLayout printStatusLayout;
    }

}
