/*
 * Holds the same seven values as SalesOrderDeal, but in primitive double and long fields, for
 * entries in a list. A field that was never set reads as 0, not null. Amounts held as double are
 * binary approximations, so a value such as 0.1 is not stored exactly the way a BigDecimal in
 * SalesOrderDeal would keep it.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

/**
 * 对应主题接口：List中的实体类
 * 销售单详细 交易信息
 * */
public class SalesOrderDeal2 implements Serializable {

    /**
     * id and clientInfoId default to 0, which cannot be told apart from a real id of 0.
     */
    private long id;
    private double orderAmt;
    private double payableAmt;
    private double duePayableAmt;
    private double closeAmt;
    private long clientInfoId;
    private double paidAmt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }

    public double getPayableAmt() {
        return payableAmt;
    }

    public void setPayableAmt(double payableAmt) {
        this.payableAmt = payableAmt;
    }

    public double getDuePayableAmt() {
        return duePayableAmt;
    }

    public void setDuePayableAmt(double duePayableAmt) {
        this.duePayableAmt = duePayableAmt;
    }

    public double getCloseAmt() {
        return closeAmt;
    }

    public void setCloseAmt(double closeAmt) {
        this.closeAmt = closeAmt;
    }

    public long getClientInfoId() {
        return clientInfoId;
    }

    public void setClientInfoId(long clientInfoId) {
        this.clientInfoId = clientInfoId;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }
}
