/*
 * Holds a single cash flow type string in a serializable bean; nothing here checks or normalises
 * the value.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class CashFlowCategoryByCashFlowTypeVO implements Serializable {
    private String cashFlowType;

    public String getCashFlowType() {
        return cashFlowType;
    }

    public void setCashFlowType(String cashFlowType) {
        this.cashFlowType = cashFlowType;
    }

}
