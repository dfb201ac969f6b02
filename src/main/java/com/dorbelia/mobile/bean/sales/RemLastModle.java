/*
 * Serializable holder for a single String, unitDescribe, stored and returned without change.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

public class RemLastModle implements Serializable {

    private String unitDescribe;

    public String getUnitDescribe() {
        return unitDescribe;
    }

    public void setUnitDescribe(String unitDescribe) {
        this.unitDescribe = unitDescribe;
    }


}
