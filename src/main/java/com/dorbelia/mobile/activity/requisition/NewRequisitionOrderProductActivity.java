package com.dorbelia.mobile.activity.requisition;

import android.os.Bundle;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;

public class NewRequisitionOrderProductActivity extends RequisitionOrderProductActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the parent class runs its
        // creation steps.
        mIsNewOrder =true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initOrderDetailVO() {
        // A new order starts from an empty OrderDetailVO.
        mDetailVO = new OrderDetailVO();
    }

    @Override
    protected boolean isValid(String productId) {
        return super.isValid(productId);
    }

    @Override
    protected void handleHttpResult(HttpResult result) {
        super.handleHttpResult(result);
    }

}
