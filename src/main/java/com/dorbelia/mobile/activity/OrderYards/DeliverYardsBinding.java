/*
 * Sets the yards screen labels to the deliver or receiver this-order texts, and the choice turns
 * only on whether the type is delivery.
 */
package com.dorbelia.mobile.activity.OrderYards;

import com.dorbelia.mobile.R;

public class DeliverYardsBinding extends BaseOrderYardsDeliverReceiverViewBinding {

    @Override
    public void updateTitleByType(String mType) {
        if ("delivery".equals(mType)) {
            tv_yards_order_type.setText(activity.getString(
                    R.string.text_yards_deliver_this_number
            ));
            title_txt.setText(activity.getString(R.string.text_yards_deliver_this));
        } else {
            tv_yards_order_type.setText(activity.getString(
                    R.string.text_yards_receiver_this_number
            ));
            title_txt.setText(activity.getString(R.string.text_yards_receiver_this));
        }
    }
}
