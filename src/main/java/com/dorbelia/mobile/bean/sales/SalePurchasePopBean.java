/*
 * Bundles String markers, an int position, carton and weight settings, and boolean toggles for
 * box, pricing, weight, discount, fast purchase, cost and unit. Each member is stored and returned
 * unchanged. No flag controls another, and nothing checks the Strings. A new instance starts with
 * null Strings, false booleans and position 0.
 */
package com.dorbelia.mobile.bean.sales;

public class SalePurchasePopBean {

    private String flag;
    private String from;
    /**
     * position starts at 0, which a caller can also set on purpose, so an unset position cannot be
     * told apart from 0 here.
     */
    private int position;

    private String cartonType;

    private boolean box;
    private boolean boxSize;
    private boolean print_productName;
    /**
     * Several toggles share names with QuickSalesDetailBean fields, such as yardsFlag,
     * productKgFlag, customFormulaFlag, discountFlag and fastPurchaseFlag. Nothing links the two
     * classes, and any copying between them happens outside this one.
     */
    private boolean yardsFlag;
    private boolean editPrice;
    private boolean productKgFlag;//重量
    private boolean customFormulaFlag;//自定义公式换算
    /**
     * weightUnit and weightWay are free text with no allowed values enforced, and their values
     * have no effect on productKgFlag.
     */
    private String weightUnit;//重量单位
    private String weightWay;//重量方式

    private boolean discountFlag;//折扣
    private boolean fastPurchaseFlag;// 快速采购
    private boolean costFlag;         //成本


    /**
     * unitFlag is independent of the other toggles and starts false.
     */
    private boolean unitFlag;

    /**
     * type is a separate String from flag and from, and setting one leaves the others unchanged.
     */
    private String type;


    public boolean isCustomFormulaFlag() {
        return customFormulaFlag;
    }

    public void setCustomFormulaFlag(boolean customFormulaFlag) {
        this.customFormulaFlag = customFormulaFlag;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getWeightWay() {
        return weightWay;
    }

    public void setWeightWay(String weightWay) {
        this.weightWay = weightWay;
    }

    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public boolean isCostFlag() {
        return costFlag;
    }

    public void setCostFlag(boolean costFlag) {
        this.costFlag = costFlag;
    }

    public boolean isProductKgFlag() {
        return productKgFlag;
    }

    public void setProductKgFlag(boolean productKgFlag) {
        this.productKgFlag = productKgFlag;
    }

    public String getCartonType() {
        return cartonType;
    }

    public void setCartonType(String cartonType) {
        this.cartonType = cartonType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isUnitFlag() {
        return unitFlag;
    }

    public void setUnitFlag(boolean unitFlag) {
        this.unitFlag = unitFlag;
    }

    public boolean isBox() {
        return box;
    }

    public void setBox(boolean box) {
        this.box = box;
    }

    public boolean isBoxSize() {
        return boxSize;
    }

    public void setBoxSize(boolean boxSize) {
        this.boxSize = boxSize;
    }

    public boolean isPrint_productName() {
        return print_productName;
    }

    public void setPrint_productName(boolean print_productName) {
        this.print_productName = print_productName;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public boolean isEditPrice() {
        return editPrice;
    }

    public void setEditPrice(boolean editPrice) {
        this.editPrice = editPrice;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
