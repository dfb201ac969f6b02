/*
 * Configures the base delivery and receiving detail screen for the delivery order type.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseDeliveryReceivingDetailActivity;

/**
 * 按客户统计
 */
public class DeliveryClientActivity2 extends BaseDeliveryReceivingDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs.
        orderType = "delivery";
        super.onCreate(savedInstanceState);
    }
}
