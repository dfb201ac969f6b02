/*
 * Holds figures for one payWay label: expense, income, monthBalance and ratio, all BigDecimal.
 * None is derived in this class: monthBalance is not income minus expense, and ratio is not
 * computed from the others. Each reads back only what was set, and null before that.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;

public class AnnualBalancePayWayVO implements Serializable {
    private BigDecimal expense;
    private BigDecimal income;
    private String payWay;
    private BigDecimal monthBalance;
    private BigDecimal ratio;

    public BigDecimal getExpense() {
        return expense;
    }

    public void setExpense(BigDecimal expense) {
        this.expense = expense;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public BigDecimal getMonthBalance() {
        return monthBalance;
    }

    public void setMonthBalance(BigDecimal monthBalance) {
        this.monthBalance = monthBalance;
    }

    public BigDecimal getRatio() {
        return ratio;
    }

    public void setRatio(BigDecimal ratio) {
        this.ratio = ratio;
    }

}
