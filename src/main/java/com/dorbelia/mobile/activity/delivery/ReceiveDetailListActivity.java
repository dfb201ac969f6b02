/*
 * Sets pathPrefix to "purchase/" before the base onCreate runs, so the base class reads it.
 */
package com.dorbelia.mobile.activity.delivery;

import android.os.Bundle;

public class ReceiveDetailListActivity extends BaseDeliveryDetailListActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pathPrefix = "purchase/";
        super.onCreate(savedInstanceState);
    }

}
