/*
 * Converts translated on-screen labels back into field codes, and order type codes into translated
 * titles. toSortField compares the label against one string resource after another in an else-if
 * chain, so the first branch whose text matches decides the result. getOrderTypeLabel maps fixed
 * type codes to resource strings. Both return an empty string when nothing matches.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;

import com.dorbelia.mobile.R;

public class OrderTitleUtils {
    
    /**
     * showName must be non-null, since every branch calls equals on it. orderType is read only by
     * the three branches that split on it, and there it must be non-null too. Several label pairs
     * share one field; for example, both deliveried and received give deldAmt.
     */
    public static String toSortField(String showName,String orderType,Activity activity){
        String filed="";
        // If two resources render to the same text, the earlier branch wins, so moving a branch
        // can change the field a shared label returns.
        if(showName.equals(activity.getString(R.string.order_number_sort)) || showName.equals(activity.getString(R.string.order_number_tip))){
            filed="orderNumber";
        }else if(showName.equals(activity.getString(R.string.str_report_filter_date))){
            filed="orderDate";
        }else if(showName.equals(activity.getString(R.string.money))){
            filed="amt";
        }
        else if(showName.equals(activity.getString(R.string.company_setting_item_remark))){
            filed="remark";
        }else if (showName.equals(activity.getString(R.string.clientname)) || showName.equals(activity.getString(R.string.suppliername))) {
            filed = "name";
        } else if (showName.equals(activity.getString(R.string.contract_amt))) {
            filed = "contractAmt";
        } else if (showName.equals(activity.getString(R.string.phone))) {
            filed = "telephone";
        } else if (showName.equals(activity.getString(R.string.deliveried)) || showName.equals(activity.getString(R.string.received))) {
            filed = "deldAmt";
            // paidAmt
        } else if (showName.equals(activity.getString(R.string.receivablesed)) || showName.equals(activity.getString(R.string.paidAmt))) {
            filed = "paidAmt";
        } else if (showName.equals(activity.getString(R.string.str_order_wait))) {
            // 判断 客户的待收款和收款单的待核销
            if(orderType.equals(activity.getString(R.string.state))) {
                filed = "waitSalesPaid";
            } else {
                filed = "wait";
            }
        } else if (showName.equals(activity.getString(R.string.unreceivables))) {
            // 判断 客户的未收款和收款单的未核销
            if(orderType.equals("client")) {
                filed = "unpaidAmt";
            } else {
                filed = "noSalesPaid";
            }
        } else if (showName.equals(activity.getString(R.string.str_someSalesPaid))) {
            filed = "someSalesPaid";
        } else if (showName.equals(activity.getString(R.string.str_allSalesPaid))) {
            filed = "allSalesPaid";
        } else if (showName.equals(activity.getString(R.string.str_overchargeSalesPaid))) {
            filed = "overchargeSalesPaid";
        } else if (showName.equals(activity.getString(R.string.str_unDelivered))) {
            filed = "unDelivered";
        } else if (showName.equals(activity.getString(R.string.str_partialDelivered))) {
            filed = "partialDelivered";
        } else if (showName.equals(activity.getString(R.string.str_allDelivered))) {
            filed = "allDelivered";
        } else if (showName.equals(activity.getString(R.string.str_stop))) {
            filed = "stop";
        } else if (showName.equals(activity.getString(R.string.str_noPurchasePaid))) {
            // 判断 供应商的未付款 和付款单的未核销
            if(orderType.equals("client")) {
                filed = "unpaidAmt";
            } else {
                filed = "noPurchasePaid";
            }
        } else if (showName.equals(activity.getString(R.string.str_somePurchasePaid))) {
            filed = "somePurchasePaid";
        } else if (showName.equals(activity.getString(R.string.str_allPurchasePaid))) {
            filed = "allPurchasePaid";
        } else if (showName.equals(activity.getString(R.string.str_overchargePurchasePaid))) {
            filed = "overchargePurchasePaid";
        } else if (showName.equals(activity.getString(R.string.str_unReceived))) {
            filed = "unReceived";
        } else if (showName.equals(activity.getString(R.string.str_partialReceived))) {
            filed = "partialReceived";
        } else if (showName.equals(activity.getString(R.string.str_allReceived))) {
            filed = "allReceived";
        } else if (showName.equals(activity.getString(R.string.collections_date)) || showName.equals(activity.getString(R.string.pay_date))) {
            filed = "payDate";
        } else if (showName.equals(activity.getString(R.string.collections_amt))|| showName.equals(activity.getString(R.string.pay_amt))) {
            // Collection and payment amounts map to paidAmt, the same field as the receivablesed
            // and paidAmt labels above, which are matched first if their texts coincide.
            filed = "paidAmt";
        } else if(showName.equals(activity.getString(R.string.num_receive)) || showName.equals(activity.getString(R.string.num_pay))){
            filed = "orderNumber";
        }else if(showName.equals(activity.getString(R.string.pre_pay)) || showName.equals(activity.getString(R.string.pr_btn_yushoukuan))){
            filed = "advanceAmt";
        }else if(showName.equals(activity.getString(R.string.receipt_way)) || showName.equals(activity.getString(R.string.pay_way))){
            filed = "payWay";
        }else if(showName.equals(activity.getString(R.string.str_order_type_category))){
            filed = "orderPaymentAmtType";
        }
        // An unmatched label, including an empty one, returns an empty string rather than null.
        return filed;
    }
    
    /**
     * 根据type 返回订单类型名
     * @param type
     * @return
     */
    public static String getOrderTypeLabel(String type, Activity activity){
        // Codes are compared with the literal on the left, so a null type falls through every
        // branch to the empty string.
        String orderTypeName="";
        // Five different codes all get the sales order title.
        if("normal".equals(type) ||"kfocr".equals(type) ||"ocring".equals(type) ||"ocred".equals(type) ||"enclosure".equals(type) ){
            orderTypeName=activity.getString(R.string.sale_order);
        }else if("purchase".equals(type)){
            orderTypeName=activity.getString(R.string.purchase_order);
        }
        else if("salesRefund".equals(type) || "purchaseRefund".equals(type)){
            // Sales and purchase refunds share one title.
            orderTypeName=activity.getString(R.string.str_refund_order);
        }else if("process".equals(type)){
            orderTypeName=activity.getString(R.string.process_order);
        }
        else if("orderPayPaymentAmt".equals(type)){
            orderTypeName=activity.getString(R.string.pay_receive_pay_title);
            }else if("orderReceivePaymentAmt".equals(type)){
            orderTypeName=activity.getString(R.string.pay_receive_receive_title);
        }
        else {
            orderTypeName="";
        }
        return orderTypeName;
    }
    
    
}
