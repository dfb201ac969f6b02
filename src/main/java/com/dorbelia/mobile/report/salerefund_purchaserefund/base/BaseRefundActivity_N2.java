/*
 * Hosts the sales-refund and purchase-refund report screen. refreshYards creates a new
 * BaseRefundViewBinding2 and registers it before the base refresh runs. onAfterBind then calls the
 * binding's onReady, and every resume reloads the list from page zero.
 */
package com.dorbelia.mobile.report.salerefund_purchaserefund.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

/**
 * 描述：销售退货、采购退货
 */
public class BaseRefundActivity_N2 extends BaseReportActivity_N {

    private BaseRefundViewBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = BaseRefundActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on refreshYards having already created the binding.
        binding.refreshFromStart();
    }

    @Override
    protected void refreshYards() {
        this.binding = new BaseRefundViewBinding2(this);
        setViewBinding(binding);
        super.refreshYards();
    }

    @Override
    protected void onAfterBind() {
        binding.onReady();
    }
}
