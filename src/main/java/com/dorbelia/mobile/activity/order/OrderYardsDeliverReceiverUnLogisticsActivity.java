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
    protected void refreshYards() {
        super.refreshYards();
        //客户领用结算-根据单据脱色库存
        yardsBinding.bindView(contentView);
    }

    /**
     * Unlike the logistics variant, every yard is shown under the header row and nothing is
     * excluded.
     */
    @Override
    protected void buildYardsList() {
        //客户领用结算
        if (yardsList != null && yardsList.size() > 0) {
            //客户仓
            OrderDetailYardsListVO firstVO = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(), orderDetail.getInvBatchDescr(), 0);
            displayList.add(firstVO);
            for (OrderDetailYardsVO item : yardsList) {
                displayList.add(toListVO(item));
            }
            yardsBinding.notifyDataChanged();
        }
    }

    /**
     * The header toggle copies its new state to every row; logisticsNow is not touched here.
     */
    @Override
    protected void toggleAllLogistics(int index) {
        OrderDetailYardsListVO firstVO = displayList.get(index);
        firstVO.setLogistics(!firstVO.getLogistics());
        if (firstVO.getLogistics()) {
            for (OrderDetailYardsListVO item : displayList) {
                item.setLogistics(true);
            }
        } else {
            for (OrderDetailYardsListVO item : displayList) {
                item.setLogistics(false);
            }
        }
    }

    /**
     * After a row changes, the header is checked exactly when all rows from index 1 on are
     * checked.
     */
    @Override
    protected void toggleItemLogistics(int position) {
        OrderDetailYardsListVO itemVO = displayList.get(position);
        itemVO.setLogistics(!itemVO.getLogistics());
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
     * The sum walks the raw yards list, not displayList, so the header row never counts; the total
     * goes to the delivered quantity.
     */
    @Override
    protected void updateDeliverQty() {
        BigDecimal qty = BigDecimal.ZERO;
        for (OrderDetailYardsVO item : yardsList) {
            if (item.getLogistics()) {
                qty = qty.add(item.getQty());
            }
        }
        orderDetail.setDisplayDeldQty(qty);
        orderDetail.setDetailYards(yardsList);
    }

}
