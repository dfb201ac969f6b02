/*
 * Holds a balance summary as plain data: an id, four double balances and a list of
 * AnnualBalanceDetailsVO rows, each exposed through a matching getter and setter.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.util.ArrayList;

public class AnnualBalanceVO implements Serializable{

    long id;
    /**
     * The four balances start at 0.0 and are independent of each other. None is computed from
     * another or from the details list, so each must be set separately.
     */
    double todayBalance;
    double yesterdayBalance;
    double yearBalance;
    double totalBalance;

    /**
     * Null until setAnnualBalanceDetailsVOs is called. The setter keeps the given list itself, not
     * a copy, and Java serialization of this object also writes each element of the list.
     */
    ArrayList<AnnualBalanceDetailsVO> annualBalanceDetailsVOs;





    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getTodayBalance() {
        return todayBalance;
    }

    public void setTodayBalance(double todayBalance) {
        this.todayBalance = todayBalance;
    }

    public double getYesterdayBalance() {
        return yesterdayBalance;
    }

    public void setYesterdayBalance(double yesterdayBalance) {
        this.yesterdayBalance = yesterdayBalance;
    }

    public double getYearBalance() {
        return yearBalance;
    }

    public void setYearBalance(double yearBalance) {
        this.yearBalance = yearBalance;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public ArrayList<AnnualBalanceDetailsVO> getAnnualBalanceDetailsVOs() {
        return annualBalanceDetailsVOs;
    }

    public void setAnnualBalanceDetailsVOs(ArrayList<AnnualBalanceDetailsVO> annualBalanceDetailsVOs) {
        this.annualBalanceDetailsVOs = annualBalanceDetailsVOs;
    }
}
