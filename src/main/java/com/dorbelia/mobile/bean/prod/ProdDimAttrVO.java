/*
 * Describes one product dimension, the combination of a product with a colour and a specification.
 * It also holds availability flags for the dimension, product, colour and spec, photo ids, the
 * SKU, the product type and the purchase prices per unit. Every getter returns its field as stored
 * and every setter overwrites it, with no defaults or checks. Primitive fields therefore read as 0
 * or false when never set, so an id of 0 cannot be told apart from an unset one, while the String
 * fields and purchasePriceJson read as null. ProdDimAttrQueryVO holds one of these as its nested
 * dimension detail.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.http.BaseVO;

import java.io.Serializable;
import java.util.List;

public class ProdDimAttrVO extends BaseVO implements Serializable {
    /* id */
    private long prodDimId;
    /**
     * Availability of the dimension itself; the product, colour and spec each carry their own flag
     * below, and this one does not combine them.
     */
    private boolean prodDimAvailable;
    /* 多单位启用状态 */
    private boolean multiUnitFlag;
    /* 关联产品是否被删除 */
    private boolean prodAvailable;
    /* id */
    private long prodPhotoId;
    /* 颜色 */
    private String colorName;
    /* 颜色id */
    private long colorId;
    /**
     * Photo id tied to the colour, kept apart from prodPhotoId, which belongs to the product.
     */
    private long colorPhotoId;
    /* 颜色可用状态 */
    private boolean colorAvailable;
    /* 规格id */
    private long specId;
    /* 规格 */
    private String specName;
    /* 规格可用状态 */
    private boolean specAvailable;
    /* 关联产品id */
    private long prodId;
    /* 关联产品名称 */
    private String prodName;

    /**
     * 产品sku
     */
    private String prodSku;

    /**
     * 是否元，管，卷
     */
    private boolean subProdFlag;

    /**产品分类id*/
    private long prodTypeId;
    /**产品分类名称*/
    private String prodTypeName;

    /**
     * Per-unit purchase prices as ProdMultiPriceVOSubmit entries. The getter and setter hand over
     * the same list reference, so changes made through the returned list change this object; it is
     * null when never set.
     */
    private List<ProdMultiPriceVOSubmit> purchasePriceJson;

    public List<ProdMultiPriceVOSubmit> getPurchasePriceJson() {
        return purchasePriceJson;
    }

    public void setPurchasePriceJson(List<ProdMultiPriceVOSubmit> purchasePriceJson) {
        this.purchasePriceJson = purchasePriceJson;
    }

    public boolean isSubProdFlag() {
        return subProdFlag;
    }

    public void setSubProdFlag(boolean subProdFlag) {
        this.subProdFlag = subProdFlag;
    }

    public String getProdSku() {
        return prodSku;
    }

    public void setProdSku(String prodSku) {
        this.prodSku = prodSku;
    }

    /**
     * multiUnitFlag is false until set, which reads the same as multi-unit being switched off.
     */
    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public long getProdPhotoId() {
        return prodPhotoId;
    }

    public void setProdPhotoId(long prodPhotoId) {
        this.prodPhotoId = prodPhotoId;
    }

    public boolean isProdAvailable() {
        return prodAvailable;
    }

    public void setProdAvailable(boolean prodAvailable) {
        this.prodAvailable = prodAvailable;
    }

    public long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public boolean isProdDimAvailable() {
        return prodDimAvailable;
    }

    public void setProdDimAvailable(boolean prodDimAvailable) {
        this.prodDimAvailable = prodDimAvailable;
    }

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public long getColorPhotoId() {
        return colorPhotoId;
    }

    public void setColorPhotoId(long colorPhotoId) {
        this.colorPhotoId = colorPhotoId;
    }

    public boolean isColorAvailable() {
        return colorAvailable;
    }

    public void setColorAvailable(boolean colorAvailable) {
        this.colorAvailable = colorAvailable;
    }

    public long getSpecId() {
        return specId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public boolean isSpecAvailable() {
        return specAvailable;
    }

    public void setSpecAvailable(boolean specAvailable) {
        this.specAvailable = specAvailable;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public long getProdTypeId() {
        return prodTypeId;
    }

    public void setProdTypeId(long prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }
}
