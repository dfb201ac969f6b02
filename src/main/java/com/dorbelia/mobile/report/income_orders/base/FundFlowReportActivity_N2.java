/*
 * Activity that hosts the fund flow report. It sets its flavor and report type before the base
 * onCreate. In refreshYards it creates and registers its view binding before the base method runs,
 * then reloads the report from the first page on every resume.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

public class FundFlowReportActivity_N2 extends BaseReportActivity_N {

    private FundFlowReportViewBinding2 viewBinding6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set while the base
        // class's onCreate runs.
        flavor = FundFlowReportActivity_N2.class.getSimpleName();
        reportType = "FundFlowReportActivity";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void refreshYards() {
        viewBinding6 = new FundFlowReportViewBinding2(this);
        setViewBinding(viewBinding6);
        super.refreshYards();
    }

    @Override
    protected void onAfterBind() {
        viewBinding6.onReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // viewBinding6 is only created in refreshYards, so this relies on refreshYards having run
        // before the first onResume.
        viewBinding6.refreshData();
    }
}
