/*
 * Builds the click listener for capital flow list rows, which opens a detail screen chosen from
 * the clicked row. A row that has both a batch number and a batch list goes to the income and
 * expense detail screen after a module permission check. Before that screen starts, the row is
 * stored in the shared CapitalFlowHolder. Any other row is routed by its bizType to a sales,
 * purchase, return, delivery, receive, fee or pay and receive screen, each behind its own
 * permission flag. A denied permission shows a toast instead, and an empty or unrecognised bizType
 * does nothing.
 */
package com.dorbelia.mobile.report.income_expense.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.second.IncomeExpenseDetailActivity;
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
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.cache2.CapitalFlowHolder;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.utility.ToastUtil;
import com.mob.tools.utils.Strings;

import java.util.List;

/**
 * Holds no state; its only member is the static factory below, so one listener can be built per
 * list.
 */
public class CapitalFlowClickHelper {
    /**
     * The listener keeps the given arguments and reads details.get(position) on every click, so
     * the list must be the same one, in the same order, that the adapter shows. pageParams is cast
     * to ReportQueryVO only in the batch branch, and a different type would throw
     * ClassCastException there on click.
     */
    public static AdapterView.OnItemClickListener createItemClickListener(
            final Activity activity,
            final List<CapitalFlowDetailVO> details,
            final String activityType,
            final PageParams pageParams,
            final String keyword,
            final boolean deliveryEnable
    ) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new Intent and Bundle are made on each click, so extras from one click never
                // leak into the next.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Both conditions must hold: a row with a batch number but a null batch list falls
                // through to the bizType routing below.
                if (!TextUtils.isEmpty(details.get(position)
                        .getBatchNumber()) && details.get(position)
                        .getBatchs() != null) {
                    // The check passes empty owner and module strings, the same arguments used for
                    // the fee permission further down.
                    if (PermissionManager.getInstance()
                            .canAccessModule(activity, "", "", false)) {
                        // The row is put into the holder before startActivity. The bundle below
                        // carries only strings, not the row object.
                        CapitalFlowHolder.getInstance()
                                .setItem(details.get(position));
                        intent.setClass(activity, IncomeExpenseDetailActivity.class);
                        bundle.putString("activityType", activityType);
                        // The date range comes from the current query object, so the detail screen
                        // opens with the same range the report was run with.
                        bundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
                        bundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
                        bundle.putString("batchNumber", details.get(position)
                                .getBatchNumber());
                        bundle.putString("searchContent", keyword);
                        bundle.putString("clientname", details.get(position)
                                .getClientName());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                    }
                } else {
                    // The row creator is used only for the two pay permission checks and as the
                    // last argument to PayReceiveActivity.start.
                    String ownerId = details.get(position)
                            .getCreateBy();
                    //订单权限
                    boolean isSalesPermission = OrderPermission.getInstance()
                            .canAccessModule(activity, "", "sales", false);
                    // Every permission flag is evaluated on each click before bizType is even
                    // read, although at most one of them decides the outcome.
                    boolean isPurchasePermission = OrderPermission.getInstance()
                            .canAccessModule(activity, "", "purchase", false);
                    boolean isReceivePermission = OrderPermission.getInstance()
                            .canAccessModule(activity, "", "receive", false);
                    boolean isDeliveryPermission = OrderPermission.getInstance()
                            .canAccessModule(activity, "", "delivery", false);
                    boolean isSalesRefundPermission = OrderPermission.getInstance()
                            .canAccessModule(activity, "", "salesRefund", false);
                    boolean isPurchaseRefundPermission = OrderPermission.getInstance()
                            .canAccessModule(activity, "", "purchaseRefund", false);
                    // Fee rows are checked through PermissionManager, not OrderPermission, with
                    // the same empty arguments as the batch check.
                    boolean isFeesPermission = PermissionManager.getInstance()
                            .canAccessModule(activity, "", "", false);
                    //收付款权限按创建人判断
                    boolean isSalesPayPermission = OrderPermission.getInstance()
                            .canAccessModule(activity, ownerId, "salespay", false);
                    // Unlike the order flags, the pay flags pass ownerId, so two rows with the
                    // same bizType can give different results depending on who created them.
                    boolean isPurchasePayPermission = OrderPermission.getInstance()
                            .canAccessModule(activity, ownerId, "purchasepay", false);

                    String bizType = details.get(position)
                            .getBizType();
                    // With an empty or null bizType, nothing happens at all: no screen opens and
                    // no toast appears.
                    if (!TextUtils.isEmpty(bizType)) {
                        // Three bizType values share the sales permission and the same quick sales
                        // detail screen.
                        if ("ocring".equals(bizType) || "kfocr".equals(bizType) || "enclosure".equals(bizType)) {
                            if (isSalesPermission) {
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());// 订单详情
                                intent.setClass(activity, QuickSalesDetailActivity3.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }

                        } else if (bizType.equals("salesOrder")) {
                            if (isSalesPermission) {
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());// 订单详情
                                intent.setClass(activity, SalesDetailActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (bizType.equals("ocred")) {
                            // The row opens OCRHandleActivity3 with its orderId, gated by the
                            // sales permission.
                            if (isSalesPermission) {
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());// 订单详情
                                intent.setClass(activity, OCRHandleActivity3.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (bizType.equals("purchaseOrder")) {
                            // Purchase orders use their own permission flag, not the sales one.
                            if (isPurchasePermission) {
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());// 订单详情
                                intent.setClass(activity, PurchaseDetailActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (bizType.equals("purchaseRefund")) {
                            // Purchase returns are gated by the purchase refund flag and open the
                            // purchase return bill screen.
                            if (isPurchaseRefundPermission) {
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());// 订单详情
                                intent.setClass(activity, PurchaseReturnBillDetailActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (bizType.equals("salesRefund")) {
                            // Sales returns are gated by the sales refund flag and open the sales
                            // return bill screen.
                            if (isSalesRefundPermission) {
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());// 订单详情
                                intent.setClass(activity, SalesReturnBillDetailActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (bizType.equals("deliveryOrder")) {
                            // deliveryEnable is checked before the permission, so a closed module
                            // shows its own message even to a user who has delivery permission.
                            if (!deliveryEnable) {
                                ToastUtil.showToast(
                                        activity,
                                        activity.getResources()
                                                .getString(R.string.str_sorry_delivery_model_is_closed)
                                );
                            } else if (isDeliveryPermission) {
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());// 订单详情
                                intent.setClass(activity, DeliveryDetailActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (bizType.equals("receiveOrder")) {
                            // Receive rows depend on the same deliveryEnable flag as delivery rows
                            // but show the receive-specific closed message.
                            if (!deliveryEnable) {
                                ToastUtil.showToast(
                                        activity,
                                        activity.getResources()
                                                .getString(R.string.str_sorry_receive_model_is_closed)
                                );
                            } else if (isReceivePermission) {
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());// 订单详情
                                intent.setClass(activity, ReceiveDetailActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (bizType.equals("feeIncome")) {
                            if (isFeesPermission) {
                                // Both fee types open the same FeelistDetailActivity, and
                                // cashFlowType is what tells that screen whether the row is income
                                // or an expense payment.
                                bundle.putString("cashFlowType", "feeIncome");
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());
                                intent.setClass(activity, FeelistDetailActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (bizType.equals("expensePayment")) {
                            if (isFeesPermission) {
                                // This branch is the same as feeIncome except for the cashFlowType
                                // value.
                                bundle.putString("cashFlowType", "expensePayment");
                                bundle.putString("orderId", details.get(position)
                                        .getOrderId());
                                intent.setClass(activity, FeelistDetailActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if ("orderReceivePaymentAmt".equals(bizType)) {
                            // For example, client id 1024 is passed as "1024", and a null client
                            // id is passed as an empty string rather than null.
                            if (isSalesPayPermission) {
                                String clientId;
                                if (details.get(position)
                                        .getClientId() != null) {
                                    clientId = String.valueOf(details.get(position)
                                            .getClientId());
                                } else {
                                    clientId = "";
                                }
                                // "customer" marks the receiving side; the purchase branch below
                                // passes "vendor" with the same argument order.
                                PayReceiveActivity.start(
                                        activity,
                                        clientId,
                                        details.get(position)
                                                .getClientName(),
                                        "customer",
                                        details.get(position)
                                                .getOrderId(),
                                        ownerId
                                );
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        } else if ("orderPayPaymentAmt".equals(bizType)) {
                            // This branch mirrors the receive payment branch but uses the purchase
                            // pay permission and the "vendor" party type.
                            if (isPurchasePayPermission) {
                                String clientId;
                                if (details.get(position)
                                        .getClientId() != null) {
                                    clientId = String.valueOf(details.get(position)
                                            .getClientId());
                                } else {
                                    clientId = "";
                                }
                                PayReceiveActivity.start(
                                        activity,
                                        clientId,
                                        details.get(position)
                                                .getClientName(),
                                        "vendor",
                                        details.get(position)
                                                .getOrderId(),
                                        ownerId
                                );
                            } else {
                                ToastUtil.showToast(activity, Strings.getString(R.string.no_this_permission));
                            }
                        }
                    }
                }
            }
        };
    }

}
