/*
 * Holds a progress reading as three independent values. percent is stored, not computed, so a
 * current value of 30 against a total of 120 still reports 0 percent until setPercent(25) is
 * called.
 */
package com.dorbelia.mobile.bean.data2;

public class ProgressBean {

    private double currentValue;
    private double totalValue;
    private int percent;

    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
