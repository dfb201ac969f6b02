/*
 * Variant of SalesPurchaseOrderProductActivity that sets yardsReady before the parent's setup and
 * starts from an empty OrderDetailVO when onYardsReady fires. The permission and HTTP-result
 * overrides only delegate to the parent.
 */
package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;

public class NewSalesPurchaseOrderProductActivity extends SalesPurchaseOrderProductActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the parent's setup already sees it.
        yardsReady = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasAmountPermission(String url) {
        boolean isPassRequest;

        isPassRequest = super.hasAmountPermission(url);
        return isPassRequest;
    }

    @Override
    protected void onYardsReady() {
        orderDetail = new OrderDetailVO();
    }

    @Override
    protected void onHttpResult(HttpResult result) {
        super.onHttpResult(result);
    }

}
