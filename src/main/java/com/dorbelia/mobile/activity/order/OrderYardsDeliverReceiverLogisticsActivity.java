/*
 * Builds a checkable list for a logistics settlement. Row 0 is a header that checks or clears
 * every row. Each following row is a yard converted from detailYards. Toggling any row recomputes
 * the header. The total of checked rows with group type 1 is written back to the order detail as
 * the current delivery quantity.
 */
package com.dorbelia.mobile.activity.order;

import com.dorbelia.mobile.activity.OrderYards.SalesPurchaseYardsBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;

import java.math.BigDecimal;

/**
 *      * 选择明细-客户物流领用结算-按批次脱色号
 *      
 */

public class OrderYardsDeliverReceiverLogisticsActivity extends BaseOrderYardsDeliverReceiverActivity<SalesPurchaseYardsBinding> {

    @Override
    protected void bindOrderData() {
        super.bindOrderData();
        //客户物流领用结算-根据单据脱色库存
        viewBinding.updateTitleByType(orderType);
    }

    /**
     * Adds nothing to the parent's initialisation.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Row 0 is a header built from the warehouse and batch text; yards that are logistics-marked
     * but not picked this time go to pendingYards and are not shown.
     */
    @Override
    protected void onPrepareData() {
        if (detailYards != null && detailYards.size() > 0) {
            OrderDetailYardsListVO firstVO = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(), orderDetail.getInvBatchDescr(), 0);
            logisticsYards.add(firstVO);
            for (OrderDetailYardsVO item : detailYards) {
                //未脱色
                if (!item.getLogistics()) {
                    logisticsYards.add(toLogisticsYards(item));
                }
                //物流表已脱色,并且脱色批次勾选
                else if (item.getLogistics() && item.getLogisticsNow()) {
                    logisticsYards.add(toLogisticsYards(item));
                }
                //物流表已脱色,并且脱色批次未勾选
                else {
                    pendingYards.add(item);
                }
            }
            viewBinding.refreshList();
        }
    }

    /**
     * Toggles the row at index and copies its new state to every row, the header included. Both
     * the logistics flag and the logisticsNow flag are set, so a checked row also counts as picked
     * this time.
     */
    @Override
    protected void onItemAdded(int index) {
        OrderDetailYardsListVO firstVO = logisticsYards.get(index);
        firstVO.setLogistics(!firstVO.getLogistics());
        if (firstVO.getLogistics()) {
            for (OrderDetailYardsListVO item : logisticsYards) {
                item.setLogistics(true);
                item.setLogisticsNow(true);
            }
        } else {
            for (OrderDetailYardsListVO item : logisticsYards) {
                item.setLogistics(false);
                item.setLogisticsNow(false);
            }
        }
    }

    /**
     * The parent's handling runs first. The row's logisticsNow then mirrors its toggled logistics
     * flag.
     */
    @Override
    protected void onItemRemoved(int position) {
        super.onItemRemoved(position);
        OrderDetailYardsListVO itemVO = logisticsYards.get(position);
        itemVO.setLogistics(!itemVO.getLogistics());
        if (itemVO.getLogistics()) itemVO.setLogisticsNow(true);
        else itemVO.setLogisticsNow(false);
        // A list holding only the header skips the recompute. Otherwise the header is checked only
        // when every row from index 1 is checked. For example, with three rows and two checked,
        // the header is cleared.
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
     * Only checked rows with group type 1 add up. For two such rows of 10 and 5.5 the total is
     * 15.5.
     */
    @Override
    protected void onDataChanged() {
        BigDecimal qty = BigDecimal.ZERO;
        for (OrderDetailYardsListVO item : logisticsYards) {
            if (item.getLogistics() && item.getGroupType() == 1) {
                qty = qty.add(item.getQty());
            }
        }
        orderDetail.setDisplayDelyQtyNow(qty);
        orderDetail.setDetailYards(detailYards);
    }
}
