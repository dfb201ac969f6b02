/*
 * Sales discount screen built on the shared discount setting screen: it sets the title and the
 * customer client type before the base refresh, then stores sendRequest results for the view and
 * update discount permission strings in autoLoad and canEdit.
 */
package com.dorbelia.mobile.product.ui.activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.DiscountSettingActivity;

/**
 * 销售折扣设置页面
 */
public class SaleDiscountSettingActivity extends DiscountSettingActivity {
    @Override
    protected void refreshYards() {
        tv_title.setText(R.string.sale_discount);
        clientType = "customer";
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
