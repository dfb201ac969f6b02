/*
 * Hosts the PSI report screen. It builds a fresh PurchaseAndSaleReportBinding whenever
 * refreshYards runs, hands it to the base class, and reloads page one on every resume.
 */
package com.dorbelia.mobile.report.purchaseandsale.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

public class PurchaseAndSaleReportActivity_N extends BaseReportActivity_N {
    private PurchaseAndSaleReportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so it is already in place when the base creation code
        // runs.
        flavor = PurchaseAndSaleReportActivity_N.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // binding is assigned only in refreshYards, so this call relies on refreshYards having run
        // first.
        binding.reloadOnResume();
    }

    @Override
    protected void refreshYards() {
        binding = new PurchaseAndSaleReportBinding(activity);
        setViewBinding(binding);
        super.refreshYards();
    }

    @Override
    public void onAfterBind() {
        binding.onReady();
    }
}
