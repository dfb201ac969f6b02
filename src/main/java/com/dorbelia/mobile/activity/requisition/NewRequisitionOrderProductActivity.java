/*
 * Extends the requisition product screen for a new order: it sets yardsReady before the parent's
 * creation runs and starts from an empty OrderDetailVO once yards are ready.
 */
package com.dorbelia.mobile.activity.requisition;

import android.os.Bundle;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;

public class NewRequisitionOrderProductActivity extends RequisitionOrderProductActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the flag is already set there.
        yardsReady =true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onYardsReady() {
        orderDetail = new OrderDetailVO();
    }

    @Override
    protected boolean hasAmountPermission(String productId) {
        return super.hasAmountPermission(productId);
    }

    @Override
    protected void onHttpResult(HttpResult result) {
        super.onHttpResult(result);
    }

}
