/*
 * Holds one cash flow category id and detail id together with a message text and a status flag, as
 * a serializable bean whose getters return exactly what the setters last stored.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class CashFlowByCategoryIDDetailIdVO implements Serializable {
    private Long cashFlowDetailId;
    private Long cashFlowCategoryId;
    private String message;
    /**
     * Primitive, so an unset status reads false rather than null, while both ids read null until
     * set.
     */
    private boolean status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Long getCashFlowDetailId() {
        return cashFlowDetailId;
    }

    public void setCashFlowDetailId(Long cashFlowDetailId) {
        this.cashFlowDetailId = cashFlowDetailId;
    }

    public Long getCashFlowCategoryId() {
        return cashFlowCategoryId;
    }

    public void setCashFlowCategoryId(Long cashFlowCategoryId) {
        this.cashFlowCategoryId = cashFlowCategoryId;
    }
}
