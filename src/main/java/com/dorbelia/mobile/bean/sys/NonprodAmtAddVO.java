/*
 * Holds one amtTypeName string in a serializable bean, stored and returned unchanged.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class NonprodAmtAddVO implements Serializable {
    private String amtTypeName;

    public String getAmtTypeName() {
        return amtTypeName;
    }

    public void setAmtTypeName(String amtTypeName) {
        this.amtTypeName = amtTypeName;
    }
}
