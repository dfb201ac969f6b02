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
    protected void refreshYards() {
        super.refreshYards();
        //客户物流领用结算-根据单据脱色库存
        yardsBinding.bindView(contentView);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Row 0 is a header built from the warehouse and batch text; yards that are logistics-marked
     * but not picked this time go to excludedYards and are not shown.
     */
    @Override
    protected void buildYardsList() {
        if (yardsList != null && yardsList.size() > 0) {
            // The header is added only when yards exist, so an empty list shows no rows at all.
            OrderDetailYardsListVO firstVO = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(), orderDetail.getInvBatchDescr(), 0);
            displayList.add(firstVO);
            for (OrderDetailYardsVO item : yardsList) {
                //未脱色
                if (!item.getLogistics()) {
                    displayList.add(toListVO(item));
                }
                //物流表已脱色,并且脱色批次勾选
                else if (item.getLogistics() && item.getLogisticsNow()) {
                    displayList.add(toListVO(item));
                }
                //物流表已脱色,并且脱色批次未勾选
                else {
                    excludedYards.add(item);
                }
            }
            yardsBinding.notifyDataChanged();
        }
    }

    /**
     * The header toggle sets logistics and logisticsNow on every row, the header included, so both
     * flags always match after this call.
     */
    @Override
    protected void toggleAllLogistics(int index) {
        OrderDetailYardsListVO firstVO = displayList.get(index);
        firstVO.setLogistics(!firstVO.getLogistics());
        if (firstVO.getLogistics()) {
            for (OrderDetailYardsListVO item : displayList) {
                item.setLogistics(true);
                item.setLogisticsNow(true);
            }
        } else {
            for (OrderDetailYardsListVO item : displayList) {
                item.setLogistics(false);
                item.setLogisticsNow(false);
            }
        }
    }

    /**
     * Toggling a row keeps logisticsNow equal to logistics, then the header is checked only if
     * every row from index 1 on is checked.
     */
    @Override
    protected void toggleItemLogistics(int position) {
        super.toggleItemLogistics(position);
        OrderDetailYardsListVO itemVO = displayList.get(position);
        itemVO.setLogistics(!itemVO.getLogistics());
        if (itemVO.getLogistics()) itemVO.setLogisticsNow(true);
        else itemVO.setLogisticsNow(false);
        // Index 0 is the header, so the scan starts at 1; a list holding only the header leaves
        // its state unchanged.
        if (displayList.size() > 1) {
            boolean isAllCheck = true;
            for (int i = 1; i < displayList.size(); i++) {
                if (!displayList.get(i).getLogistics()) {
                    isAllCheck = false;
                    break;
                }
            }
            if (isAllCheck) {
                displayList.get(0).setLogistics(true);
            } else {
                displayList.get(0).setLogistics(false);
            }
        }
    }

    /**
     * Only rows of group type 1 are summed, which keeps the header row's quantity out of the
     * total.
     */
    @Override
    protected void updateDeliverQty() {
        BigDecimal qty = BigDecimal.ZERO;
        for (OrderDetailYardsListVO item : displayList) {
            if (item.getLogistics() && item.getGroupType() == 1) {
                qty = qty.add(item.getQty());
            }
        }
        orderDetail.setDisplayDelyQtyNow(qty);
        orderDetail.setDetailYards(yardsList);
    }
}
