/*
 * Lists every yard of the order detail under one header row, with no split into pending yards.
 * Checks are kept only in the logistics flag. The header check fans out to all rows, and row
 * checks roll up into the header. The quantity of flagged yards becomes the displayed delivered
 * quantity.
 */
package com.dorbelia.mobile.activity.order;

import com.dorbelia.mobile.activity.OrderYards.DeliverReceiveYardsBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;

import java.math.BigDecimal;

/**
 *      * 选择明细-客户领用结算
 *      
 */

public class OrderYardsDeliverReceiverUnLogisticsActivity extends BaseOrderYardsDeliverReceiverActivity<DeliverReceiveYardsBinding> {
    @Override
    protected void bindOrderData() {
        super.bindOrderData();
        //客户领用结算-根据单据脱色库存
        viewBinding.updateTitleByType(orderType);
    }

    /**
     * Every yard is listed whatever its logistics state; nothing goes to pendingYards.
     */
    @Override
    protected void onPrepareData() {
        //客户领用结算
        if (detailYards != null && detailYards.size() > 0) {
            //客户仓
            OrderDetailYardsListVO firstVO = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(), orderDetail.getInvBatchDescr(), 0);
            logisticsYards.add(firstVO);
            for (OrderDetailYardsVO item : detailYards) {
                logisticsYards.add(toLogisticsYards(item));
            }
            viewBinding.refreshList();
        }
    }

    /**
     * Only the logistics flag is copied to all rows here; logisticsNow is left as it was.
     */
    @Override
    protected void onItemAdded(int index) {
        OrderDetailYardsListVO firstVO = logisticsYards.get(index);
        firstVO.setLogistics(!firstVO.getLogistics());
        if (firstVO.getLogistics()) {
            for (OrderDetailYardsListVO item : logisticsYards) {
                item.setLogistics(true);
            }
        } else {
            for (OrderDetailYardsListVO item : logisticsYards) {
                item.setLogistics(false);
            }
        }
    }

    /**
     * Does not call super. The header becomes checked only when all rows after index 0 are
     * checked; a header-only list is left alone.
     */
    @Override
    protected void onItemRemoved(int position) {
        OrderDetailYardsListVO itemVO = logisticsYards.get(position);
        itemVO.setLogistics(!itemVO.getLogistics());
        if (logisticsYards.size() > 1) {
            boolean isAllCheck = true;
            for (int i = 1; i < logisticsYards.size(); i++) {
                if (!logisticsYards.get(i).getLogistics()) {
                    isAllCheck = false;
                    break;
                }
            }
            if (isAllCheck) {
                logisticsYards.get(0).setLogistics(true);
            } else {
                logisticsYards.get(0).setLogistics(false);
            }
        }
    }

    /**
     * The sum walks the raw yards list, not logisticsYards, so the header row never counts; the total
     * goes to the delivered quantity.
     */
    @Override
    protected void onDataChanged() {
        BigDecimal qty = BigDecimal.ZERO;
        for (OrderDetailYardsVO item : detailYards) {
            if (item.getLogistics()) {
                qty = qty.add(item.getQty());
            }
        }
        orderDetail.setDisplayDeldQty(qty);
        orderDetail.setDetailYards(detailYards);
    }

}
