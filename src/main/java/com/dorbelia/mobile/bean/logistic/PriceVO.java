/*
 * Holds two BigDecimal values, costPerVolume and costPerWeight, both null until set. Nothing here
 * multiplies either one by a volume or weight or chooses between them.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceVO implements Serializable {
    private BigDecimal costPerVolume;
    private BigDecimal costPerWeight;

    public BigDecimal getCostPerVolume() {
        return costPerVolume;
    }

    public void setCostPerVolume(BigDecimal costPerVolume) {
        this.costPerVolume = costPerVolume;
    }

    public BigDecimal getCostPerWeight() {
        return costPerWeight;
    }

    public void setCostPerWeight(BigDecimal costPerWeight) {
        this.costPerWeight = costPerWeight;
    }

}
