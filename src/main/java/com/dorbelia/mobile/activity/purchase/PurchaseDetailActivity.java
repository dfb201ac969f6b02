/*
 * Sets up the shared sales/purchase detail screen for purchase orders. onCreate sets the order
 * type and flags before the base creation runs, and initViews shows or hides purchase rows and
 * relabels fields after the base setup. Tapping the associated receive entry opens either a list
 * of receive orders or one receive detail, chosen from the logistics order id; on an OK result,
 * both of those screens cause the order to reload. The delete hook checks permission and
 * overpayment before asking for confirmation. createReturnIntent prepares the order to be copied
 * into a new purchase screen.
 */
package com.dorbelia.mobile.activity.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.sales.BaseSalesPurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.PurchaseActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.utility.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购单详情页面。
 */
public class PurchaseDetailActivity extends BaseSalesPurchaseDetailActivity {

    private Type stringType = new TypeToken<String>() {}.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate so they are already in place while the
        // base class's creation runs.
        orderType = "purchase";
        isProcessing = true;
        isSales = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageRouteName() {
        return "PurchaseDetailActivity";
    }

    @Override
    protected void initViews() {
        // The base setup runs first, so every visibility and label set below overrides the base
        // defaults.
        super.initViews();
        iv_client_right.setVisibility(View.VISIBLE);

        //计划付款日期，收货日期。
        rl_plan_date.setVisibility(View.VISIBLE);
        tv_plan_date_label.setText(getString(R.string.plan_pay_money_date));
        rl_sale_purchase_date.setVisibility(View.VISIBLE);
        tv_sale_purchase_date_label.setText(getString(R.string.receiving_date));
        tv_delivery_date_label.setText(getString(R.string.str_purchase_date));

        //采购单编号
        tv_order_number.setText(getString(R.string.purchase_number));
        et_order_number.setHint(getString(R.string.purchase_number));

        //税率栏。
        rl_vat.setVisibility(View.VISIBLE);
        //添加商品按钮。
        iv_add_product.setVisibility(View.VISIBLE);

        ll_return_bill_other_setting.setVisibility(View.GONE);

        ll_sale_purchase_bill.setVisibility(View.VISIBLE);
        //已付栏。
        rl_paid_amt.setVisibility(View.VISIBLE);
        tv_yijingAmt.setText(getString(R.string.paid_amt));
        //其他付款项。
        rl_other_amt.setVisibility(View.GONE);
        rl_reject.setVisibility(View.GONE);

        //销售转采购单
        tv_sales_to_purchase_label.setText(getResources().getString(R.string.about_sale_order));
        //采购单关联的收货单。
        rl_associate_receive.setVisibility(View.VISIBLE);
        tv_associate_receive.setText(getString(R.string.about_receive_order));

        switchText.setText(getString(R.string.go_on_purchase));
    }

    /*通过物流单号打开关联的收货单，多个时打开收货单列表。*/
    @Override
    protected void openEmailPage() {
        String logisticsOrderId = order.getLogisticsOrderId();
        // The id can hold several receive ids separated by commas; for example, "12,34" splits
        // into 2 parts and opens the sorted receive list with request code 1100.
        if (!TextUtils.isEmpty(logisticsOrderId) && logisticsOrderId.contains(",")) {
            if (logisticsOrderId.split(",").length > 1) {
                startActivityForResult(BillListSortActivity.createIntent(activity, orderType,
                        "receive", orderId, true), 1100);
            } else {
                // A single id opens its receive detail only if the permission check on the receive
                // order's creator allows access to the purchase module.
                if (OrderPermission.getInstance().canAccessModule(activity, order.getRecvDelyOrderCreateBy(),
                        "purchase", true)) {
                    Intent intent = new Intent(activity, ReceiveDetailActivity.class);
                    intent.putExtra("orderId", logisticsOrderId);
                    // Request code 1101 is matched in onActivityResult so the order reloads when
                    // that screen returns OK.
                    startActivityForResult(intent, 1101);
                }
            }
        } else if (!TextUtils.isEmpty(logisticsOrderId)) {
            if (OrderPermission.getInstance().canAccessModule(activity, order.getRecvDelyOrderCreateBy(),
                    "purchase", true)) {
                Intent intent = new Intent(activity, ReceiveDetailActivity.class);
                intent.putExtra("orderId", logisticsOrderId);
                startActivityForResult(intent, 1101);
            }
        } else {
            // A null or empty id means no receive order is linked, so only a toast is shown.
            ToastUtil.showToast(activity, getString(R.string.this_purchase_not_receivingOrder));
        }
    }

    @Override
    protected void onLoadHook() {
        // Nothing happens unless the order's creator and type allow deletion.
        if (OrderPermission.getInstance().canDelete(activity, createBy, orderType, true)) {
            pendingDialogAction = 4;
            // When checkOverpaid returns false, a money-check warning replaces the plain delete
            // prompt; isSales is false on this screen, so the pay-side text is used.
            if (!checkOverpaid("delete", false)) {
                String tipMsg = isSales ? getString(R.string.order_money_check_receive) : getString(R.string.order_money_check_pay);
                showConfirmDialog(tipMsg);
            } else {
                showConfirmDialog(getString(R.string.sure_delete));
            }
        }
    }

    @Override
    public Intent createReturnIntent() {
        // Gathers the product id of every detail line, or stays empty when the order has no
        // details.
        List<Long> postProIdList = new ArrayList<>();
        if (order != null && order.getDetails() != null && !order.getDetails().isEmpty()) {
            for (OrderDetailVO orderDetailVO : order.getDetails()) {
                postProIdList.add(orderDetailVO.getProduct().getId());
            }
        }
        order.setLocalPostProIdList(postProIdList);
        // Order numbers are blanked so the copied purchase does not carry over this order's
        // number.
        order.setOrderNumber("");
        order.setCompareOrderNumber("");
        return new Intent(PurchaseDetailActivity.this, PurchaseActivity.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the receive list (1100) and the single receive detail (1101) reload the order by
        // number, and only on RESULT_OK; any other request code just falls through after the base
        // handling.
        switch (requestCode) {
            case 1100:
                if (Activity.RESULT_OK == resultCode) {
                    loadOrderByNumber();
                }
                break;
            case 1101:
                if (Activity.RESULT_OK == resultCode) {
                    loadOrderByNumber();
                }
                break;
        }
    }
}
