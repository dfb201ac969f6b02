/*
 * Thin host screen that hands layout, setup, amount loading, result handling and back navigation
 * to EditPaymentViewBinding and logs the time spent on screen. onCreate builds the binding, sets
 * its layout, attaches the activity and supplies owner info and pay way before onInit. onResume
 * records a timestamp and reloads the client amount. onDestroy sends the access log and releases
 * the amount dialog. startPaymentForResult is the launcher that packs the extras.
 */
package com.dorbelia.mobile.activity.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.payreceive.ui.widget.EditPaymentViewBinding;
import com.dorbelia.mobile.utility.AccessLogUtils;

public class EditPaymentActivity extends BaseActivity implements EditPaymentViewBinding.PaymentView {

    private EditPaymentViewBinding paymentBinding;

    /**
     * Set on each onResume, so the duration logged in onDestroy covers only the latest resumed
     * stretch.
     */
    private long resumeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = EditPaymentActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        paymentBinding = EditPaymentViewBinding.create(this);
        setContentView(paymentBinding.getLayoutId());
        activity = this;
        paymentBinding.attach(activity);
        // Owner info and pay way are handed over before onInit runs.
        paymentBinding.setOwnerAndPayWay(getOwnerInfo(), findPayWay(0l, true));
        paymentBinding.onInit();
    }

    @Override
    protected void onResume() {
        resumeTime = System.currentTimeMillis();
        super.onResume();
        paymentBinding.loadClientAmt();
    }

    @Override
    protected void onDestroy() {
        long endTime = System.currentTimeMillis();
        // Integer division truncates to whole seconds, so 2999 ms is logged as 2.
        long diffSecond = (endTime - resumeTime) / 1000;
        AccessLogUtils.sendAccessLog(activity, diffSecond, "收款详情", "收款详情", 11L);

        // The dialog is released and cleared so its resources are not held past destruction.
        if (paymentBinding.amountDialog != null) {
            paymentBinding.amountDialog.release();
            paymentBinding.amountDialog = null;
        }
        super.onDestroy();
    }

    /**
     * context is cast to Activity, so callers must pass an Activity. Note the keys: galleryPath
     * goes under "onekeyPayment" and supplierClientId under "originalOutPaidAmt".
     */
    public static void startPaymentForResult(Context context,
                                             boolean isPayment,
                                             String clientUnPaidAmt,
                                             String clientId,
                                             int position,
                                             String galleryPath,
                                             String supplierUnPaidAmt,
                                             String supplierClientId,
                                             int requestCode) {
        Intent it = new Intent(context, EditPaymentActivity.class);
        Bundle bd = new Bundle();
        bd.putBoolean("fromOrder", isPayment);
        bd.putString("unPaidAmt", clientUnPaidAmt);
        bd.putString("flag", clientId);
        bd.putInt("pos", position);
        bd.putString("onekeyPayment", galleryPath);
        bd.putString("outPaidAmt", supplierUnPaidAmt);
        bd.putString("originalOutPaidAmt", supplierClientId);
        it.putExtras(bd);
        ((Activity) context).startActivityForResult(it, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the binding; super.onActivityResult is not called.
        paymentBinding.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed finishes the activity, so anything it records happens
        // while the screen is still open.
        paymentBinding.finishWithResult();
        super.onBackPressed();
    }

}
