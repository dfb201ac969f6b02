/*
 * A new-line variant of the process-in product screen: it sets yardsReady before creation and
 * starts from an empty OrderDetailVO.
 */
package com.dorbelia.mobile.process.activity;

import android.os.Bundle;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

public class NewProcessInOrderProductActivity extends ProcessInOrderProductActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        yardsReady = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onYardsReady() {
        orderDetail = new OrderDetailVO();
    }
}
