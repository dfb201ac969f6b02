/*
 * Purchase discount screen built on the shared discount setting screen: it sets the title and the
 * vendor client type before the base refresh, then stores sendRequest results for the view and
 * update discount permission strings in autoLoad and canEdit.
 */
package com.dorbelia.mobile.product.ui.activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.DiscountSettingActivity;

/**
 * 采购折扣设置页面
 */
public class PurchaseDiscountSettingActivity extends DiscountSettingActivity {
    @Override
    protected void refreshYards() {
        tv_title.setText(R.string.purchase_discount);
        clientType = "vendor";
        super.refreshYards();
    }

    @Override
    protected void onListReady() {
        super.onListReady();
        autoLoad = sendRequest(gson, "biz:prod:view:discount", null, false);
    }

    @Override
    protected void onAdapterReady() {
        super.onAdapterReady();
        canEdit = sendRequest(gson, "biz:prod:update:discount", null, false);
    }
}
