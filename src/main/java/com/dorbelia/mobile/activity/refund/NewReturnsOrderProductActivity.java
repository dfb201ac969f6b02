/*
 * Reuses the new-order product screen for returns: it relabels the delivery-count column as a
 * return quantity and resets orderDetail once the yards are ready.
 */
package com.dorbelia.mobile.activity.refund;

import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;

public class NewReturnsOrderProductActivity extends NewOrderProductActivity {

    @Override
    protected void setupOrderTypeHeader() {
        super.setupOrderTypeHeader();
        // Runs after super has built the header, so this label replaces whatever text that column
        // got there.
        binding.setColumnText(getString(com.dorbelia.mobile.R.string.return_qty), BaseOrderProductViewBinding.ID_DELIVERY_COUNT_B);
    }

    @Override
    protected void onYardsReady() {
        super.onYardsReady();
        // Replaces the orderDetail that super.onYardsReady() worked with by a fresh, empty
        // OrderDetailVO.
        orderDetail = new OrderDetailVO();
    }
}
