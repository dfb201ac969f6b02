/*
 * Shows the detail of one remind document by handing the screen's work to a
 * DeliveryReceivingDetailsItemViewBinding2. onCreate builds and configures the binding, then calls
 * onReady. The lifecycle and HTTP hooks inherited from BaseHttpActivity forward to the binding,
 * and the request tag flavor decides which responses it takes.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;

/**
 * 提醒单据详情视图Activity
 */
public class DeliveryReceivingDetailsItemActivity_N2 extends BaseHttpActivity implements DeliveryRemindCallback {

    private DeliveryReceivingDetailsItemViewBinding2 viewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and before refreshYards, which passes it on as the request
        // tag.
        flavor = DeliveryReceivingDetailsItemActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Must run before initData and onResume, because both use viewBinding.
        refreshYards();
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the remind data is reloaded after
        // returning from another screen.
        viewBinding.loadRemindData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Called on each focus gain, not once, so the popup setup runs again whenever the
            // window gets focus back.
            viewBinding.initKeyboardPopup();
        }
    }

    protected void refreshYards() {
        viewBinding = new DeliveryReceivingDetailsItemViewBinding2(this);
        viewBinding.setExtraValue("");
        viewBinding.setActivityType("");
        viewBinding.setOwnerVO(ownerVO);
        viewBinding.setHttpClient(httpClient);
        viewBinding.setRequestTag(flavor);
        viewBinding.setCallback(this);
    }

    protected void initData() {
        viewBinding.onReady();
    }

    @Override
    protected boolean acceptsEventCode(String flavor) {
        return viewBinding.matchesRequest(flavor);
    }

    @Override
    protected void handleResult(HttpResult result) {
        viewBinding.onHttpResult(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewBinding.handleActivityResult(requestCode, data);
    }
}
