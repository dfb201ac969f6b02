/*
 * Groups a String array of sort fields with one SortItemBean per category, from status and
 * settlement through warehouses and operator to cloud shop and print state, in a serializable
 * bean. Each field has a plain getter and setter with no checks or defaults, so unset fields stay
 * null and calls may come in any order.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so changing the fields changes the computed
 * id. SortItemBean values must also be serializable for an instance to serialize.
 */
public class SortNameBean implements Serializable{

    /**
     * 排序字段
     */

    private String[] sort;

    /**
     * 状态
     */
    private SortItemBean returnState;

    /**
     * 是否快递单
     */

    private SortItemBean quick;

    /**
     * 是否结清
     */
    private SortItemBean amtState;

    /**
     * 是否收发货
     */
    private SortItemBean receiveDeliviyState;

    /**
     * 类型
     */
    private SortItemBean type;

    /**
     * 入库仓库
     */
    private SortItemBean warehouseEnter;

    /**
     * 出库仓库
     */
    private SortItemBean warehouseOut;

    /**
     * 操作人
     */
    private SortItemBean createBy;

    /**
     * 云店
     */
    private SortItemBean cloudShop;

    /**
     * 打印状态
     */
    private SortItemBean printState;

    /**
     * Returns the stored array itself, not a copy, so writing into it, as in getSort()[0] = x,
     * changes this bean's sort order. setSort likewise keeps the caller's array rather than
     * copying it.
     */
    public String[] getSort() {
        return sort;
    }

    public void setSort(String[] sort) {
        this.sort = sort;
    }

    public SortItemBean getReturnState() {
        return returnState;
    }

    public void setReturnState(SortItemBean returnState) {
        this.returnState = returnState;
    }

    public SortItemBean getQuick() {
        return quick;
    }

    public void setQuick(SortItemBean quick) {
        this.quick = quick;
    }

    public SortItemBean getAmtState() {
        return amtState;
    }

    public void setAmtState(SortItemBean amtState) {
        this.amtState = amtState;
    }

    public SortItemBean getReceiveDeliviyState() {
        return receiveDeliviyState;
    }

    public void setReceiveDeliviyState(SortItemBean receiveDeliviyState) {
        this.receiveDeliviyState = receiveDeliviyState;
    }

    public SortItemBean getType() {
        return type;
    }

    public void setType(SortItemBean type) {
        this.type = type;
    }

    public SortItemBean getWarehouseEnter() {
        return warehouseEnter;
    }

    public void setWarehouseEnter(SortItemBean warehouseEnter) {
        this.warehouseEnter = warehouseEnter;
    }

    public SortItemBean getWarehouseOut() {
        return warehouseOut;
    }

    public void setWarehouseOut(SortItemBean warehouseOut) {
        this.warehouseOut = warehouseOut;
    }

    public SortItemBean getCreateBy() {
        return createBy;
    }

    public void setCreateBy(SortItemBean createBy) {
        this.createBy = createBy;
    }

    public SortItemBean getCloudShop() {
        return cloudShop;
    }

    public void setCloudShop(SortItemBean cloudShop) {
        this.cloudShop = cloudShop;
    }

    public SortItemBean getPrintState() {
        return printState;
    }

    public void setPrintState(SortItemBean printState) {
        this.printState = printState;
    }
}
