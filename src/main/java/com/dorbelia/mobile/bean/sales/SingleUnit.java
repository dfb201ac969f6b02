/*
 * Holds a unit id, a rate and a unit name as a serializable bean. Both id and rate are boxed, so
 * either may be null, and unboxing a null rate throws NullPointerException.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

public class SingleUnit implements Serializable {
    private Long id;
    private Double rate;
    private String unitName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

}
