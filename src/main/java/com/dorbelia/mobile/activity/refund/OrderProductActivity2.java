/*
 * Order-product screen bound to the info view binding: after the base header setup it hides the
 * continue control and relabels the delivery-count column with the return-quantity string.
 */
package com.dorbelia.mobile.activity.refund;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;

public class OrderProductActivity2 extends
    OrderProductActivity<BaseOrderProductInfoViewBinding>
{
    @Override
    protected void setupOrderTypeHeader()
    {
        super.setupOrderTypeHeader();
        binding.hideContinue();
        binding.setColumnText(getString(R.string.return_qty), BaseOrderProductViewBinding.ID_DELIVERY_COUNT);
    }
}
