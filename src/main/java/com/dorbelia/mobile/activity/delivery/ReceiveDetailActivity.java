/*
 * Sets orderType to "receive" before the base onCreate runs, and reports its own route name.
 */
package com.dorbelia.mobile.activity.delivery;

import android.os.Bundle;

public class ReceiveDetailActivity extends BaseDeliveryDetailActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orderType = "receive";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageRouteName() {
        return "ReceiveDetailActivity";
    }
}
