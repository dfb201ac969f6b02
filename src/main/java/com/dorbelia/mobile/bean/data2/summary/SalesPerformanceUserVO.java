/*
 * Holds one user's sales performance: ids, username, the same money figures and open flag as
 * SalesPerformanceOrderVO, and that user's list of orders. SalesPerformanceVO keeps a list of
 * these. No method sums the orders, so the user-level amounts are independent stored values that
 * match the orders only if they were set that way.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.util.List;

/**
 * 个人销售业绩
 */

public class SalesPerformanceUserVO implements Serializable {
    /**
     * id and userId are separate fields, and neither setter changes the other.
     */
    private long id;
    private long userId;
    private String username;

    /**
     * Each amount is a primitive double that reads 0.0 until set, the same default an order's
     * amounts have.
     */
    private double partnerExpensesAmt;
    private double noPaidAmt;
    private double paidAmt;
    private double netAmt;
    private boolean openFlag;
    private double contractAmt;
    private double selfExpensesAmt;

    /**
     * orderVOs is null until set, and getOrderVOs returns the stored list itself rather than a
     * copy.
     */
    private List<SalesPerformanceOrderVO> orderVOs;

    public double getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public void setPartnerExpensesAmt(double partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getNoPaidAmt() {
        return noPaidAmt;
    }

    public void setNoPaidAmt(double noPaidAmt) {
        this.noPaidAmt = noPaidAmt;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }


    public double getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(double netAmt) {
        this.netAmt = netAmt;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public double getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public double getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(double selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public List<SalesPerformanceOrderVO> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<SalesPerformanceOrderVO> orderVOs) {
        this.orderVOs = orderVOs;
    }
}
