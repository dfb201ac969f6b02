/*
 * Purchase report screen: refreshYards installs a PurchaseReportChartBinding and the purchase-sum
 * subtype before the base class's refreshYards continues.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.purchasereport;

import com.dorbelia.mobile.report.salereport_purchasereport.base.BaseReportChartActivity_N2;

public class PurchaseReportActivity_N extends BaseReportChartActivity_N2 {
    @Override
    protected void refreshYards() {
        setChartBinding(new PurchaseReportChartBinding(this, getSupportFragmentManager()));
        reportSubType = getResources().getString(com.dorbelia.mobile.R.string.report_purchase_sum);
        super.refreshYards();
    }
}
