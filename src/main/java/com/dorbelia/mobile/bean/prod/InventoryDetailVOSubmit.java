/*
 * Mirrors InventoryDetailVO field for field, but with boxed ids and status and BigDecimal
 * quantities, so unset values stay null and amounts keep exact decimal digits. Unlike that class,
 * it does not implement Serializable.
 */
package com.dorbelia.mobile.bean.prod;

import java.math.BigDecimal;
import java.util.List;

public class InventoryDetailVOSubmit {

    private Long id;
    private Long invBatchId;
    /**
     * invStatus is an Integer, so a missing status is null rather than 0.
     */
    private Integer invStatus;
    private BigDecimal qty;
    private BigDecimal cutQty;
    private BigDecimal availableQty;
    private BigDecimal changeQty;
    /**
     * invId is stored as Long, but getInvId returns a primitive long by unboxing it and setInvId
     * takes a primitive, so getInvId may only be called once invId holds a value.
     */
    private Long invId;
    private String prodName;
    /**
     * Elements are ProdDimensionUnitVOSubmit, not the ProdDimensionUnitVO type used by
     * InventoryDetailVO.
     */
    private List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public Integer getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(Integer invStatus) {
        this.invStatus = invStatus;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getCutQty() {
        return cutQty;
    }

    public void setCutQty(BigDecimal cutQty) {
        this.cutQty = cutQty;
    }

    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public BigDecimal getChangeQty() {
        return changeQty;
    }

    public void setChangeQty(BigDecimal changeQty) {
        this.changeQty = changeQty;
    }

    public long getInvId() {
        return invId;
    }

    public void setInvId(long invId) {
        this.invId = invId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public List<ProdDimensionUnitVOSubmit> getProdDimensionUnitVOList() {
        return prodDimensionUnitVOList;
    }

    public void setProdDimensionUnitVOList(List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOList) {
        this.prodDimensionUnitVOList = prodDimensionUnitVOList;
    }
}
