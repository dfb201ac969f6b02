/*
 * Describes one product's prices, stock figures and ordering flags as primitive fields, each with
 * a plain getter and setter. No field can be null: an unset number reads as 0 and an unset flag as
 * false, so a missing value cannot be told apart from a real zero or false. The explicit
 * no-argument constructor leaves every field at that default.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

public class ProductBean implements Serializable {
    /**
     * A new bean has id 0 until setId is called.
     */
    private  long id;//		主键
    /**
     * The setters accept any price; nothing here keeps salePrice at or above minimumSalePrice or
     * ties it to purchasePrice or costPrice.
     */
    private  double purchasePrice ;//	采购价
    private  double salePrice ;//	销售价
    private  double minimumSalePrice ;//	最低销售价
    private  boolean orderFlag;//	是否整箱下单
    private  int warnMinimum ;//	预警最低库存
    private  double costPrice ;//	成本
    private  boolean available;//	是否可用
    /**
     * Counts are int, so a double quantity must be cast before setQty, and the cast truncates
     * toward zero: (int) 12.7 stores 12 and (int) -1.5 stores -1.
     */
    private  int qty ;//	当前库存
    /**
     * Held as int like the counts, so the same truncation applies when a fractional amount is cast
     * in.
     */
    private int  initPurchase	;//初始化采购金额
    private int  inventoryQty	;//初始化库存数量
    private int  rowNum	;//行号
    /**
     * An int, not a boolean; the bean gives no meaning to particular values, so callers must agree
     * on which number marks a new row.
     */
    private int  isNew	;//是否新增的
    private boolean  multiUnitFlag;//是否辅助计量
    private int eachCartons;//每箱个数
    public ProductBean(){}
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getMinimumSalePrice() {
        return minimumSalePrice;
    }

    public void setMinimumSalePrice(double minimumSalePrice) {
        this.minimumSalePrice = minimumSalePrice;
    }

    public boolean isOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    public int getWarnMinimum() {
        return warnMinimum;
    }

    public void setWarnMinimum(int warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getInitPurchase() {
        return initPurchase;
    }

    public void setInitPurchase(int initPurchase) {
        this.initPurchase = initPurchase;
    }

    public int getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(int inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public int getEachCartons() {
        return eachCartons;
    }

    public void setEachCartons(int eachCartons) {
        this.eachCartons = eachCartons;
    }
}
