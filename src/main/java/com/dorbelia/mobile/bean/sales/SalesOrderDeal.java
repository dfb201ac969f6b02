/*
 * Carries the money totals of one sales order, along with its id and a client-info id, keeping
 * each amount as a BigDecimal so that decimal values are held exactly. Every field is an object
 * type and starts as null, so a reader must handle null before doing arithmetic. The getters and
 * setters only read and store the reference.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 实体类 销售单详细 交易信息
 */
public class SalesOrderDeal implements Serializable {
    /**
     * 主键id
     */
    private Long id;
    /**
     * 现欠金额
     */
    private BigDecimal orderAmt;
    /**
     * 产品总金额
     */
    private BigDecimal payableAmt;
    /**
     * 应付金额
     */
    private BigDecimal duePayableAmt;
    /**
     * 结算金额
     */
    private BigDecimal closeAmt;
    /**
     * 供应商明细
     */
    private Long clientInfoId;
    /**
     * 实付订单
     */
    private BigDecimal paidAmt;

    /**
     * 构造函数
     */
    public SalesOrderDeal() {
        // The explicit constructor only runs Object's constructor and leaves every field null.
        super();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(BigDecimal orderAmt) {
        this.orderAmt = orderAmt;
    }

    public BigDecimal getPayableAmt() {
        return payableAmt;
    }

    public void setPayableAmt(BigDecimal payableAmt) {
        this.payableAmt = payableAmt;
    }

    public BigDecimal getDuePayableAmt() {
        return duePayableAmt;
    }

    public void setDuePayableAmt(BigDecimal duePayableAmt) {
        this.duePayableAmt = duePayableAmt;
    }

    public BigDecimal getCloseAmt() {
        return closeAmt;
    }

    public void setCloseAmt(BigDecimal closeAmt) {
        this.closeAmt = closeAmt;
    }

    public Long getClientInfoId() {
        return clientInfoId;
    }

    public void setClientInfoId(Long clientInfoId) {
        this.clientInfoId = clientInfoId;
    }

    /**
     * paidAmt, like the other amounts, is never checked against orderAmt or payableAmt here, and
     * no balance is computed from them.
     */
    public BigDecimal getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

}
