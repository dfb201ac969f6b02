/*
 * Activity for the sales-delivery / purchase-receiving report, with the screen logic held in
 * DeliveryReceivingReportViewBinding2. refreshYards creates and registers that binding before
 * running the base implementation, and onAfterBind tells it to start. onResume reloads page one,
 * and onDestroy sends an access log with the whole seconds spent on the screen.
 */
package com.dorbelia.mobile.report.delivery_receiving.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.zalvania.base.util.activity.LocaleUtil;

/**
 * 报表 销售出货和采购收货
 */
public class DeliveryReceivingReportActivity_N2 extends BaseReportActivity_N {

    private DeliveryReceivingReportViewBinding2 viewBinding5;
    private long startTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // flavor and activity are assigned before super.onCreate, so they are already in place
        // during the base class's creation steps.
        flavor = DeliveryReceivingReportActivity_N2.class.getSimpleName();
        activity = this;
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This relies on refreshYards having assigned viewBinding5 earlier. Every resume restarts
        // the list from page zero.
        viewBinding5.refreshFromFirstPage();
        LocaleUtil.applySavedLocale(activity);
    }

    @Override
    protected void refreshYards() {
        viewBinding5 = new DeliveryReceivingReportViewBinding2(this);
        setViewBinding(viewBinding5);
        super.refreshYards();

    }

    @Override
    protected void onAfterBind() {
        viewBinding5.onReady();
    }

    @Override
    public void onDestroy() {
        // Integer division drops the fraction. For example, 125400 ms since onCreate is logged as
        // 125 seconds.
        long time = (System.currentTimeMillis() - startTime) / 1000;
        if (activity != null) {
            AccessLogUtils.sendAccessLog(activity, time, reportType, 7);
            super.onDestroy();
        }

    }
}
