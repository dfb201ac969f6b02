/*
 * Purchase arrears report built from two fragments: a list at index 0 and a chart at index 1.
 * initSearchView sets the activity type and title before the base setup runs. refreshYards creates
 * both fragments, adds them to the shared list in that order and sets the left and right column
 * titles. After the base handling of a query change or state notice, each fragment receives the
 * current search JSON and the first-resume flag.
 */
package com.dorbelia.mobile.activity.data;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.base.BaseReportChartActivity;
import com.dorbelia.mobile.fragment.data.SalePurchaseDebtChartFragment;
import com.dorbelia.mobile.fragment.data.PurchaseDelinquentFragment;

public class PurchaseReportActivity extends BaseReportChartActivity {

    PurchaseDelinquentFragment purchaseDebtListFragment;
    SalePurchaseDebtChartFragment purchaseDebtChart;

    @Override
    protected void initSearchView() {
        activityType = "PurchaseArrears";
        titleText = getResources().getString(R.string.str_report_purchase_debt);
        super.initSearchView();
    }

    @Override
    protected void refreshYards() {
        purchaseDebtListFragment = PurchaseDelinquentFragment.scrollToSavedPosition();
        // The chart is created with activityType, so initSearchView must already have set it.
        purchaseDebtChart = SalePurchaseDebtChartFragment.newInstance(activityType);
        // The add order fixes the indexes that onQueryChanged and notifyStateChanged cast to.
        fragments.add(purchaseDebtListFragment);
        fragments.add(purchaseDebtChart);
        leftTitle = getResources().getString(R.string.contract_amt);
        rightTitle = getResources().getString(R.string.unpayAmt);
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        ((PurchaseDelinquentFragment) fragments.get(0)).searchWithParams(searchJson, isFirstResume);
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, isFirstResume);
    }

    @Override
    protected String hasDefaultPositions() {
        // A selectedTab of 1 gives the chart name, and any other value gives the report name.
        return selectedTab == 1 ? "PurchasePayChartActivity" : "PurchasePayReportActivity";
    }

    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();
        ((PurchaseDelinquentFragment) fragments.get(0)).searchWithParams(searchJson, isFirstResume);
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, isFirstResume);
    }

}
