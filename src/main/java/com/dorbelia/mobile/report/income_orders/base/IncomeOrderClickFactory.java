/*
 * Builds the child-click handler for an expandable list of capital flow groups and their detail
 * rows, turning a tapped row into navigation to an order, fee or payment screen. On each click the
 * handler reads the row's detail object, packs its fields and the report's date range into one
 * Bundle, and puts any batch list in a keyed store. When the caller's activityType is the fund
 * flow report, rows with batches open a further detail list. Rows without batches are routed by
 * bizType to a detail screen, each route guarded by a permission check and, for delivery and
 * receive orders, by the delivery-model flag.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.FundFlowDetailsListReportActivity;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.cache.TransDataWithKeyStore;
import com.dorbelia.mobile.cache2.CapitalFlowHolder;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.utility.ToastUtil;

import java.util.List;

public class IncomeOrderClickFactory {
    /**
     * The listener captures the passed list, params and flags, so it reads capitalFlowVOs at click
     * time rather than at creation. params must be a ReportQueryVO, or the casts in the handler
     * throw ClassCastException.
     */
    public static ExpandableListView.OnChildClickListener createChildClickListener(
            final Activity activity, final List<CapitalFlowVO> capitalFlowVOs, final String activityType, final PageParams params, final boolean isDeliveryModelOpen) {
        ExpandableListView.OnChildClickListener onChildClick = new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                Intent intent = new Intent();
                Bundle extras = new Bundle();
                // groupPosition indexes capitalFlowVOs and childPosition indexes that group's
                // detail list, so both lists must match what the adapter shows or get() throws
                // IndexOutOfBoundsException.
                CapitalFlowDetailVO detailVO = capitalFlowVOs.get(groupPosition).getDetailVOs().get(childPosition);
                extras.putString("title", detailVO.getPayWay());
                // clientId is sent only for a positive id; a null or 0 id leaves the key out
                // entirely rather than sending an empty value.
                if (detailVO.getClientId() != null && detailVO.getClientId() > 0)
                    extras.putString("clientId", String.valueOf(detailVO.getClientId()));
                extras.putString("orderNumber", detailVO.getOrderNumber());
                extras.putString("beginDate", ((ReportQueryVO) params).getBeginDate());
                extras.putString("endDate", ((ReportQueryVO) params).getEndDate());
                extras.putString("activityType", activityType);
                extras.putString("bizType", detailVO.getBizType());
                extras.putString("date", detailVO.getDate());
                // This string form of the order id is overwritten in each bizType branch below by
                // getOrderId() as returned; only the batch route keeps it.
                extras.putString("orderId", String.valueOf(detailVO.getOrderId()));

                // The batch list is stored under the key CapitalFlowDetailVOs before any routing,
                // so the store is written even when the click then opens no screen.
                if (detailVO.getBatchs() != null) {
                    TransDataWithKeyStore.getInstance(true).putData(detailVO.getBatchs(), "CapitalFlowDetailVOs");
                }
                // Only the fund flow report is routed; for any other activityType the handler
                // starts nothing but still reports the click as handled.
                if (!TextUtils.isEmpty(activityType) && activityType.equals("FundFlowReportActivity")) {//收支明细报表
                    if (detailVO.getBatchs() != null) {
                        // Rows that carry batches go to the list screen, and the detail object
                        // itself is handed over through CapitalFlowHolder rather than inside the
                        // Bundle.
                        intent.setClass(activity, FundFlowDetailsListReportActivity.class);
                        CapitalFlowHolder.getInstance().setCapitalFlowDetail(detailVO);
                        extras.putString("activityType", activityType);
                        extras.putString("beginDate", ((ReportQueryVO) params).getBeginDate());
                        extras.putString("endDate", ((ReportQueryVO) params).getEndDate());
                        intent.putExtras(extras);
                        activity.startActivity(intent);
                    } else {
                        String bizType = detailVO.getBizType();
                        // The creator value, despite the variable name, is what the two payment
                        // checks below receive as their first argument, while the other module
                        // checks pass an empty string.
                        String clientId = detailVO.getCreateBy();

                        // All nine checks run before the bizType is known, so each click evaluates
                        // every one even though at most one result is used.
                        boolean salesCheck = OrderPermission.getInstance().canAccessModule(activity, "", "sales", false);
                        boolean purchaseCheck = OrderPermission.getInstance().canAccessModule(activity, "", "purchase", false);
                        boolean receiveCheck = OrderPermission.getInstance().canAccessModule(activity, "", "receive", false);
                        boolean deliveryCheck = OrderPermission.getInstance().canAccessModule(activity, "", "delivery", false);
                        boolean salesReturnCheck = OrderPermission.getInstance().canAccessModule(activity, "", "salesRefund", false);
                        boolean purchaseReturnCheck = OrderPermission.getInstance().canAccessModule(activity, "", "purchaseRefund", false);
                        // quickCheck comes from PermissionManager rather than OrderPermission and
                        // gates both fee routes, feeIncome and expensePayment.
                        boolean quickCheck = PermissionManager.getInstance().hasPermission(activity, "", "", false);

                        boolean salespayCheck = OrderPermission.getInstance().canAccessModule(activity, clientId, "salespay", false);
                        boolean purchasepayCheck = OrderPermission.getInstance().canAccessModule(activity, clientId, "purchasepay", false);

                        // A null or empty bizType, or one matching none of the names below, falls
                        // through with no screen and no toast.
                        if (!TextUtils.isEmpty(bizType)) {
                            // These three bizType values share one route, opening the quick sales
                            // detail screen under the sales permission.
                            if ("ocring".equals(bizType)
                                    || "kfocr".equals(bizType)
                                    || "enclosure".equals(bizType)) {//OCR识别 ，OCR，附件
                                if (salesCheck) {
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, QuickSalesDetailActivity3.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                            } else if ("salesOrder".equals(bizType)) {//销售订单
                                if (salesCheck) {
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, SalesDetailActivity.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                            } else if ("ocred".equals(bizType)) {//OCR识别订单
                                // Recognised OCR orders open the handling screen instead of the
                                // quick sales detail used above, still under the sales permission.
                                if (salesCheck) {
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, OCRHandleActivity3.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));

                            } else if ("purchaseOrder".equals(bizType)) {//采购订单
                                if (purchaseCheck) {
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, PurchaseDetailActivity.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                            } else if ("purchaseRefund".equals(bizType)) { //采购退货单
                                if (purchaseReturnCheck) {
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, PurchaseReturnBillDetailActivity.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));

                            } else if ("salesRefund".equals(bizType)) {//销售退货订单
                                if (salesReturnCheck) {
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, SalesReturnBillDetailActivity.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));

                            } else if ("deliveryOrder".equals(bizType)) {//出货单
                                // The delivery-model flag is checked before the permission, so
                                // with the model closed the user sees the closed-model message
                                // even without delivery rights.
                                if (!isDeliveryModelOpen) {
                                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_sorry_delivery_model_is_closed));

                                } else if (deliveryCheck) {
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, DeliveryDetailActivity.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                            } else if ("receiveOrder".equals(bizType)) {//收货订单
                                // Receive orders depend on the same delivery-model flag as
                                // delivery orders but show their own closed-model message.
                                if (!isDeliveryModelOpen) {
                                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_sorry_receive_model_is_closed));

                                } else if (receiveCheck) {
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, ReceiveDetailActivity.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                            } else if ("feeIncome".equals(bizType)) {//费用收入
                                if (quickCheck) {
                                    // The two fee branches differ only in this cashFlowType extra,
                                    // feeIncome here and expensePayment below; both open
                                    // FeelistDetailActivity.
                                    extras.putString("cashFlowType", "feeIncome");
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, FeelistDetailActivity.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                            } else if ("expensePayment".equals(bizType)) {//费用支出
                                if (quickCheck) {
                                    extras.putString("cashFlowType", "expensePayment");
                                    extras.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, FeelistDetailActivity.class);
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                            } else if ("orderReceivePaymentAmt".equals(bizType)) {//销售订单收款
                                if (salespayCheck) {
                                    // Payment rows skip the Bundle and use
                                    // PayReceiveActivity.start. Here a null client id becomes an
                                    // empty string while 0 is passed as "0", whereas the Bundle
                                    // above omits any non-positive id.
                                    String clientId2 = detailVO.getClientId() != null ? String.valueOf(detailVO.getClientId()) : "";
                                    PayReceiveActivity.start(activity, clientId2, detailVO.getClientName(), "customer", detailVO.getOrderId(), detailVO.getCreateBy());
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                            } else if ("orderPayPaymentAmt".equals(bizType)) {//采购订单付款
                                // The purchase payment route mirrors the sales one but passes
                                // vendor instead of customer and is gated by the purchasepay
                                // check.
                                if (purchasepayCheck) {
                                    String clientId2 = detailVO.getClientId() != null ? String.valueOf(detailVO.getClientId()) : "";
                                    PayReceiveActivity.start(activity, clientId2, detailVO.getClientName(), "vendor", detailVO.getOrderId(), detailVO.getCreateBy());
                                } else
                                    ToastUtil.showToast(activity, activity.getString(R.string.no_this_permission));
                            }
                        }
                    }
                }
                // Returning true consumes the click on every path, including denied, closed and
                // unmatched rows, so ExpandableListView does no default handling.
                return true;
            }
        };
        return onChildClick;
    }

}
