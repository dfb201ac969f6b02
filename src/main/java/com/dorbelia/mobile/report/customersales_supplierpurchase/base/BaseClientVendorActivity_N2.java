/*
 * Hosts the customer sales / supplier purchase report in a drawer layout and hands all report work
 * to a BaseClientVendorViewBinding2. refreshYards creates that binding and registers it before the
 * superclass continues. onAfterBind passes control to the binding's onReady, and every onResume
 * reloads the list from the first page.
 */
package com.dorbelia.mobile.report.customersales_supplierpurchase.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

/**
 * 客户销售统计/供应商采购统计(抽屉布局)
 */
public class BaseClientVendorActivity_N2 extends BaseReportActivity_N {

    private BaseClientVendorViewBinding2 viewBinding4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is assigned before super.onCreate so the value is already in place while the
        // superclass's creation runs.
        flavor = BaseClientVendorActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on refreshYards having created viewBinding4 before the first resume; otherwise
        // this call meets a null field.
        viewBinding4.refresh();
    }

    //创建并设置ViewBinding
    @Override
    protected void refreshYards() {
        // Each call builds a fresh binding and replaces the previous one, so later calls on
        // viewBinding4 reach the newest instance.
        viewBinding4 = new BaseClientVendorViewBinding2(this);
        setViewBinding(viewBinding4);
        super.refreshYards();
    }

    //绑定之后的操作
    @Override
    protected void onAfterBind() {
        viewBinding4.onReady();
    }
}
