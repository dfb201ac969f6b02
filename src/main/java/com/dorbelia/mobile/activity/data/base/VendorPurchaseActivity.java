/*
 * Runs the shared client/vendor report screen as the vendor-purchase report by setting reportType
 * to VendorPurchase before the base onCreate runs.
 */
package com.dorbelia.mobile.activity.data.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.customersales_supplierpurchase.base.BaseClientVendorActivity_N2;

public class VendorPurchaseActivity extends BaseClientVendorActivity_N2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        reportType = "VendorPurchase";
        super.onCreate(savedInstanceState);
    }

}
