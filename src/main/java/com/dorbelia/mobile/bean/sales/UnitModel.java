/*
 * Wraps a single BigDecimal rate, null until set, as a serializable bean.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;
import java.math.BigDecimal;

public class UnitModel implements Serializable {
    private BigDecimal rate;

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

}
