/*
 * Wraps the result of an inventory detail lookup: summed piece and total quantities, the per-batch
 * groups, and a total count.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class InventoryDetailResultVO implements Serializable {
    private BigDecimal pieceQty;
    private BigDecimal qty;
    private List<InventoryDetailGroupByBatchVO> inventoryDetailGroupByBatchVOs;
    private Long total;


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

    public List<InventoryDetailGroupByBatchVO> getInventoryDetailGroupByBatchVOs() {
        return inventoryDetailGroupByBatchVOs;
    }

    public void setInventoryDetailGroupByBatchVOs(List<InventoryDetailGroupByBatchVO> inventoryDetailGroupByBatchVOs) {
        this.inventoryDetailGroupByBatchVOs = inventoryDetailGroupByBatchVOs;
    }

    /**
     * The getter returns primitive long after passing the Long field through
     * DataUtil.nullToZeroLong, while the setter takes Long, so the read and write types of this
     * property differ.
     */
    public long getTotal() {
        return DataUtil.nullToZeroLong(total);
    }

    public void setTotal(Long total) {
        this.total = total;
    }

}
