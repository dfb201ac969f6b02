/*
 * Holds one product dimension: its id, product, colour and spec names and ids, initial quantity
 * and initial piece quantity, minimum-stock warning level, box rate, availability, its unit list
 * and its batch detail list. Unlike ProdDimVOSubmit it uses primitive longs and doubles, so unset
 * numeric fields read as 0 and available reads as false. The nested box, the unit list and the
 * batch list read as null until set. Getters and setters pass values through unchanged.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

public class ProdDimVO implements Serializable {
    private long id;
    private long prodId;
    private String color;
    private String spec;
    private long colorId;
    private long specId;
    /**
     * Stored as double, so quantities are binary floating point and a value such as 0.1 is not
     * held exactly, unlike the BigDecimal used for the same quantity in ProdDimVOSubmit.
     */
    private double initQty;
    /**批次产品初始化辅助单位数量**/
    private double initPieceQty;
    private double warnMinQty;
    /**
     * Box rate for this dimension; it is null when not set, so callers must check it before
     * reading from it.
     */
    private ProdDimensionBoxingVO prodDimBox;
    private boolean available;

    /**对应的sku列表*/
    private List<ProdDimensionUnitVO> prodDimUnitList;

    /**	批次产品详细，流水批次，批号批次　*/
    private List<ProdInventoryBatchDetailVO> invBatDtlList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public long getSpecId() {
        return specId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public double getInitQty() {
        return initQty;
    }

    public void setInitQty(double initQty) {
        this.initQty = initQty;
    }

    public double getWarnMinQty() {
        return warnMinQty;
    }

    public void setWarnMinQty(double warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    public ProdDimensionBoxingVO getProdDimBox() {
        return prodDimBox;
    }

    public void setProdDimBox(ProdDimensionBoxingVO prodDimBox) {
        this.prodDimBox = prodDimBox;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public List<ProdDimensionUnitVO> getProdDimUnitList() {
        return prodDimUnitList;
    }

    public void setProdDimUnitList(List<ProdDimensionUnitVO> prodDimUnitList) {
        this.prodDimUnitList = prodDimUnitList;
    }

    public double getInitPieceQty() {
        return initPieceQty;
    }

    public void setInitPieceQty(double initPieceQty) {
        this.initPieceQty = initPieceQty;
    }

    public List<ProdInventoryBatchDetailVO> getInvBatDtlList() {
        return invBatDtlList;
    }

    public void setInvBatDtlList(List<ProdInventoryBatchDetailVO> invBatDtlList) {
        this.invBatDtlList = invBatDtlList;
    }
}
