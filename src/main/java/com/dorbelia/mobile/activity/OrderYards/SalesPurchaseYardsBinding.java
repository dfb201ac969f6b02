/*
 * Sets the yards screen title and number label for sales or purchase orders, using the this-order
 * deliver or receiver texts.
 */
package com.dorbelia.mobile.activity.OrderYards;

import com.dorbelia.mobile.R;

/**
 * Des: 销售单 (销售出库、采购入库)
 */

public class SalesPurchaseYardsBinding extends BaseOrderYardsDeliverReceiverViewBinding {

    @Override
    public void updateTitleByType(String mType) {
        if ("sales".equals(mType)) {
            title_txt.setText(activity.getString(R.string.text_yards_deliver_this));
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_this_number));
        } else if ("purchase".equals(mType)) {
            title_txt.setText(activity.getString(R.string.text_yards_receiver_this));
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_this_number));
        }
    }
}
