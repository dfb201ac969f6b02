/*
 * Binds payment records into rows showing the pay date, the paid amount with a currency symbol,
 * the pay way, the order number, a remark, an optional customer name and a print-status marker.
 * The record's payment type string picks up to two labelled, coloured tag buttons, which
 * bindActionButtons applies. Recycled rows reuse a static holder kept in the view tag. Several
 * fields are set only when their source value is present, so those views keep whatever a recycled
 * row last showed.
 */
package com.dorbelia.mobile.adapter.client;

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
import com.dorbelia.mobile.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentRecordAdapter extends BaseAdapter {

    /**
     * One formatter shared by every row; the pattern gives at least one integer digit and exactly
     * two decimals, for example 5 becomes "5.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private Context context;
    private List<ClientInfoPageVO> records;
    private int layoutResId;

    public PaymentRecordAdapter(Context context, List<ClientInfoPageVO> records, int layoutResId) {
        super();
        this.context = context;
        this.records = records;
        this.layoutResId = layoutResId;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class PaymentRecordHolder {
        TextView dateText;
        TextView incomeText;
        TextView payWayText;
        TextView orderNumberText;
        TextView remarkText;
        TextView leftButton;
        TextView rightButton;
        TextView customerNameText;
        LinearLayout printStatusView;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaymentRecordHolder holder = null;

        // Views are looked up only on first inflation, because the layout comes from the
        // constructor and stays the same for every row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder = new PaymentRecordHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.list_date/* 日期 */);
            holder.incomeText = (TextView) convertView.findViewById(R.id.list_shouru/* 收入金额 */);
            holder.payWayText = (TextView) convertView.findViewById(R.id.list_payway);
            holder.orderNumberText = (TextView) convertView.findViewById(R.id.list_number/* 订单号 */);
            holder.remarkText = (TextView) convertView.findViewById(R.id.list_remark/* 备注 */);
            holder.leftButton = (TextView) convertView.findViewById(R.id.tv_left);
            holder.rightButton = (TextView) convertView.findViewById(R.id.tv_right);
            holder.customerNameText = (TextView) convertView.findViewById(R.id.customer_name);
            holder.printStatusView = (LinearLayout) convertView.findViewById(R.id.ll_print_status);
            convertView.setTag(holder);
        } else {
            holder = (PaymentRecordHolder) convertView.getTag();
        }

        ClientInfoPageVO infoPageVO = records.get(position);

        // An empty or null date leaves the date text untouched.
        if (!TextUtils.isEmpty(infoPageVO.getPayDate())) {
            // Parsing with "yyyy-MM-dd" reads only the leading date and ignores anything after it,
            // so formatting again shows the date without any time part. A parse failure prints the
            // stack trace and sets no date text.
            SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date payDate = null;
            try {
                payDate = defaultDateFormat.parse(infoPageVO.getPayDate());
                holder.dateText.setText(defaultDateFormat.format(payDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The amount is turned into a string and then a BigDecimal, so the formatter rounds the
        // exact decimal text. DecimalFormat rounds half-even by default, so 12.5 gives "12.50" and
        // 1.005 gives "1.00".
        String paidAmt = String.valueOf(infoPageVO.getPaidAmt());
        holder.incomeText.setText(CurrencySymbols.getCurrencySymbol(context)
                + (paidAmt.equals("") ? "0" : decimalFormat.format(new BigDecimal(paidAmt))));

        // A null pay way clears the text so that a recycled row does not show an old value.
        if (records.get(position).getPayWay() != null) {
            holder.payWayText.setText(infoPageVO.getPayWay());
        } else {
            holder.payWayText.setText("");
        }

        // An empty remark shows a default string resource instead.
        if (!TextUtils.isEmpty(infoPageVO.getRemark())) {
            holder.remarkText.setText(infoPageVO.getRemark());
        } else {
            holder.remarkText.setText(context.getString(R.string.pr_remark));
        }

        holder.orderNumberText.setText(infoPageVO.getOrderNumber());
        // The customer name view is optional because the layout varies; INVISIBLE hides the name
        // but keeps its space.
        if (holder.customerNameText != null) {
            if (!TextUtils.isEmpty(infoPageVO.getName())) {
                holder.customerNameText.setText(infoPageVO.getName());
                holder.customerNameText.setVisibility(View.VISIBLE);
            } else {
                holder.customerNameText.setVisibility(View.INVISIBLE);
            }
        }

        // The print-status marker shows only for a print count of exactly 0 and is hidden for any
        // other count; a null count leaves its visibility as it was.
        if (infoPageVO.getPrintCount() != null) {
            holder.printStatusView.setVisibility(infoPageVO.getPrintCount() == 0 ? View.VISIBLE : View.GONE);
        }
        // A null payment type skips the switch, so the buttons are not touched. Types that combine
        // two payments fill both buttons; single types fill only the left button and hide the
        // right one.
        if (infoPageVO.getOrderPaymentAmtType() != null) {
            switch (infoPageVO.getOrderPaymentAmtType()) {
                // 预收款
                case "advanceReceiveAmt":
                    bindActionButtons(holder, parent.getContext().getString(R.string.pr_btn_yushoukuan), R.drawable.shape_btn_green,
                            Color.parseColor("#36D4C8"), null, 0, 0);
                    break;
                // 应收款
                case "rawReceiveAmt":
                    bindActionButtons(holder, parent.getContext().getString(R.string.pr_btn_yingshoukuan), R.drawable.shape_btn_blue,
                            Color.parseColor("#00A6F5"), null, 0, 0);
                    break;
                // 预收款 + 应收款
                case "advanceRawReceiveAmt":
                    bindActionButtons(holder, parent.getContext().getString(R.string.pr_btn_yingshoukuan), R.drawable.shape_btn_blue,
                            Color.parseColor("#00A6F5"), parent.getContext().getString(R.string.pr_btn_yushoukuan),
                            R.drawable.shape_btn_green, Color.parseColor("#36D4C8"));
                    break;
                // 冲销预收款
                case "writeOffAdvanceReceiveAmt":
                    bindActionButtons(holder, parent.getContext().getString(R.string.pr_btn_chongxiao_yushou),
                            R.drawable.shape_btn_deep_blue, Color.parseColor("#005692"), null, 0, 0);
                    break;
                // 退款
                case "refundAmt":
                    bindActionButtons(holder, parent.getContext().getString(R.string.pr_btn_tuikuan),
                            R.drawable.shape_btn_orange, Color.parseColor("#FFBD45"), null, 0, 0);
                    break;
                // 预付款
                case "advancePayAmt":
                    bindActionButtons(holder, parent.getContext().getString(R.string.pre_pay),
                            R.drawable.shape_btn_green, Color.parseColor("#36D4C8"), null, 0, 0);
                    break;
                // 应付款
                case "rawPayAmt":
                    bindActionButtons(holder, parent.getContext().getString(R.string.pr_btn_yingfukuan),
                            R.drawable.shape_btn_blue, Color.parseColor("#00A6F5"), null, 0, 0);
                    break;
                // 预付款和应付款
                case "advanceRawPayAmt":
                    bindActionButtons(holder, parent.getContext().getString(R.string.pr_btn_yingfukuan),
                            R.drawable.shape_btn_blue, Color.parseColor("#00A6F5"),
                            parent.getContext().getString(R.string.pre_pay), R.drawable.shape_btn_green, Color.parseColor("#36D4C8"));
                    break;
                // 冲销预付款
                case "writeOffAdvancePayAmt":
                    bindActionButtons(holder, parent.getContext().getString(R.string.pr_btn_chongxiao_yufu),
                            R.drawable.shape_btn_deep_blue, Color.parseColor("#005692"), null, 0, 0);
                    break;
                // An unknown type passes null texts, which hides both buttons.
                default:
                    bindActionButtons(holder, null, 0, 0, null, 0, 0);
                    break;
            }
        }

        return convertView;
    }

    /**
     * 绑定按钮
     *
     * @param holder     viewholder
     * @param leftText   左按钮显示字符
     * @param leftDrawId 左按钮背景
     * @param leftColor  左按钮字体颜色
     * @param rightText  右按钮显示字符
     * @param rightDrawId 右按钮背景
     * @param rightColor 右按钮字体颜色
     */
    void bindActionButtons(PaymentRecordHolder holder, String leftText, int leftDrawId, int leftColor,
                           String rightText, int rightDrawId, int rightColor) {
        // Each side is shown only when its text is non-empty; then its text, colour and background
        // are applied. Empty or null text sets the button to GONE, so the zero drawable ids passed
        // with null texts are never used.
        if (!TextUtils.isEmpty(leftText)) {
            holder.leftButton.setText(leftText);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.leftButton.setTextColor(leftColor);
            holder.leftButton.setBackgroundResource(leftDrawId);
        } else {
            holder.leftButton.setVisibility(View.GONE);
        }
        // The right button sets its background before its text colour, the reverse of the left,
        // which makes no difference to the result.
        if (!TextUtils.isEmpty(rightText)) {
            holder.rightButton.setText(rightText);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setBackgroundResource(rightDrawId);
            holder.rightButton.setTextColor(rightColor);
        } else {
            holder.rightButton.setVisibility(View.GONE);
        }
    }
}
