/*
 * Sets the yards screen title and its order-number label for a screen that serves both outgoing
 * and incoming orders. It picks the texts either from the order type or from the receive type.
 */
package com.dorbelia.mobile.activity.OrderYards;

import com.dorbelia.mobile.R;

/**
 * Des: 出入库单码数界面
 */

public class DeliverReceiveYardsBinding
        extends BaseOrderYardsDeliverReceiverViewBinding {

    @Override
    public void updateTitleByType(String mType) {
        // Sales and delivery share the deliver texts, and purchase and receive share the receiver
        // texts. Any other value, null included, leaves both labels unchanged, because equals is
        // called on the literal.
        if ("sales".equals(mType) || "delivery".equals(mType)) {
            title_txt.setText(activity.getString(R.string.text_yards_deliver));
            tv_yards_order_type.setText(activity.getString(
                    R.string.text_yards_deliver_number
            ));
        } else if ("purchase".equals(mType) || "receive".equals(mType)) {
            title_txt.setText(activity.getString(R.string.text_yards_receiver));
            tv_yards_order_type.setText(activity.getString(
                    R.string.text_yards_receiver_number
            ));
        }
    }

    @Override
    public void updateTitleByReceiveType(String receiveType) {
        // This check is narrower than updateTitleByType: only delivery and receive match, so sales
        // or purchase passed here as a receive type changes nothing.
        if ("delivery".equals(receiveType)) {
            title_txt.setText(activity.getString(R.string.text_yards_deliver));
            tv_yards_order_type.setText(activity.getString(
                    R.string.text_yards_deliver_number
            ));
        } else if ("receive".equals(receiveType)) {
            title_txt.setText(activity.getString(R.string.text_yards_receiver));
            tv_yards_order_type.setText(activity.getString(
                    R.string.text_yards_receiver_number
            ));
        }
    }
}
