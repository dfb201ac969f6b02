/*
 * Holds a name, an id and a cash flow type string as a serializable bean, with no checks on any of
 * them.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class CashFlowCategoryVO implements Serializable {
    private String name;
    /**
     * Boxed, so an unset id stays null instead of 0.
     */
    private Long id;
    private String cashFlowType;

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

    public String getCashFlowType() {
        return cashFlowType;
    }

    public void setCashFlowType(String cashFlowType) {
        this.cashFlowType = cashFlowType;
    }

}
