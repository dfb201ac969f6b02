/*
 * Sets up the purchase debt report panel. onReady sets the activity type and title, then calls the
 * base setup. onBeforeSetup fills the shared fragments list with a purchase delinquent list at
 * index 0 and a debt chart at index 1, and sets the two column titles. The search and product-type
 * hooks then send the base class's searchJson and initialLoad to those fragments by those fixed
 * indexes.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.purchasereport;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.data.PurchaseDelinquentFragment;
import com.dorbelia.mobile.fragment.data.SalePurchaseDebtChartFragment;
import com.dorbelia.mobile.report.salereport_purchasereport.base.BaseReportChartViewBinding2;

public class PurchaseReportChartBinding extends BaseReportChartViewBinding2 {
    PurchaseReportChartBinding(Activity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
    }

    @Override
    public void onReady() {
        // activityType is set before super.onReady() and is passed to the chart fragment created in
        // onBeforeSetup.
        activityType = "PurchaseArrears";
        reportTitle = activity.getResources().getString(R.string.str_report_purchase_debt);

        super.onReady();
    }

    @Override
    protected void onBeforeSetup() {
        PurchaseDelinquentFragment delinquentFragment = PurchaseDelinquentFragment.scrollToSavedPosition();
        SalePurchaseDebtChartFragment chartFragment = SalePurchaseDebtChartFragment.newInstance(activityType);
        // The order of these two adds sets the indexes that the later casts rely on; swapping them
        // would make those casts throw ClassCastException.
        fragments.add(delinquentFragment);
        fragments.add(chartFragment);
        leftTitle = activity.getResources().getString(R.string.contract_amt);
        rightTitle = activity.getResources().getString(R.string.unpayAmt);
    }

    @Override
    public void prepareSearch() {
        // The base step runs first, so both fragments get searchJson as it stands after it.
        super.prepareSearch();
        ((PurchaseDelinquentFragment) fragments.get(0)).searchWithParams(searchJson, initialLoad);
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, initialLoad);
    }

    @Override
    public void onProdTypeChanged() {
        super.onProdTypeChanged();
        ((PurchaseDelinquentFragment) fragments.get(0)).searchWithParams(searchJson, initialLoad);
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, initialLoad);
    }

    @Override
    public void onRefreshChart() {
        // The null check lets this run when no client classification list exists yet.
        if (clientClassifyIds != null) {
            clientClassifyIds.clear();
        }
        // After the filters are reset, only the chart fragment at index 1 is searched again; the
        // delinquent list at index 0 is not refreshed here.
        resetFilters();
        ((SalePurchaseDebtChartFragment) fragments.get(1)).searchWithParams(searchJson, initialLoad);
    }
}
