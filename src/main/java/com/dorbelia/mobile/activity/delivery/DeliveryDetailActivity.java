/*
 * Delivery-side detail screen that sets orderType to "delivery" before the base onCreate runs, so
 * that setup already sees it, and reports its route name.
 */
package com.dorbelia.mobile.activity.delivery;

import android.os.Bundle;

public class DeliveryDetailActivity extends BaseDeliveryDetailActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orderType = "delivery";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageRouteName() {
        return "DeliveryDetailActivity";
    }

}
