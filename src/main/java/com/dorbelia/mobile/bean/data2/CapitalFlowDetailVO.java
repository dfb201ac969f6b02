/*
 * Describes one money-flow entry with client, order, pay way, date, creator, amounts, a batch
 * number and a remark, and can nest further entries of the same type through batchs. The class
 * derives nothing: each setter stores its argument, and balance, expense, income and amt are
 * unrelated fields as far as this code goes.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CapitalFlowDetailVO implements Serializable {
    private String clientName;
    /**
     * batchs holds CapitalFlowDetailVO instances, so entries can nest to any depth. Code that
     * walks them recursively meets null lists wherever none were set, and Java serialization
     * follows the whole tree.
     */
    private List<CapitalFlowDetailVO> batchs;
    private String bizType;
    private String orderId;
    private String orderNumber;
    private String payWay;
    /**
     * clientId is a Long while orderId is a String, so the two ids need different handling when
     * compared or converted.
     */
    private Long clientId;
    private String date;
    /**
     * balance is a String, unlike the BigDecimal expense and income, so no arithmetic can be done
     * on it without parsing.
     */
    private String balance;
    private String createBy;
    private BigDecimal expense;
    private BigDecimal income;
    /**
     * amt is a primitive double: it reads 0.0 until set and holds binary approximations; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amt;
    private String batchNumber;
    private String remark;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public List<CapitalFlowDetailVO> getBatchs() {
        return batchs;
    }

    public void setBatchs(List<CapitalFlowDetailVO> batchs) {
        this.batchs = batchs;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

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

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
