/*
 * Reuses the parent settlement screen and changes only two things. It sets the title from the
 * receive type. It also sends the summed quantity of logistics-flagged yards to the local-use
 * quantity instead of the delivered quantity.
 */
package com.dorbelia.mobile.activity.order;

import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;

import java.math.BigDecimal;

/**
 *      * 选择明细-客户领用结算-按单据脱色库存
 *      
 */

public class OrderYardsDeliverReceiverActivity extends OrderYardsDeliverReceiverUnLogisticsActivity {

    @Override
    protected void bindOrderData() {
        super.bindOrderData();
        //客户物流领用结算-根据单据脱色库存
        viewBinding.updateTitleByReceiveType(orderType);
    }

    /**
     * Does not call super, so the parent's delivered-quantity total is not updated here; the sum
     * goes to setLocalUseQty instead.
     */
    @Override
    protected void onDataChanged() {
        BigDecimal qty = BigDecimal.ZERO;
        for (OrderDetailYardsVO item : detailYards) {
            if (item.getLogistics()) {
                qty = qty.add(item.getQty());
            }
        }
        orderDetail.setLocalUseQty(qty);
        orderDetail.setDetailYards(detailYards);
    }
}
