/*
 * Hosts the delivery or receiving reminder report. During refreshYards it creates a
 * DeliveryReceivingRemindReportViewBinding2 and registers it with the base activity. It reloads
 * the report's data on each resume, and on destroy it sends an access log with the time spent on
 * screen.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.dorbelia.mobile.utility.AccessLogUtils;

public class DeliveryReceivingRemindReportActivity_N2 extends BaseReportActivity_N {
    private DeliveryReceivingRemindReportViewBinding2 binding;
    private long startTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = DeliveryReceivingRemindReportActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.refresh();
    }

    @Override
    protected void refreshYards() {
        // Created and registered before super.refreshYards runs, because onResume and onAfterBind
        // call this field.
        binding = new DeliveryReceivingRemindReportViewBinding2(this);
        setViewBinding(binding);
        super.refreshYards();
    }

    @Override
    public void onAfterBind() {
        binding.onReady();
    }

    @Override
    public void onDestroy() {
        // Whole seconds since onCreate, since integer division drops the remainder: 95,400 ms
        // gives 95.
        long timeSpend = (System.currentTimeMillis() - startTime) / 1000;
        AccessLogUtils.sendAccessLog(activity, timeSpend, reportSubType, 7);
        super.onDestroy();
    }
}
