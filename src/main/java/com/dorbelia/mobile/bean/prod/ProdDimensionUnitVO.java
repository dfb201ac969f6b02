/*
 * One unit of a product dimension: its name and unit id, a rate, flags for common, main and
 * available, links to parent and product, cost and purchase price figures, and lists of purchase
 * and sale prices. Besides plain accessors it supports clone, which copies every field value into
 * a new object.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

public class ProdDimensionUnitVO implements Serializable, Cloneable {
    private String name;
    /**
     * rate is a primitive double, and nothing here checks it.
     */
    private double rate;
    private long unitId;
    private boolean commonFlag;
    private Long id;
    /**
     * The price lists are held by reference, so clone copies only the references: a clone and its
     * source share the same lists and the same ProdMultiPriceVOSubmit objects.
     */
    private List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList;
    /**
     * avgCost is a boxed Double that may be null, unlike the primitive purchasePrice, which
     * defaults to 0.
     */
    private Double avgCost;
    private String groupName;
    private List<ProdMultiPriceVOSubmit> prodSalePriceVOList;
    private double purchasePrice;
    private boolean mainUnitFlag;
    private Long parentId;
    private Long prodId;
    /**
     * available and dimUnitAvailable are separate flags; setting one leaves the other unchanged.
     */
    private boolean available;
    private boolean dimUnitAvailable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public boolean isCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<ProdMultiPriceVOSubmit> getProdPurchasePriceVOList() {
        return prodPurchasePriceVOList;
    }

    public void setProdPurchasePriceVOList(List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList) {
        this.prodPurchasePriceVOList = prodPurchasePriceVOList;
    }

    public Double getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(Double avgCost) {
        this.avgCost = avgCost;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ProdMultiPriceVOSubmit> getProdSalePriceVOList() {
        return prodSalePriceVOList;
    }

    public void setProdSalePriceVOList(List<ProdMultiPriceVOSubmit> prodSalePriceVOList) {
        this.prodSalePriceVOList = prodSalePriceVOList;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public boolean isMainUnitFlag() {
        return mainUnitFlag;
    }

    public void setMainUnitFlag(boolean mainUnitFlag) {
        this.mainUnitFlag = mainUnitFlag;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isDimUnitAvailable() {
        return dimUnitAvailable;
    }

    public void setDimUnitAvailable(boolean dimUnitAvailable) {
        this.dimUnitAvailable = dimUnitAvailable;
    }

    /**
     * A shallow copy.
     */
    @Override
    public ProdDimensionUnitVO clone() {
        // Object.clone copies every field value. The copy gets its own primitives but shares the
        // price lists with the source, so replace those lists before changing them if the copy
        // must stand alone.
        try {
            return (ProdDimensionUnitVO) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; this only wraps
            // the checked exception.
            throw new AssertionError(e);
        }
    }
}
