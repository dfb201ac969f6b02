/*
 * Groups inventory quantities under one batch: the batch id, a number string, piece and total
 * quantities as BigDecimal, and the OrderDetailYardsVO entries that belong to that batch.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class InventoryDetailGroupByBatchVO implements Serializable {

    private Long invBatchId;
    private String number;
    private BigDecimal pieceQty;
    private BigDecimal qty;
    private List<OrderDetailYardsVO> orderDetailYardsVOs;

    /**
     * Unlike the other getters, this one does not return the field directly but passes it through
     * DataUtil.nullToZeroLong, so what callers read may differ from what setInvBatchId stored.
     */
    public Long getInvBatchId() {
        return DataUtil.nullToZeroLong(invBatchId);
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public List<OrderDetailYardsVO> getOrderDetailYardsVOs() {
        return orderDetailYardsVOs;
    }

    public void setOrderDetailYardsVOs(List<OrderDetailYardsVO> orderDetailYardsVOs) {
        this.orderDetailYardsVOs = orderDetailYardsVOs;
    }
}
