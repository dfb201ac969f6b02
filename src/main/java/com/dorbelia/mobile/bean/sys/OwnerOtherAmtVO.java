/*
 * Holds an id, a typeValue string, an amount as BigDecimal and a local selection flag.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;
import java.math.BigDecimal;

public class OwnerOtherAmtVO implements Serializable {
    /**
     * Boxed Boolean, so it has three states: null, true or false; unboxing a null value in an if
     * test throws NullPointerException.
     */
    private Boolean localSelectFlag;
    private String typeValue;
    /**
     * BigDecimal keeps decimal digits exactly, unlike a double.
     */
    private BigDecimal amt;
    private Long id;

    public Boolean getLocalSelectFlag() {
        return localSelectFlag;
    }

    public void setLocalSelectFlag(Boolean localSelectFlag) {
        this.localSelectFlag = localSelectFlag;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
