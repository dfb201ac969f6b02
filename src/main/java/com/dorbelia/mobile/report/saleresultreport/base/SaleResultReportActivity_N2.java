/*
 * Hosts the sales performance report. refreshYards creates a SaleResultReportViewBinding and
 * passes it to the base class before the base continues. onAfterBind readies it, and each onResume
 * reloads its first page. onCreate records the start time, and onDestroy logs how long the screen
 * was open.
 */
package com.dorbelia.mobile.report.saleresultreport.base;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.dorbelia.mobile.utility.AccessLogUtils;

public class SaleResultReportActivity_N2 extends BaseReportActivity_N {

    private SaleResultReportViewBinding reportViewBinding;
    private long startTimeMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor and activity are set before super.onCreate, so they already hold values while the
        // base class creates the screen.
        flavor = SaleResultReportActivity_N2.class.getSimpleName();
        activity = this;
        super.onCreate(savedInstanceState);
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void refreshYards() {
        reportViewBinding = new SaleResultReportViewBinding(this);
        setViewBinding(reportViewBinding);
        super.refreshYards();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportViewBinding.refresh();
    }
    
    @Override
    protected void onAfterBind() {
        reportViewBinding.onReady();
    }

    @Override
    public void onDestroy() {
        // 停留时长（秒）
        long countMilis = (System.currentTimeMillis() - startTimeMillis) / 1000;
        if (activity != null) {
            AccessLogUtils.sendAccessLog(activity, countMilis, getResources().getString(R.string.report_saleresult),
                    7);
            super.onDestroy();
        }
    }
}
