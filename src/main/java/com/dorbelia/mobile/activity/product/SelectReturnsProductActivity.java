/*
 * Return-order variant of the product picker. Chosen products open NewReturnsOrderProductActivity
 * with the order type passed on. Type queries are limited to saleable or purchasable types for
 * "salesRefund" or "purchaseRefund". When the owner's product type flag is on, these map to the
 * "sales" or "purchase" order type in the product query.
 */
package com.dorbelia.mobile.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.activity.refund.NewReturnsOrderProductActivity;
import com.dorbelia.mobile.bean.prod.ProdTypeQueryVO;
import com.dorbelia.mobile.params.ProdQueryVO;

public class SelectReturnsProductActivity extends BaseSelectProductActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so fromType is available during base setup.
        fromType = getIntent().getStringExtra("orderType");
        super.onCreate(savedInstanceState);
        // Relies on orderProductFlags having been set by the time super.onCreate returns.
        if (orderProductFlags.isStrictModeFlag()) {
            ll_submit.setVisibility(View.GONE);
        }
    }

    @Override
    protected Intent onFavoriteToggle(String productId) {
        Intent intent = super.onFavoriteToggle(productId);
        intent.setClass(activity, NewReturnsOrderProductActivity.class);
        intent.putExtra("orderType", fromType);

        return intent;
    }

    @Override
    protected ProdTypeQueryVO buildTypeQuery() {
        ProdTypeQueryVO prodTypeQueryVO = new ProdTypeQueryVO();
        // Page 0 with size 5000 under parent 0 asks for the top-level types in a single page.
        prodTypeQueryVO.setPageNum(0);
        prodTypeQueryVO.setPageSize(5000);
        prodTypeQueryVO.setParentId(0);

        if ("salesRefund".equals(fromType)) {
            prodTypeQueryVO.setCanSale(true);
        } else if ("purchaseRefund".equals(fromType)) {
            prodTypeQueryVO.setCanPurchase(true);
        }

        boolean flag = true;
        prodTypeQueryVO.setShowDefaultType(flag);
        return prodTypeQueryVO;
    }

    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();

        // Only "salesRefund" and "purchaseRefund" set an order type; other values leave the query
        // unchanged.
        if (ownerVO.getOwnerItemVO().isProductTypeFlag()) {
            if ("salesRefund".equals(fromType)) {
                ((ProdQueryVO) queryParams).setOrderType("sales");
            } else if ("purchaseRefund".equals(fromType)) {
                ((ProdQueryVO) queryParams).setOrderType("purchase");
            }
        }
    }

}
