package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;

/**
 * Same screen as the parent, switched to the new flow by isNewVersion.
 */
public class NewSalesPurchaseOrderProductActivity extends SalesPurchaseOrderProductActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, which reads it during setup.
        isNewVersion = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isRequestUrlMatched(String url) {
        boolean isPassRequest;

        isPassRequest = super.isRequestUrlMatched(url);
        return isPassRequest;
    }

    @Override
    protected void initOrderDetail() {
        orderDetail = new OrderDetailVO();
    }

    @Override
    protected void handleResult(HttpResult result) {
        super.handleResult(result);
    }

}
