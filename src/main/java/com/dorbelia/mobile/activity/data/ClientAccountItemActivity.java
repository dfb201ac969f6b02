/*
 * Configures the base account item screen with the clientAccountItem account type.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseAccountItemActivity;

/**
 * 客户对账单报表
 */
public class ClientAccountItemActivity extends BaseAccountItemActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate runs.
        this.accountType = "clientAccountItem";
        super.onCreate(savedInstanceState);
    }
}
