/*
 * Holds one cash flow detail entry: its name, a second name field namePinYin, its own id, the
 * owning category id and a cash flow type.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class CashFlowDetailVO implements Serializable {
    private String name;
    private Long id;
    /**
     * Primitive long unlike id, so an unset value reads 0, and calling setCashFlowCategoryId with
     * a null Long auto-unboxes and throws NullPointerException.
     */
    private long cashFlowCategoryId;
    private String cashFlowType;
    private String namePinYin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCashFlowCategoryId() {
        return cashFlowCategoryId;
    }

    public void setCashFlowCategoryId(long cashFlowCategoryId) {
        this.cashFlowCategoryId = cashFlowCategoryId;
    }

    public String getCashFlowType() {
        return cashFlowType;
    }

    public void setCashFlowType(String cashFlowType) {
        this.cashFlowType = cashFlowType;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

}
