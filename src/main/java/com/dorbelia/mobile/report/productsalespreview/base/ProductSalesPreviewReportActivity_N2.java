/*
 * Hosts the product sales overview report. When the base activity asks for views, it creates a
 * ProductSalesPreviewReportViewBinding2 and forwards lifecycle and type-selection callbacks to it.
 * On destroy it sends an access log with the seconds spent on the screen.
 */
package com.dorbelia.mobile.report.productsalespreview.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.dorbelia.mobile.utility.AccessLogUtils;

public class ProductSalesPreviewReportActivity_N2 extends BaseReportActivity_N implements TypeSelectListener {
    private ProductSalesPreviewReportViewBinding2 viewBinding7;
    private long startTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        flavor = ProductSalesPreviewReportActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts from page 0 on every resume; this relies on refreshYards having already created
        // viewBinding7.
        viewBinding7.refreshFromStart();
    }

    @Override
    protected void refreshYards() {
        viewBinding7 = new ProductSalesPreviewReportViewBinding2(activity);
        setViewBinding(viewBinding7);
        super.refreshYards();
    }

    @Override
    public void onAfterBind() {
        viewBinding7.onReady();
    }

    @Override
    public void onFavoriteToggle(String selected) {
        viewBinding7.applySelectedType(selected);
    }

    @Override
    public void onDestroy() {
        // Integer division truncates, so 125,900 ms counts as 125 seconds.
        long totalTime = (System.currentTimeMillis() - startTime) / 1000;
        AccessLogUtils.sendAccessLog(activity, totalTime, "产品销售总览表", 7);
        super.onDestroy();
    }
}
