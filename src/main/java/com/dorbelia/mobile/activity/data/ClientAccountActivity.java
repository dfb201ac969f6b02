/*
 * Configures the base account report with the clientAccount report type.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.report.client_supplier.base.BaseAccountActivity_N2;

/**
 * 客户对账明细报表
 */
public class ClientAccountActivity extends BaseAccountActivity_N2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate runs.
        this.reportType = "clientAccount";
        super.onCreate(savedInstanceState);
    }
}
