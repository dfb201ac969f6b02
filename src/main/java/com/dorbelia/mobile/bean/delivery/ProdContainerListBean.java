/*
 * Describes one unit of measure for a product, with its conversion rate, prices and audit fields,
 * and can be built from a SingleUnit through transferFrom. That factory fills only id, unit name
 * and rate, so every other field keeps its Java default (0, false or null) until set. The class
 * implements Serializable, so instances can be serialized as a whole.
 */
package com.dorbelia.mobile.bean.delivery;

import com.dorbelia.mobile.bean.sales.SingleUnit;

import java.io.Serializable;

public class ProdContainerListBean implements Serializable {

    private long id;
    private String unitName;
    private long ownerId;
    /**
     * Conversion rate of this unit; transferFrom stores 1 when the source rate is null, so a
     * missing rate becomes a factor of 1 rather than 0.
     */
    private double rate;

    private String createDate;

    private String createBy;
    private double salePrice;
    private long prodId;
    private double avgCostPrice;

    private boolean commonFlag;

    private double purchasePrice;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public double getAvgCostPrice() {
        return avgCostPrice;
    }

    public void setAvgCostPrice(double avgCostPrice) {
        this.avgCostPrice = avgCostPrice;
    }

    public boolean isCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * Copies id, unitName and rate from singleUnit into a new bean; a null singleUnit throws
     * NullPointerException on the first getter call.
     */
    public static ProdContainerListBean transferFrom(SingleUnit singleUnit) {
        ProdContainerListBean prodContainerListBean = new ProdContainerListBean();
        prodContainerListBean.setId(singleUnit.getId());
        prodContainerListBean.setUnitName(singleUnit.getUnitName());
        // getRate() is compared with null, so it returns a boxed value, and the check keeps
        // setRate(double) from unboxing null. Example: a null rate gives 1.0, and a rate of 12.0
        // gives 12.0.
        if (singleUnit.getRate() != null) {
            prodContainerListBean.setRate(singleUnit.getRate());
        } else {
            prodContainerListBean.setRate(1D);
        }
        return prodContainerListBean;
    }
}
