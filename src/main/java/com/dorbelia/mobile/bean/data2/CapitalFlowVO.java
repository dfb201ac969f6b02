/*
 * Holds a capital-flow report as plain data on top of BaseVO: period amounts, a total row, a list
 * of detail rows and a list of dated entries of this same type. Each field has one getter and one
 * setter that store or return it unchanged.
 */
package com.dorbelia.mobile.bean.data2;

import com.dorbelia.mobile.bean.http.BaseVO;

import java.util.List;

/**
 * The class nests itself through dateVOs, so a dated entry can carry its own detailVOs, total and
 * amounts. No code here limits how deep that nesting goes, and every field starts at null or zero.
 */
public class CapitalFlowVO extends BaseVO {

    /*** <日期集合> ***/
    private List<CapitalFlowVO> dateVOs;
    /*** <集合> ***/
    private List<CapitalFlowDetailVO> detailVOs;
    /*** <合计> ***/
    private CapitalFlowDetailVO total;
    /*** <今日资金流入> ***/
    private double todayAmt;
    /*** <昨日资金流入> ***/
    private double yesterdayAmt;
    /*** <当月资金流入> ***/
    private double monthAmt;
    /*** <当年资金流入> ***/
    private double yearAmt;
    /*** <资金流出> ***/
    private double totalAmt;
    /*** <资金流入/支出> ***/
    private double amt;
    /*** <返回总条数> ***/
    private int totalRows;

    public List<CapitalFlowVO> getDateVOs() {
        return dateVOs;
    }

    public void setDateVOs(List<CapitalFlowVO> dateVOs) {
        this.dateVOs = dateVOs;
    }

    /**
     * Stores the given list reference as is. getDetailVOs, defined further down, returns that same
     * reference.
     */
    public void setDetailVOs(List<CapitalFlowDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public CapitalFlowDetailVO getTotal() {
        return total;
    }

    public void setTotal(CapitalFlowDetailVO total) {
        this.total = total;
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

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public List<CapitalFlowDetailVO> getDetailVOs() {
        return detailVOs;
    }


    /**
     * amt is a separate stored value and is not derived from todayAmt, yearAmt or totalAmt.
     */
    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    /**
     * totalRows is set independently of the lists, so it need not equal detailVOs.size().
     */
    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }
}
