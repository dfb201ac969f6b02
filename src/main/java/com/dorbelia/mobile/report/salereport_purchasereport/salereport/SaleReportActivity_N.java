/*
 * Sale report screen: refreshYards installs a SaleReportChartBinding and the sale-sum subtype
 * before the base class's refreshYards continues.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.salereport;

import com.dorbelia.mobile.report.salereport_purchasereport.base.BaseReportChartActivity_N2;

public class SaleReportActivity_N extends BaseReportChartActivity_N2 {

    @Override
    protected void refreshYards() {
        setChartBinding(new SaleReportChartBinding(this, getSupportFragmentManager()));
        reportSubType = getResources().getString(com.dorbelia.mobile.R.string.report_sale_sum);
        super.refreshYards();
    }
}
