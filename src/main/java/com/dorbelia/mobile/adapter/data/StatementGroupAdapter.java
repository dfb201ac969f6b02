/*
 * Drives a two-level expandable statement list in which each group is a StatementDateVO showing
 * its date. A group's children come from one of two lists on that date. When the date has a
 * non-empty list of statement sum records, every child renders as a ReportOrderVO summary with
 * unpaid, paid, contract and accumulated amounts. Otherwise the children are StatementOrderVO
 * entries showing client, total, tax and discount. getChildrenCount, getChild and getChildView
 * apply the same emptiness test, so the count and the rendered item always come from the same
 * list, and group and child positions are written into view tags keyed by layout ids.
 */
package com.dorbelia.mobile.adapter.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.account.StatementDateVO;
import com.dorbelia.mobile.bean.data2.account.StatementOrderVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.utility.OrderTitleUtils;
import com.dorbelia.mobile.view.RoundAngleImageView;
import com.zalvania.base.util.FlavorHelper;
import com.zalvania.base.util.data.CurrencySymbols;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 对账单适配器
 */

public class StatementGroupAdapter extends BaseExpandableListAdapter {
    
    private Context context;
    private List<StatementDateVO> statementDates;
    private OwnerVO owner;
        /**
         * Both formats print exactly two decimals: 1234.5 becomes 1234.50.
         */
        private DecimalFormat detailFormat = new DecimalFormat("0.00");
        private DecimalFormat sumFormat = new DecimalFormat("0.00");
    /**
     * Compared with clientAccount to pick client wording; any other value, null included, gets the
     * vendor wording in the labels that consult it.
     */
    private String accountType; // 账户类型
    
    /**
     * context is cast to Activity when order-type labels are built in getChildView, so it must be
     * an Activity.
     */
    public StatementGroupAdapter(Context context, List<StatementDateVO> statementDates, OwnerVO owner, String
            accountType) {
        this.context = context;
        this.statementDates = statementDates;
        this.owner = owner;
        this.accountType = accountType;
    }
    
    @Override
    public int getGroupCount() {
        return statementDates.size();
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a non-empty sum list counts its sum records. Otherwise it falls back to the
        // order list, which must then be non-null.
        if(statementDates.get(groupPosition).getStatementSumVOs() != null && statementDates.get(groupPosition)
                .getStatementSumVOs().size() > 0) {
            return statementDates.get(groupPosition).getStatementSumVOs().size();
        }
        else {
            return statementDates.get(groupPosition).getOrderVOs().size();
        }
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return statementDates.get(groupPosition);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(statementDates.get(groupPosition).getStatementSumVOs() != null && statementDates.get(groupPosition)
                .getStatementSumVOs().size() > 0) {
            // Each child is cast to Serializable, so the element types of both lists must
            // implement it or this throws ClassCastException.
            return (Serializable)statementDates.get(groupPosition).getStatementSumVOs().get(childPosition);
        }
        else {
            return (Serializable)statementDates.get(groupPosition).getOrderVOs().get(childPosition);
        }
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions and repeat across groups, which matches hasStableIds returning
        // false.
        return childPosition;
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        
        if(convertView == null) {
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout
                    .expandable_listview_parent_item, null);
        }
        else {
            view = convertView;
        }
        
        // A group row stores its group position plus -1 under the child-layout key. Code reading
        // the tags can therefore tell a group row, with child -1, from a child row at position 0
        // or above.
        view.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        view.setTag(R.layout.listview_gather_account, -1);
        // Styling is reapplied on every bind, recycled views included.
        FlavorHelper.applyStyle(context, (ViewGroup) view, "expense");
        TextView dateView = (TextView) view.findViewById(R.id.tv_date);
        dateView.setText(statementDates.get(groupPosition).getDate());
        
