/*
 * Sets reportType to "ClientSales" before super.onCreate runs, so the value is already set when
 * the inherited onCreate runs.
 */
package com.dorbelia.mobile.activity.data.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.customersales_supplierpurchase.base.BaseClientVendorActivity_N2;

public class ClientSalesActivity extends BaseClientVendorActivity_N2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        reportType = "ClientSales";
        super.onCreate(savedInstanceState);
    }
}
