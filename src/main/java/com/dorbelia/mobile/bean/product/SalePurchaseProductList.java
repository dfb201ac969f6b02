/*
 * Carries the on/off switches and text settings for a product list: multiple units, spec type,
 * weight unit display, cost price, whole-order discount, yards and formula use, plus the carton
 * type and the page the data came from. All members are plain getter and setter pairs with no
 * logic. The boolean switches start false and the String values start null until set.
 */
package com.dorbelia.mobile.bean.product;

import java.io.Serializable;

public class SalePurchaseProductList implements Serializable {

    /*是否开启多单位*/
    private boolean unitFlag;
    /*是否开启规格类型*/
    private boolean productMaseFlag;
    /*箱规类型*/
    private String cartonType;


    public boolean isProductKgFlag() {
        return productKgFlag;
    }

    public void setProductKgFlag(boolean productKgFlag) {
        this.productKgFlag = productKgFlag;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * productKgFlag and weightUnit are independent: turning the flag off does not clear
     * weightUnit, and nothing here checks that the unit is one of the listed names.
     */
    private boolean productKgFlag;   //'商品列表重量单位开关',
   private String weightUnit;       // '商品列表重量的单位'名称 t/kg/g/lb/oz

    public boolean isCostFlag() {
        return costFlag;
    }

    public void setCostFlag(boolean costFlag) {
        this.costFlag = costFlag;
    }

    //是否开启成本价
    private boolean costFlag;

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    /*是否开启整单折扣*/
    private boolean discountFlag;

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    /*是否开启匹数*/
    private boolean yardsFlag;

    public String getCartonType() {
        return cartonType;
    }

    public void setCartonType(String cartonType) {
        this.cartonType = cartonType;
    }

    public boolean isProductMaseFlag() {
        return productMaseFlag;
    }

    public void setProductMaseFlag(boolean productMaseFlag) {
        this.productMaseFlag = productMaseFlag;
    }

    public boolean isUnitFlag() {
        return unitFlag;
    }

    public void setUnitFlag(boolean unitFlag) {
        this.unitFlag = unitFlag;
    }

    public boolean isFormulaFlag() {
        return formulaFlag;
    }

    public void setFormulaFlag(boolean formulaFlag) {
        this.formulaFlag = formulaFlag;
    }

    private boolean formulaFlag;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**来自哪个页面的封装*/
    private String from;


}
