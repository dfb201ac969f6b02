/*
 * Bundles the parameters of a sub-product attribute lookup: the product with its color and spec,
 * two warehouse and batch pairs, the order type, unit, client and vendor, a fast-purchase flag and
 * the request source. Every field is a nullable wrapper or String that reads null until set,
 * except the fast-purchase flag, whose getter folds null into false.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * 子商品属性查询VO
 */
public class SubProdAttrQueryVO implements Serializable {

    private Long prodId;
    private Long colorId;
    private Long specId;
    private Long prodWHId;
    /**
     * prodDestWHId and prodDestBatchId form a second warehouse and batch pair next to prodWHId and
     * prodBatchId; nothing in this class links or checks the two pairs.
     */
    private Long prodDestWHId;
    private Long prodBatchId;
    private Long prodDestBatchId;
    private String orderType;
    private Long unitId;
    private Long clientId;
    private Long vendorId;
    /**
     * Boxed so it can be null, but only before the first setFastPurchaseFlag call, because that
     * setter takes a primitive and autoboxes it.
     */
    private Boolean fastPurchaseFlag;
    private String requestSource;

    public String getRequestSource() {
        return requestSource;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public Long getProdDestWHId() {
        return prodDestWHId;
    }

    public void setProdDestWHId(Long prodDestWHId) {
        this.prodDestWHId = prodDestWHId;
    }

    public Long getProdBatchId() {
        return prodBatchId;
    }

    public void setProdBatchId(Long prodBatchId) {
        this.prodBatchId = prodBatchId;
    }

    public Long getProdDestBatchId() {
        return prodDestBatchId;
    }

    public void setProdDestBatchId(Long prodDestBatchId) {
        this.prodDestBatchId = prodDestBatchId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getVendorId() {
        return vendorId;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * The null test runs first, so unboxing fastPurchaseFlag for the second operand cannot throw
     * NullPointerException, and the primitive return type means callers never see null.
     */
    public boolean isFastPurchaseFlag() {
        // unset flag reads as false
        return fastPurchaseFlag != null && fastPurchaseFlag;
    }

    /**
     * Takes a primitive boolean, so once the flag has been set there is no way through this class
     * to make it null again.
     */
    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }
}
