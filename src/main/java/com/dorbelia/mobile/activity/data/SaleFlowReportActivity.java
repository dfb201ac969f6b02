/*
 * Sale flow report screen that sets its report type before the base onCreate runs.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.report.saleflow_purchaseflow.base.BaseFlowActivity_N2;

public class SaleFlowReportActivity extends BaseFlowActivity_N2 {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        reportType = "SaleFlow";
        super.onCreate(savedInstanceState);
    }
}
