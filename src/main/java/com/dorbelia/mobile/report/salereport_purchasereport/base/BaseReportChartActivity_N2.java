/*
 * Hosts a chart report screen and hands its lifecycle events to a BaseReportChartViewBinding2 set
 * through setChartBinding. On destroy it sends an access log with the whole seconds spent on the
 * page.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.zalvania.base.util.activity.LocaleUtil;

public class BaseReportChartActivity_N2 extends BaseReportActivity_N implements ChartRefreshable {
    /**
     * 进入页面时间
     */
    private long currentTime = 0;
    private BaseReportChartViewBinding2 chartBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initialized is set before super.onCreate runs, so anything the base class reads during
        // that call already sees it as true.
        initialized = true;
        super.onCreate(savedInstanceState);
        currentTime = System.currentTimeMillis();
    }

    /**
     * Must be called before onResume or onAfterBind, because both use chartBinding without a null
     * check.
     */
    public void setChartBinding(BaseReportChartViewBinding2 binding) {
        super.setViewBinding(binding);
        this.chartBinding = binding;
    }

    @Override
    protected void onResume() {
        super.onResume();
        chartBinding.resumeQuery();
        LocaleUtil.applySavedLocale(activity);
    }

    @Override
    protected void onAfterBind() {
        chartBinding.onReady();
    }

    @Override
    public void refreshChart() {
        chartBinding.onRefreshChart();
    }

    @Override
    public void onDestroy() {
        // Integer division drops the remainder: 125,400 ms on the page gives 125 seconds.
        long time = System.currentTimeMillis() - currentTime;
        time = time / 1000;
        if (activity != null) {
            AccessLogUtils.sendAccessLog(activity, time, reportSubType, 7);
            super.onDestroy();
        }
    }
}
