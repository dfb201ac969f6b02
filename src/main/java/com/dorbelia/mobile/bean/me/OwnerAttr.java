/*
 * Groups per-owner settings into a serializable bean, covering formula, advance-payment,
 * input-mode, discount and display options, which EnterpriseInfo holds through ownerAttr. Each
 * field has a plain getter and setter with no validation or cross-field logic. Booleans default to
 * false, id defaults to 0, and each String stays null until set.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class OwnerAttr implements Serializable {

    private boolean customFormulaFlag; // 是否自定义公式
    private String closeAdReason; // 关闭预付款原因
    private boolean advFlag; //预付款
    private String prodColourInputMode; //成品颜色输入方式
    /**
     * The mode codes are Strings, so comparing against 1, 2 or 3 must be done as text, and nothing
     * here rejects other values.
     */
    private String prodSpecInputMode; //成品规格数量输入方式 1-单色 2-多色范围 3-多色多规格


    private boolean discountFlag; //折扣Flag



    private long id;

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProdSpecInputMode() {
        return prodSpecInputMode;
    }

    public void setProdSpecInputMode(String prodSpecInputMode) {
        this.prodSpecInputMode = prodSpecInputMode;
    }

    public String getProdColourInputMode() {
        return prodColourInputMode;
    }

    public void setProdColourInputMode(String prodColourInputMode) {
        this.prodColourInputMode = prodColourInputMode;
    }

    public boolean isAdvFlag() {
        return advFlag;
    }

    public void setAdvFlag(boolean advFlag) {
        this.advFlag = advFlag;
    }

    public String getCloseAdReason() {
        return closeAdReason;
    }

    public void setCloseAdReason(String closeAdReason) {
        this.closeAdReason = closeAdReason;
    }

    public boolean isCustomFormulaFlag() {
        return customFormulaFlag;
    }

    public void setCustomFormulaFlag(boolean customFormulaFlag) {
        this.customFormulaFlag = customFormulaFlag;
    }

    /**
     * Despite its name, this field holds a display-type code per its note, stored as a String.
     * amount is also text and is not parsed here.
     */
    private String inventoryQty;// 显示类型：0库存，1出货剩余，2币值
    private String amount; // 钱数(预收款折扣)


    public String getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(String inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
