/*
 * Holds one month label with two BigDecimal balances. cumulativeBalance is stored as given, not
 * computed from monthBalance here, so keeping the two consistent rests with whoever sets them.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;

public class AnnualBalanceDetailsVO implements Serializable {
    private BigDecimal monthBalance;
    private BigDecimal cumulativeBalance;
    /**
     * month is a String; no date parsing or ordering happens here.
     */
    private String month;

    public BigDecimal getMonthBalance() {
        return monthBalance;
    }

    public void setMonthBalance(BigDecimal monthBalance) {
        this.monthBalance = monthBalance;
    }

    public BigDecimal getCumulativeBalance() {
        return cumulativeBalance;
    }

    public void setCumulativeBalance(BigDecimal cumulativeBalance) {
        this.cumulativeBalance = cumulativeBalance;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

}
