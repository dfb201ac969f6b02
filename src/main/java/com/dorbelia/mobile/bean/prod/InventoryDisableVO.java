/*
 * Describes one batch for display: the product, colour and spec names, its warehouse name, a
 * numeric quantity with a separate preformatted unit-and-quantity string, and the batch id.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * Description: 批次属性
 */
public class InventoryDisableVO implements Serializable {
    /**
     * 产品名称
     */
    private String prodName;
    /**
     * 颜色名称
     */
    private String colorName;
    /**
     * 规格名称
     */
    private String specName;
    /**
     * 数量
     */
    private double qty;
    /**
     * 批次的Id
     */
    private long id;
    /**
     * 单位+数量
     */
    private String showQty;
    /**
     * 仓库名称
     */
    private String prodWHName;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    /**
     * qty and showQty are stored independently, and setting one does not update the other, so code
     * that changes qty must also set showQty to keep the two matching.
     */
    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getShowQty() {
        return showQty;
    }

    public void setShowQty(String showQty) {
        this.showQty = showQty;
    }

    /**
     * id is a primitive long, so a row with no batch id set reads 0.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }
}
