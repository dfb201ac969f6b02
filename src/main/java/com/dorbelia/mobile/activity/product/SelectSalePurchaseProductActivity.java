/*
 * Sales and purchase variant of the product picker. Chosen products open
 * NewSalesPurchaseOrderProductActivity with the order type passed on. Each filter reset sets the
 * state filter, the order type when the owner's product type flag is on, the buy flag and, when
 * one was passed, the client id. The type query is limited to saleable or purchasable types.
 */
package com.dorbelia.mobile.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bean.prod.ProdTypeQueryVO;
import com.dorbelia.mobile.params.ProdQueryVO;

public class SelectSalePurchaseProductActivity extends BaseSelectProductActivity {

    private long clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fromType = getIntent().getStringExtra("orderType");
        // A missing extra defaults to 0, which means no client filter.
        clientId = getIntent().getLongExtra("clientId", 0);
        super.onCreate(savedInstanceState);
        if (orderProductFlags.isStrictModeFlag()) {
            ll_submit.setVisibility(View.GONE);
        }
    }

    @Override
    protected Intent onFavoriteToggle(String productId) {
        Intent intent = super.onFavoriteToggle(productId);
        intent.setClass(activity, NewSalesPurchaseOrderProductActivity.class);
        intent.putExtra("orderType", fromType);

        return intent;
    }

    @Override
    protected void onFilterCleared() {
        // Preset to the localized "yes" string before the base reset runs.
        stateFilter = getString(R.string.yes);
        super.onFilterCleared();

        if (ownerVO.getOwnerItemVO().isProductTypeFlag()) {
            if ("sales".equals(fromType)) {
                ((ProdQueryVO) queryParams).setOrderType("sales");
            } else if ("purchase".equals(fromType)) {
                ((ProdQueryVO) queryParams).setOrderType("purchase");
            }
        }


        ((ProdQueryVO) queryParams).setBuyFlag(transactionRecordMode);

        // Only a client id passed in the intent narrows the product query.
        if (clientId != 0) {
            ((ProdQueryVO) queryParams).setClientId(clientId);
        }
    }


    @Override
    protected ProdTypeQueryVO buildTypeQuery() {
        ProdTypeQueryVO prodTypeQueryVO = new ProdTypeQueryVO();
        prodTypeQueryVO.setPageNum(0);
        prodTypeQueryVO.setPageSize(5000);
        prodTypeQueryVO.setParentId(0);

        // Any fromType other than "sales" or "purchase" leaves both type flags unset.
        if ("sales".equals(fromType)) {
            prodTypeQueryVO.setCanSale(true);
        } else if ("purchase".equals(fromType)) {
            prodTypeQueryVO.setCanPurchase(true);
        }

        boolean flag = true;
        prodTypeQueryVO.setShowDefaultType(flag);
        return prodTypeQueryVO;
    }

}
