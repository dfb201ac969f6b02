/*
 * Describes one inventory detail line: its own id, its batch and inventory ids, a status code,
 * four quantity figures, the product name and the product's dimension units. Every scalar is a
 * primitive, so any number that was not set reads 0.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

public class InventoryDetailVO implements Serializable {

    private long id;
    private long invBatchId;
    /**
     * The meaning of each status value is not defined in this class; 0 is also the default when
     * nothing is set.
     */
    private int invStatus;
    /**
     * Quantities are double here, so decimal amounts such as 0.1 are held as binary
     * approximations; InventoryDetailVOSubmit carries the same figures as BigDecimal.
     */
    private double qty;
    private double cutQty;
    private double availableQty;
    private double changeQty;
    private long invId;
    private String prodName;
    /**
     * This list holds ProdDimensionUnitVO, whereas the submit variant holds
     * ProdDimensionUnitVOSubmit.
     */
    private List<ProdDimensionUnitVO> prodDimensionUnitVOList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public int getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(int invStatus) {
        this.invStatus = invStatus;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getCutQty() {
        return cutQty;
    }

    public void setCutQty(double cutQty) {
        this.cutQty = cutQty;
    }

    public double getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(double availableQty) {
        this.availableQty = availableQty;
    }

    public double getChangeQty() {
        return changeQty;
    }

    public void setChangeQty(double changeQty) {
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

    public List<ProdDimensionUnitVO> getProdDimensionUnitVOList() {
        return prodDimensionUnitVOList;
    }

    public void setProdDimensionUnitVOList(List<ProdDimensionUnitVO> prodDimensionUnitVOList) {
        this.prodDimensionUnitVOList = prodDimensionUnitVOList;
    }
}
