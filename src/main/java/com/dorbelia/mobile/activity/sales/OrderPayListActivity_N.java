/*
 * A thin payment-list screen that hands its work to OrderPayListViewBinding. The binding supplies
 * the layout id, is attached once activity is set, and is initialised in onCreate. It saves the
 * result on back, receives every activity result, and is detached on destroy. start launches the
 * screen for a result, with the sync flag and request code as extras.
 */
package com.dorbelia.mobile.activity.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.payreceive.ui.widget.OrderPayListViewBinding;
import com.dorbelia.mobile.utility.AccessLogUtils;

/**
 * 订单收款列表Activity
 */
public class OrderPayListActivity_N extends BaseActivity implements OrderPayListViewBinding.PayListView {

    private long resumeTime;

    private OrderPayListViewBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = OrderPayListActivity_N.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView, because it supplies the layout id.
        binding = OrderPayListViewBinding.create(this);
        setContentView(binding.getLayoutId());
        activity = this;
        binding.attach(activity);
        binding.onInit();
    }

    /**
     * The context must be an Activity, or the cast below throws ClassCastException. requestCode is
     * sent both as an extra and as the request code.
     */
    public static void start(Context context, boolean hasSyncServer, int requestCode) {
        Intent intent = new Intent(context, OrderPayListActivity_N.class);
        Bundle dataBundle = new Bundle();
        dataBundle.putBoolean("hasSyncServer", hasSyncServer);
        dataBundle.putInt("requestCode", requestCode);
        intent.putExtras(dataBundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        resumeTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        long leaveTime = System.currentTimeMillis() - resumeTime;
        // Whole seconds since the last onResume, sent to the access log.
        long stayTime = leaveTime / 1000L;
        AccessLogUtils.sendAccessLog(activity, stayTime, "收款",
                "收款", 11L);
        binding.detach();
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Saving runs before super.onBackPressed closes the screen.
        binding.saveResult();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is passed to the binding; super is not called.
        binding.onActivityResult(requestCode, resultCode, data);

    }

}
