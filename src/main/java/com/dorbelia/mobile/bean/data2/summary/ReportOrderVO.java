/*
 * Describes one order line of a report, with money held as BigDecimal and an optional list of
 * batch entries of the same type, which makes it a tree. Fields are only stored and returned, and
 * the unpaid amounts are not computed from one another here. StatementDateVO uses this type for
 * its summary rows.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ReportOrderVO implements Serializable {
    private String bizType;
    private String clientName;
    /**
     * unPaidAmtAdd, unPaidAmtReduce and unPaidAmtSum are each set on their own. Nothing here
     * checks any relation among them, and each stays null until set.
     */
    private BigDecimal unPaidAmtAdd;
    private BigDecimal unPaidAmtReduce;
    private BigDecimal unPaidAmtSum;
    private String batchNo;
    /**
     * BigDecimal, so it is null until set, and arithmetic on it must handle null.
     */
    private BigDecimal contractAmt;
    private BigDecimal deldAmt;
    /**
     * Boxed Long, null when unset.
     */
    private Long orderId;
    /**
     * Entries of this same type, so a batch can hold further batchs. Code that walks it
     * recursively must stop on a null or empty list.
     */
    private List<ReportOrderVO> batchs;
    /**
     * Boxed Long, null when no client id is set.
     */
    private Long clientId;
    private String orderNumber;
    private String remark;
    private String orderTypeName;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public BigDecimal getUnPaidAmtAdd() {
        return unPaidAmtAdd;
    }

    public void setUnPaidAmtAdd(BigDecimal unPaidAmtAdd) {
        this.unPaidAmtAdd = unPaidAmtAdd;
    }

    public BigDecimal getUnPaidAmtReduce() {
        return unPaidAmtReduce;
    }

    public void setUnPaidAmtReduce(BigDecimal unPaidAmtReduce) {
        this.unPaidAmtReduce = unPaidAmtReduce;
    }

    public BigDecimal getUnPaidAmtSum() {
        return unPaidAmtSum;
    }

    public void setUnPaidAmtSum(BigDecimal unPaidAmtSum) {
        this.unPaidAmtSum = unPaidAmtSum;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public BigDecimal getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public BigDecimal getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public List<ReportOrderVO> getBatchs() {
        return batchs;
    }

    public void setBatchs(List<ReportOrderVO> batchs) {
        this.batchs = batchs;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

}