        return view;
    }
    
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View
            convertView, ViewGroup parent) {
        final View view;
        if(convertView == null) {
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout
                    .listview_gather_account, null);
        }
        else {
            view = convertView;
        }
        
        // Both positions are rewritten on every bind, because a recycled view may still carry the
        // tags of an earlier row.
        view.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        view.setTag(R.layout.listview_gather_account, childPosition);
        FlavorHelper.applyStyle(context, (ViewGroup) view, "expense");
        // In sum mode only the rl_sum block is shown, and the else branch shows only rl_detail. A
        // view recycled from the other mode is corrected either way.
        if(statementDates.get(groupPosition).getStatementSumVOs() != null && statementDates.get(groupPosition)
                .getStatementSumVOs().size() > 0) {
            
            view.findViewById(R.id.rl_sum).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_detail).setVisibility(View.GONE);
            
            TextView clientNameTv = (TextView) view.findViewById(R.id.tv_clientName_orderNo);
            TextView orderTypeTv = (TextView) view.findViewById(R.id.tv_orderType);
            ImageView rightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
            RoundAngleImageView roundAngleImageView = (RoundAngleImageView) view.findViewById(R.id.im_flow_dot);
            TextView noPaidTv = (TextView) view.findViewById(R.id.tv_noPaid_amt);
            TextView paidTv = (TextView) view.findViewById(R.id.tv_paid_amt);
            RelativeLayout totalAmt = (RelativeLayout) view.findViewById(R.id.rl_totalAmt);
            TextView contactAmt = (TextView) view.findViewById(R.id.tv_contactAmt);
            TextView accumulated = (TextView) view.findViewById(R.id.tv_accumulatedAmt);
            TextView remark = (TextView) view.findViewById(R.id.tv_remark);
            LinearLayout remarkLayout = (LinearLayout) view.findViewById(R.id.ll_remark);
            
            final ReportOrderVO reportOrderVO = statementDates.get(groupPosition).getStatementSumVOs().get
                    (childPosition);
            // 客户名称或单号
            String makeOrderNo = "";
            // The title is the client name alone when there is no order number, otherwise the name
            // with the number in parentheses, e.g. ClientA(1001).
            if(TextUtils.isEmpty(reportOrderVO.getOrderNumber())) {
                makeOrderNo = reportOrderVO.getClientName();
            }
            else {
                makeOrderNo = reportOrderVO.getClientName() + "(" + reportOrderVO.getOrderNumber() + ")";
            }
            clientNameTv.setText(makeOrderNo);

            // 订单类型
            orderTypeTv.setText(context.getString(R.string.str_order_type_name)+ OrderTitleUtils.getOrderTypeLabel(reportOrderVO.getBizType(), (Activity) context));

            // 客户名称右边图标的显示控制
            if (!"orderReceivePaymentAmt".equals(reportOrderVO.getBizType()) && !"orderPayPaymentAmt".equals(reportOrderVO
                    .getBizType())) {
                rightIcon.setVisibility(View.VISIBLE);
                totalAmt.setVisibility(View.VISIBLE);
                // A non-null, non-zero unpaid increase selects the increase wording and the chuku
                // dot color; zero or null falls through to the reduce checks. Throughout these
                // texts a zero amount prints as a bare 0.00 with no currency symbol, while 12.5
                // prints as the symbol followed by 12.50. getDeldAmt, getContractAmt and
                // getUnPaidAmtSum are compared without null checks, so they must be non-null.
                if(reportOrderVO.getUnPaidAmtAdd() != null && reportOrderVO.getUnPaidAmtAdd().compareTo
                        (BigDecimal.ZERO) != 0) { // 未收款增加
                    // 未收货款
                    noPaidTv.setText(("clientAccount".equals(accountType) ? context.getString(R.string
                            .unPaidAmt_add_cn) : context.getString(R.string.unPaidAmt_add_vendor_cn)) + ":" + (reportOrderVO
                            .getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols
                            .getCurrencySymbol(context) + sumFormat.format(reportOrderVO.getUnPaidAmtAdd())));
                    
                    // 已收款/已付款
                    paidTv.setText(("clientAccount".equals(accountType) ? context.getString(R.string.deliveried_cn)
                            : context.getString(R.string.received_cn)) + (reportOrderVO.getDeldAmt()
                            .compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols.getCurrencySymbol
                            (context) + sumFormat.format(reportOrderVO
                            .getDeldAmt())));
                    
                    //订金单合计金额
                    contactAmt.setText(context.getString(R.string.contract_amt_tip) + (reportOrderVO.getContractAmt()
                            .compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols.getCurrencySymbol(context) +
                            sumFormat.format(reportOrderVO.getContractAmt())));
                    
                    roundAngleImageView.setBackgroundColor(context.getResources().getColor(R.color.chuku));
                }
                else {
                    // A reduce amount of exactly zero still shows the increase wording with the
                    // chuku color. A null or non-zero reduce shows the reduce wording in
                    // statusBar_bg, with a null reduce printed as 0.00.
                    if (reportOrderVO.getUnPaidAmtReduce() != null && reportOrderVO
                            .getUnPaidAmtReduce().compareTo(BigDecimal.ZERO) == 0){
                        // 未收货款
                        noPaidTv.setText(("clientAccount".equals(accountType) ? context.getString(R.string
                                .unPaidAmt_add_cn) : context.getString
                                (R.string.unPaidAmt_add_vendor_cn)) + ":" + (reportOrderVO
                                .getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols
                                .getCurrencySymbol(context) + sumFormat.format(reportOrderVO.getUnPaidAmtAdd())));
                        
                        roundAngleImageView.setBackgroundColor(context.getResources().getColor(R.color.chuku));
                    } else {
                        // 未收货款减少
                        noPaidTv.setText(("clientAccount".equals(accountType) ? context.getString(R.string
                                .unPaidAmt_reduce_cn) : context.getString
                                (R.string.unPaidAmt_reduce_vendor_cn)) + (reportOrderVO
                                .getUnPaidAmtReduce() == null || reportOrderVO
                                .getUnPaidAmtReduce().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols
                                .getCurrencySymbol(context) + sumFormat.format(reportOrderVO.getUnPaidAmtReduce())));
                        
                        roundAngleImageView.setBackgroundColor(context.getResources().getColor(R.color.statusBar_bg));
                    }

                    // 按业务类型显示已发货/已收款
                    if ("normal".equals(reportOrderVO.getBizType())
                            || "kfocr".equals(reportOrderVO.getBizType())
                            || "ocring".equals(reportOrderVO.getBizType())
                            || "ocred".equals(reportOrderVO.getBizType())
                            || "orderReceivePaymentAmt".equals(reportOrderVO.getBizType())) {
                            // bizType normal, kfocr, ocring, ocred or orderReceivePaymentAmt gets
                            // the deliveried_cn label. purchase or orderPayPaymentAmt gets
                            // received_cn, and any other type gets str_deliveried_amt. Unlike the
                            // increase branch, this choice ignores accountType.
                            paidTv.setText(context.getString(R.string.deliveried_cn) + (reportOrderVO.getDeldAmt()
                            .compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols.getCurrencySymbol
                            (context) + sumFormat.format(reportOrderVO
                            .getDeldAmt())));
                    } else {
                        if ("purchase".equals(reportOrderVO.getBizType()) || "orderPayPaymentAmt".equals(reportOrderVO.getBizType())) {
                            paidTv.setText(context.getString(R.string.received_cn) + (reportOrderVO.getDeldAmt()
                            .compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols.getCurrencySymbol
                            (context) + sumFormat.format(reportOrderVO
                            .getDeldAmt())));
                        } else {
                            paidTv.setText(context.getString(R.string.str_deliveried_amt) + (reportOrderVO.getDeldAmt()
                            .compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols.getCurrencySymbol
                            (context) + sumFormat.format(reportOrderVO
                            .getDeldAmt())));
                        }
                    }

                    //订金单合计金额
                    contactAmt.setText(context.getString(R.string.contract_amt_tip) + (reportOrderVO.getContractAmt()
                            .compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols.getCurrencySymbol(context) +
                            sumFormat.format(reportOrderVO.getContractAmt())));
                    
                    
                }
                // 累计欠款
                accumulated.setText(context.getString(R.string.me_print_sum_debt) + (reportOrderVO
                        .getUnPaidAmtSum().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols
                        .getCurrencySymbol(context) + sumFormat.format(reportOrderVO.getUnPaidAmtSum())));
            }
            else {
                if(TextUtils.isEmpty(reportOrderVO.getBatchNo()) && !"orderReceivePaymentAmt".equals(reportOrderVO
                        .getBizType()) && !"orderPayPaymentAmt".equals(reportOrderVO
                        .getBizType())) {
                    rightIcon.setVisibility(View.GONE);
                }
                else {
                    rightIcon.setVisibility(View.VISIBLE);
                }
                // For the two payment types the total-amount block stays hidden, and paidTv shows
                // the accumulated debt instead of a paid amount.
                totalAmt.setVisibility(View.GONE);
                // Here a zero reduce gets no special case: anything that is not a non-zero
                // increase shows the reduce wording in statusBar_bg, and getUnPaidAmtReduce must
                // then be non-null.
                if(reportOrderVO.getUnPaidAmtAdd() != null && reportOrderVO.getUnPaidAmtAdd().compareTo
                        (BigDecimal.ZERO) != 0) { // 未收款增加
                    // 未收货款
                    noPaidTv.setText(("clientAccount".equals(accountType) ? context.getString(R.string
                            .unPaidAmt_add_cn) : context.getString(R.string.unPaidAmt_add_vendor_cn)) + ":" + (reportOrderVO
                            .getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols
                            .getCurrencySymbol(context) + sumFormat.format(reportOrderVO.getUnPaidAmtAdd())));
                    
                    roundAngleImageView.setBackgroundColor(context.getResources().getColor(R.color.chuku));
                }
                else {
                    
                    // 未收货款减少
                    noPaidTv.setText(("clientAccount".equals(accountType) ? context.getString(R.string
                            .unPaidAmt_reduce_cn) : context.getString
                            (R.string.unPaidAmt_reduce_vendor_cn)) + (reportOrderVO
                            .getUnPaidAmtReduce().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols
                            .getCurrencySymbol(context) + sumFormat.format(reportOrderVO.getUnPaidAmtReduce())));
                    
                    roundAngleImageView.setBackgroundColor(context.getResources().getColor(R.color.statusBar_bg));
                }
                // 累计欠款
                paidTv.setText(context.getString(R.string.me_print_sum_debt) + (reportOrderVO
                        .getUnPaidAmtSum().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencySymbols
                        .getCurrencySymbol(context) + sumFormat.format(reportOrderVO.getUnPaidAmtSum())));
            }
            
            // Visibility is set in both branches so a recycled row never keeps a stale remark
            // line; an empty remark shows a dash.
            if(owner.getOwnerItemVO().isRemarkFlag()) {
                remarkLayout.setVisibility(View.VISIBLE);
                // 备注
                remark.setText(context.getString(R.string.remark_tip) + (TextUtils.isEmpty(reportOrderVO.getRemark()) ? "-" : reportOrderVO.getRemark()));
            }
            else {
                remarkLayout.setVisibility(View.GONE);
            }
        }
        else {
            view.findViewById(R.id.rl_sum).setVisibility(View.GONE);
            view.findViewById(R.id.rl_detail).setVisibility(View.VISIBLE);
            TextView deliveryReceivingOtherAmt = (TextView) view.findViewById(R.id.delivery_receiving_otherAmt);
            TextView deliveryReceivingClientName = (TextView) view.findViewById(R.id.delivery_receiving_clientName);
            TextView deliveryReceivingTotalAmt = (TextView) view.findViewById(R.id.delivery_receiving_totalAmt);
            //总金额
            StatementOrderVO statementOrderVO = statementDates.get(groupPosition).getOrderVOs().get(childPosition);
            String clientName = statementOrderVO.getClientName();
            // A null raw total prints as 0.00 after the currency symbol. getSum() must be
            // non-null, because the tax and discount are also read from it.
            BigDecimal mBigDecimal = statementOrderVO.getSum().getRawTotalAmt();
            deliveryReceivingTotalAmt.setText(CurrencySymbols.getCurrencySymbol(context) + detailFormat.format
                    (mBigDecimal == null ? BigDecimal.ZERO : mBigDecimal));
            //订单折扣、税
            double cheapAmt = statementOrderVO.getSum().getCheapAmt();//订单优惠
            double taxAmt = statementOrderVO.getSum().getTaxAmt();//订单税
            String taxStr = "";
            // Tax and discount are doubles compared with exact zero. A zero yields an empty
            // string, which the checks below treat as absent.
            if (taxAmt == 0) {
                taxStr = "";
            } else {
                taxStr = context.getString(R.string.str_tax) + CurrencySymbols.getCurrencySymbol(context) + detailFormat.format(taxAmt);
            }
            String cheapStr = "";
            if (cheapAmt == 0) {
                cheapStr = "";
            } else {
                cheapStr = context.getString(R.string.str_cheap_amt) + CurrencySymbols.getCurrencySymbol(context) + detailFormat.format(cheapAmt);
            }
            // With neither amount the line is hidden. With both it shows tax, four spaces, then
            // discount, e.g. tax 1.5 and discount 2 give str_tax plus symbol plus 1.50, four
            // spaces, then str_cheap_amt plus symbol plus 2.00. Tax alone shows only the tax, and
            // discount alone is handled by the separate check after this chain.
            if (TextUtils.isEmpty(taxStr) && TextUtils.isEmpty(cheapStr)) {
                deliveryReceivingOtherAmt.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(cheapStr)) {
                deliveryReceivingOtherAmt.setVisibility(View.VISIBLE);
                deliveryReceivingOtherAmt.setText(taxStr + "    " + cheapStr);
            } else if (!TextUtils.isEmpty(taxStr) && TextUtils.isEmpty(cheapStr)) {
                deliveryReceivingOtherAmt.setVisibility(View.VISIBLE);
                deliveryReceivingOtherAmt.setText(taxStr);
            }
            if (TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(cheapStr)) {
                deliveryReceivingOtherAmt.setVisibility(View.VISIBLE);
                deliveryReceivingOtherAmt.setText(cheapStr);
            }
            deliveryReceivingClientName.setText(clientName);
        }
        
        return view;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every child row be selected and receive child click events from the
        // expandable list.
        return true;
    }
    
}
