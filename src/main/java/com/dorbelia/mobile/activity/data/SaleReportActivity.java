/*
 * Sale debt report built from two fragments: a list at index 0 and a chart at index 1.
 * initSearchView sets the activity type and title before the base setup runs. refreshYards creates
 * both fragments, adds them to the shared list and sets the column titles. After the base handling
 * of a query change or state notice, each fragment receives the current search JSON and the
 * first-resume flag.
 */
package com.dorbelia.mobile.activity.data;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.base.BaseReportChartActivity;
import com.dorbelia.mobile.fragment.data.SalePurchaseDebtChartFragment;
import com.dorbelia.mobile.fragment.data.SaleDelinquentFragment;

public class SaleReportActivity extends BaseReportChartActivity {

    SaleDelinquentFragment saleDebtListFragment;
    SalePurchaseDebtChartFragment saleDebtChart;

    @Override
    protected void initSearchView() {
        activityType = "SaleDebt";
        titleText = getResources().getString(R.string.str_report_sale_debt);
        super.initSearchView();
    }

    @Override
    protected void refreshYards() {
        // The chart is created first but added second; only the add order sets the indexes.
        saleDebtChart = SalePurchaseDebtChartFragment.newInstance(activityType);
        saleDebtListFragment = SaleDelinquentFragment.scrollToSavedPosition();
        // Index 0 must stay the list and index 1 the chart, because the casts below rely on it.
        fragments.add(saleDebtListFragment);
        fragments.add(saleDebtChart);
        leftTitle = getResources().getString(R.string.contract_amt);
        rightTitle = getResources().getString(R.string.unreceivables);
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        ((SaleDelinquentFragment) fragments.get(0)).searchWithParams(searchJson, isFirstResume);
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, isFirstResume);
    }

    @Override
    protected String hasDefaultPositions() {
        // The base result is not used; the returned name depends on selectedTab alone, with 1
        // giving the chart name.
        super.hasDefaultPositions();
        return selectedTab == 1 ? "SaleDebtChartActivity" : "SaleDebtReportActivity";
    }

    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();
        ((SaleDelinquentFragment) fragments.get(0)).searchWithParams(searchJson, isFirstResume);
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, isFirstResume);
    }
}
