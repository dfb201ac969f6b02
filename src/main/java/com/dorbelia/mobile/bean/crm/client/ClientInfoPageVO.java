/*
 * Holds one row of a client list: a client's name, telephone and type, together with amounts,
 * order and payment fields, a print count and a remark. All amounts are BigDecimal, and every
 * field, including id and printCount, is a boxed or reference type, so anything left unset reads
 * back as null. The class derives nothing, so no amount is computed from another.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClientInfoPageVO implements Serializable {
    private String name;
    /**
     * id is a Long while clientId is a String; both are stored side by side, and this class does
     * not relate one to the other.
     */
    private Long id;
    /**
     * paidAmt, advanceAmt, contractAmt, deldAmt and unpaidAmt are independent fields; for
     * instance, unpaidAmt is not contractAmt minus paidAmt here, only whatever was last set.
     */
    private BigDecimal paidAmt;
    private BigDecimal advanceAmt;
    private String clientId;
    private String clientType;
    private BigDecimal contractAmt;
    private String createBy;
    private BigDecimal deldAmt;
    private String orderNumber;
    private String orderPaymentAmtType;
    /**
     * payDate is a String; this class does no date parsing.
     */
    private String payDate;
    private String payWay;
    /**
     * printCount is a Long, so code that unboxes it to long gets a NullPointerException when it
     * was never set.
     */
    private Long printCount;
    private String remark;
    private String telephone;
    private BigDecimal unpaidAmt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public BigDecimal getAdvanceAmt() {
        return advanceAmt;
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public BigDecimal getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public BigDecimal getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPaymentAmtType() {
        return orderPaymentAmtType;
    }

    public void setOrderPaymentAmtType(String orderPaymentAmtType) {
        this.orderPaymentAmtType = orderPaymentAmtType;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public Long getPrintCount() {
        return printCount;
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public BigDecimal getUnpaidAmt() {
        return unpaidAmt;
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

}
