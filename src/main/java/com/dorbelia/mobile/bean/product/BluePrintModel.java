/*
 * Holds one line's values as a serializable bean: names, skus, color, spec, quantities, prices,
 * discount, rates, weight and a description. Every field is a String, including the numeric ones.
 * Values are therefore stored as text exactly as given, and no arithmetic, formatting or parsing
 * happens here.
 */
package com.dorbelia.mobile.bean.product;

import java.io.Serializable;

public class BluePrintModel implements Serializable {
    private String color;
    /**
     * lossRateStr and unitRateStr carry the Str suffix, but partRate, discount and the price
     * fields are Strings too, so the suffix marks no difference in type.
     */
    private String lossRateStr;
    private String partRate;
    private String printName;
    /**
     * proName, printName and name are three separate name fields, and proSku and clientSku are two
     * separate sku fields. Each has its own accessors, and none falls back to another.
     */
    private String proName;
    private String qty;
    private String salePrice;
    private String spec;
    /**
     * totalPrice is set on its own. Changing qty, salePrice or discount leaves it as it was, so a
     * caller that edits those must set it again.
     */
    private String totalPrice;
    private String unitRateStr;
    /**
     * yardsQty is kept apart from qty, and setting one leaves the other unchanged.
     */
    private String yardsQty;
    private String clientSku;
    private String discount;
    /**
     * originalPrice and salePrice are independent strings, and nothing here derives one from the
     * other through discount.
     */
    private String originalPrice;
    private String proSku;
    private String prodWHDescr;
    private String weight;
    private String name;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLossRateStr() {
        return lossRateStr;
    }

    public void setLossRateStr(String lossRateStr) {
        this.lossRateStr = lossRateStr;
    }

    public String getPartRate() {
        return partRate;
    }

    public void setPartRate(String partRate) {
        this.partRate = partRate;
    }

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnitRateStr() {
        return unitRateStr;
    }

    public void setUnitRateStr(String unitRateStr) {
        this.unitRateStr = unitRateStr;
    }

    public String getYardsQty() {
        return yardsQty;
    }

    public void setYardsQty(String yardsQty) {
        this.yardsQty = yardsQty;
    }

    public String getClientSku() {
        return clientSku;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getProSku() {
        return proSku;
    }

    public void setProSku(String proSku) {
        this.proSku = proSku;
    }

    public String getProdWHDescr() {
        return prodWHDescr;
    }

    public void setProdWHDescr(String prodWHDescr) {
        this.prodWHDescr = prodWHDescr;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
