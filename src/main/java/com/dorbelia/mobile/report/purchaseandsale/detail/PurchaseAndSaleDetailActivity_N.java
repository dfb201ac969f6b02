/*
 * Shows the stock detail screen by handing all UI work to a PurchaseAndSaleDetailViewBinding:
 * onCreate sets flavor before super.onCreate, then refreshYards creates the binding and passes it
 * ownerVO, and loadData binds it and calls onReady to fill the report.
 */
package com.dorbelia.mobile.report.purchaseandsale.detail;

import android.os.Bundle;

import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;

/**
 * 进销存报表-进销存详情
 */
public class PurchaseAndSaleDetailActivity_N extends BaseHttpActivity {

    private PurchaseAndSaleDetailViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        flavor = PurchaseAndSaleDetailActivity_N.class.getSimpleName();

        super.onCreate(savedInstanceState);

        // Must run before loadData and onResume, because both dereference binding.
        refreshYards();

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.refresh();
    }

    @Override
    protected void handleResult(HttpResult resultModel) {

    }

    @Override
    protected boolean acceptsEventCode(String firstHeader) {
        return false;
    }

    protected void refreshYards() {
        binding = PurchaseAndSaleDetailViewBinding.create(this);
        binding.setOwnerVO(ownerVO);
    }


    protected void loadData() {
        binding.bindToActivity(this).onReady();
    }

}
