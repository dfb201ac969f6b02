package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import com.dorbelia.mobile.report.deliveryremind_receivingremind.yard.BaseOrderYardsDeliverReceiverActivity_N;

public class BaseSelectYardsDeliverReceiverActivity_N extends BaseOrderYardsDeliverReceiverActivity_N {

    @Override
    protected void refreshYards() {
        // The presenter has to be set before the base class refreshes
        setBinding(new DeliveryReceivingYardsPresenter(this));
        super.refreshYards();
    }

}
