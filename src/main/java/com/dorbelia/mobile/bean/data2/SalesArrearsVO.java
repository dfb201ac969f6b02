/*
 * Holds an unpaid-sales summary as plain data on BaseVO: a row count, sum amounts, unpaid amounts
 * for several periods, and a detail list and a pie list of the same element type. Each field has a
 * getter and setter that store or return it unchanged.
 */
package com.dorbelia.mobile.bean.data2;

import com.dorbelia.mobile.bean.http.BaseVO;

import java.util.List;

public class SalesArrearsVO extends BaseVO {

    /*****
     * <返回总条数>
     ***/
    int totalRows;

    /**
     * <合计金额>
     **/
    double sumAmt;
    /**
     * <合计未收款>
     **/
    double sumUnPaidAmt;
    /***
     * <今日未收款金额>
     ***/
    double todayAmt;
    /***
     * <昨日未收款>
     ***/
    double yesterdayAmt;
    /***
     * <当月未收款>
     ***/
    double monthAmt;
    /***
     * <当年未收款>
     ***/
    double yearAmt;
    /***
     * <集合>
     ***/
    List<SalesArrearsDetailVO> detailVOs;
    /**
     * <占比>
     **/
    List<SalesArrearsDetailVO> pie;

    /**
     * totalRows is stored independently and need not match detailVOs.size().
     */
    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public double getSumAmt() {
        return sumAmt;
    }

    public void setSumAmt(double sumAmt) {
        this.sumAmt = sumAmt;
    }

    public double getSumUnPaidAmt() {
        return sumUnPaidAmt;
    }

    public void setSumUnPaidAmt(double sumUnPaidAmt) {
        this.sumUnPaidAmt = sumUnPaidAmt;
    }

    public double getTodayAmt() {
        return todayAmt;
    }

    public void setTodayAmt(double todayAmt) {
        this.todayAmt = todayAmt;
    }

    public double getYesterdayAmt() {
        return yesterdayAmt;
    }

    public void setYesterdayAmt(double yesterdayAmt) {
        this.yesterdayAmt = yesterdayAmt;
    }

    public double getMonthAmt() {
        return monthAmt;
    }

    public void setMonthAmt(double monthAmt) {
        this.monthAmt = monthAmt;
    }

    public double getYearAmt() {
        return yearAmt;
    }

    public void setYearAmt(double yearAmt) {
        this.yearAmt = yearAmt;
    }

    /**
     * <重载>
     *
     * @param yearAmt
     */
    public void setYearAmt(float yearAmt) {
        // The float parameter widens to double on assignment, so the stored value keeps only float
        // precision: 0.1f is stored as 0.10000000149011612. Java picks this overload over the
        // double one for int or long arguments, because float is the more specific type, so
        // setYearAmt(16777217) stores 16777216.0.
        this.yearAmt = yearAmt;
    }

    public List<SalesArrearsDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<SalesArrearsDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public List<SalesArrearsDetailVO> getPie() {
        return pie;
    }

    /**
     * pie and detailVOs are separate references; setting one does not fill or filter the other.
     */
    public void setPie(List<SalesArrearsDetailVO> pie) {
        this.pie = pie;
    }
}
