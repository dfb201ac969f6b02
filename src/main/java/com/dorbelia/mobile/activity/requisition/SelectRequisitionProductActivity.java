/*
 * Product picker for requisition orders. It reads the order type and warehouse id from the
 * launching intent before the base setup, hides the add entry in strict mode, sends favorites to
 * NewRequisitionOrderProductActivity and limits the product query to the given warehouse.
 */
package com.dorbelia.mobile.activity.requisition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.BaseSelectProductActivity;
import com.dorbelia.mobile.params.ProdQueryVO;

/**
 * 选择产品
 */

public class SelectRequisitionProductActivity extends BaseSelectProductActivity {

    private String warehouseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //BaseSelectProductActivity 区分订单
        fromType = getIntent().getStringExtra("orderType");
        //获取仓库id
        warehouseId = getIntent().getStringExtra("warehouseId");

        // fromType and warehouseId are read before super.onCreate runs, so both are already set
        // during the base setup.
        super.onCreate(savedInstanceState);

        if (ownerVO.getOwnerBizVO().isStrictModeFlag()) {
            //严格模式下隐藏新增入口
            ll_submit.setVisibility(View.GONE);
        }
    }

    @Override
    protected Intent onFavoriteToggle(String prodName) {
        Intent intent = super.onFavoriteToggle(prodName);
        // The base intent is retargeted to the requisition product screen and keeps the same order
        // type.
        intent.setClass(activity, NewRequisitionOrderProductActivity.class);
        intent.putExtra("orderType", fromType);
        return intent;
    }

    /**
     * 重写原来的查询条件，只查询商品。
     */
    @Override
    protected void onFilterCleared() {
        // The state filter is fixed to the "yes" string before the base class clears the filter.
        stateFilter = activity.getResources().getString(R.string.yes);

        // The warehouse id is applied after the base clear, onto the query params that call leaves
        // in place.
        super.onFilterCleared();

        ((ProdQueryVO) queryParams).setWarehouseId(warehouseId);
    }
}
