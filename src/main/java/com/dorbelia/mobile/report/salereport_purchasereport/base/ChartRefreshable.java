package com.dorbelia.mobile.report.salereport_purchasereport.base;

/**
 * 可刷新图表的报表页面
 */

public interface ChartRefreshable {
    /**
     * 刷新图表
     */
    void refreshChart();
}
