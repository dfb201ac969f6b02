/*
 * Carries an id, two quantities and a list of ProdDimensionUnitVOSubmit entries as a serializable
 * bean. pieceQty and qty are BigDecimals, so they keep exact decimal values and are null until
 * set.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StockTakingVOSubmit implements Serializable {
    private long id;
    private BigDecimal pieceQty;
    /**
     * The setter stores the given list itself and the getter returns it, so changes made through
     * either reference show up in this bean.
     */
    private List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOList;
    private BigDecimal qty;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public List<ProdDimensionUnitVOSubmit> getProdDimensionUnitVOList() {
        return prodDimensionUnitVOList;
    }

    public void setProdDimensionUnitVOList(List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOList) {
        this.prodDimensionUnitVOList = prodDimensionUnitVOList;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

}
