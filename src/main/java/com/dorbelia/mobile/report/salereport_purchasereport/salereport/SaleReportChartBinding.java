/*
 * Sets up the sale debt report panel. onReady sets the activity type and title before the base
 * setup. onBeforeSetup puts a sale delinquent list at index 0 and a debt chart built for
 * "SaleDebt" at index 1, with receivable column titles. The search and product-type hooks send
 * searchJson and initialLoad to both fragments, and onRefreshChart searches only the chart.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.salereport;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.data.SaleDelinquentFragment;
import com.dorbelia.mobile.fragment.data.SalePurchaseDebtChartFragment;
import com.dorbelia.mobile.report.salereport_purchasereport.base.BaseReportChartViewBinding2;

public class SaleReportChartBinding extends BaseReportChartViewBinding2 {

    public SaleReportChartBinding(Activity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
    }

    @Override
    public void onReady() {
        // activityType must be assigned before super.onReady() because onBeforeSetup passes it to the
        // chart fragment.
        activityType = "SaleDebt";
        reportTitle = activity.getResources().getString(R.string.str_report_sale_debt);

        super.onReady();
    }

    @Override
    protected void onBeforeSetup() {
        // The chart is created first but added second, so the list order comes from the add calls,
        // not from creation order.
        SalePurchaseDebtChartFragment chartFragment = SalePurchaseDebtChartFragment.newInstance(activityType);
        SaleDelinquentFragment delinquentFragment = SaleDelinquentFragment.scrollToSavedPosition();
        // Index 0 must stay the delinquent fragment and index 1 the chart, because each override
        // below casts by these positions.
        fragments.add(delinquentFragment);
        fragments.add(chartFragment);
        leftTitle = activity.getResources().getString(R.string.contract_amt);
        rightTitle = activity.getResources().getString(R.string.unreceivables);
    }

    @Override
    public void prepareSearch() {
        super.prepareSearch();
        ((SaleDelinquentFragment) fragments.get(0)).searchWithParams(searchJson, initialLoad);
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, initialLoad);
    }

    @Override
    public void onProdTypeChanged() {
        super.onProdTypeChanged();
        ((SaleDelinquentFragment) fragments.get(0)).searchWithParams(searchJson, initialLoad);
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, initialLoad);
    }

    @Override
    public void onRefreshChart() {
        // Clearing this list, if there is one, drops any client classification selection before
        // the filters are reset.
        if (clientClassifyIds != null) {
            clientClassifyIds.clear();
        }
        resetFilters();
        // Runs after resetFilters and before the chart search, so what it builds reflects the
        // cleared filters; only the chart at index 1 is searched again.
        buildQueryMap();
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, initialLoad);
    }
}
