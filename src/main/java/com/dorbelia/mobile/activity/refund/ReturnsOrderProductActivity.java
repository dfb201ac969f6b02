/*
 * Adapts the order-product screen for returns: the delivery-count column is relabelled as return
 * quantity. When the print-of-goods flag is set, one status entry with code 14 carrying the
 * checked state is added.
 */
package com.dorbelia.mobile.activity.refund;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;

public class ReturnsOrderProductActivity extends OrderProductActivity<BaseOrderProductInfoViewBinding> {

    @Override
    protected void setupViews() {
        super.setupViews();
        // Runs after super.setupViews, once the binding is set up, so the column title can be
        // replaced.
        binding.setColumnText(getString(R.string.return_qty), BaseOrderProductViewBinding.ID_DELIVERY_COUNT_B);
    }

    @Override
    protected void addStatusBeans() {
        if (orderProductFlags.isPrintOfGoodsFlag()) {
            statusList.add(new OrderProductStatusBean(14, hasCheckedState()));
        }
    }
}
