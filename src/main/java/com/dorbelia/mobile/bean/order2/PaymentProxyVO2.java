/*
 * Holds one payment line's amounts, ids and display strings as a serializable bean, with no logic
 * beyond storing values and unboxing four ids. Most amounts come in pairs, an old-prefixed field
 * beside its current counterpart, so a caller can keep a previous figure next to an edited one.
 * Any comparison or difference between the two is worked out by the caller, since nothing here
 * derives one from the other. Four ids are kept as boxed Long but exposed as primitive long
 * through ValueUtil.unboxLong, while the remaining ids are returned as stored.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.utility.ValueUtil;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so Java serialization uses a value computed from the class
 * shape; adding, removing or retyping a field changes it, and instances serialized under the
 * earlier shape will then fail to load.
 */
public class PaymentProxyVO2 implements Serializable{
    /**
     * Every Amt field is a BigDecimal that starts as null and is returned unchanged, so callers
     * must null-check before arithmetic. Compare with compareTo rather than equals, because equals
     * also compares scale (2.0 is not equal to 2.00).
     */
    private BigDecimal contractAmt;
    /**
     * Earlier value kept beside amt; the two are stored independently and nothing here keeps them
     * consistent.
     */
    private BigDecimal oldAmt;
    private BigDecimal amt;
    private String orderDataType;

    private BigDecimal cheapAmt;

    /**
     * These three old figures line up with orderWriteOffAmt, orderAdvanceAmt and
     * writeoffPrepaidAmt below, as oldPayAmt and oldAdvanceAmt further down line up with payAmt
     * and advanceAmt.
     */
    private BigDecimal oldOrderWriteOffAmt;
    private BigDecimal oldOrderAdvanceAmt;
    private BigDecimal oldWriteoffPrepaidAmt;

    private BigDecimal orderWriteOffAmt;

    private BigDecimal writeoffPrepaidAmt;
    private BigDecimal payAmt;
    private BigDecimal rawTotalAmt;
    private BigDecimal advanceAmt;

    private BigDecimal orderAdvanceAmt;
    private BigDecimal oldPayAmt;
    private BigDecimal oldAdvanceAmt;

    /**
     * These four ids are read back through ValueUtil.unboxLong, so callers receive a primitive
     * long; what a never-set id yields is decided by that helper, not here.
     */
    private Long orderPaymentAmtDetailId;
    private Long orderPaymentAmtId;
    private Long paymentId;

    private Long paymentOrderId;
    /**
     * Unlike the four ids above, these three are returned boxed and may come back null.
     */
    private Long amtTypeId;
    private Long clientId;
    private Long payWayId;
    /**
     * Primitive double rather than BigDecimal, so it defaults to 0.0, cannot be null and carries
     * binary rounding (0.1 is not stored exactly); convert with BigDecimal.valueOf before mixing
     * it with the amounts.
     */
    private double discountRate;

    private String compareOrderNumber;

    private String remark;
    private String orderId;
    private String orderNumber;
    private String orderType;
    private String payWay;
    /**
     * Date kept as text; no format is checked here.
     */
    private String payDate;
    private String id;
    private String payBy;
    private String orderAmtType;

    //勾选则为选中
    private String checkValue;

    public BigDecimal getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public BigDecimal getOldOrderWriteOffAmt() {
        return oldOrderWriteOffAmt;
    }

    public void setOldOrderWriteOffAmt(BigDecimal oldOrderWriteOffAmt) {
        this.oldOrderWriteOffAmt = oldOrderWriteOffAmt;
    }

    public BigDecimal getOldOrderAdvanceAmt() {
        return oldOrderAdvanceAmt;
    }

    public void setOldOrderAdvanceAmt(BigDecimal oldOrderAdvanceAmt) {
        this.oldOrderAdvanceAmt = oldOrderAdvanceAmt;
    }

    public BigDecimal getOldWriteoffPrepaidAmt() {
        return oldWriteoffPrepaidAmt;
    }

    public void setOldWriteoffPrepaidAmt(BigDecimal oldWriteoffPrepaidAmt) {
        this.oldWriteoffPrepaidAmt = oldWriteoffPrepaidAmt;
    }

    public BigDecimal getOldPayAmt() {
        return oldPayAmt;
    }

    public void setOldPayAmt(BigDecimal oldPayAmt) {
        this.oldPayAmt = oldPayAmt;
    }

    public BigDecimal getOldAdvanceAmt() {
        return oldAdvanceAmt;
    }

    public void setOldAdvanceAmt(BigDecimal oldAdvanceAmt) {
        this.oldAdvanceAmt = oldAdvanceAmt;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayBy() {
        return payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    public Long getAmtTypeId() {
        return amtTypeId;
    }

    public void setAmtTypeId(Long amtTypeId) {
        this.amtTypeId = amtTypeId;
    }

    public String getOrderAmtType() {
        return orderAmtType;
    }

    public void setOrderAmtType(String orderAmtType) {
        this.orderAmtType = orderAmtType;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderDataType() {
        return orderDataType;
    }

    public void setOrderDataType(String orderDataType) {
        this.orderDataType = orderDataType;
    }

    public BigDecimal getOrderWriteOffAmt() {
        return orderWriteOffAmt;
    }

    public void setOrderWriteOffAmt(BigDecimal orderWriteOffAmt) {
        this.orderWriteOffAmt = orderWriteOffAmt;
    }

    public BigDecimal getOrderAdvanceAmt() {
        return orderAdvanceAmt;
    }

    public void setOrderAdvanceAmt(BigDecimal orderAdvanceAmt) {
        this.orderAdvanceAmt = orderAdvanceAmt;
    }

    /**
     * Unboxes through ValueUtil.unboxLong, so the exposed type is long even though the field is
     * Long.
     */
    public long getOrderPaymentAmtDetailId() {
        return ValueUtil.unboxLong(orderPaymentAmtDetailId);
    }

    /**
     * Takes a primitive, so once set the field is autoboxed and cannot be put back to null through
     * this setter; the same holds for the other three id setters below.
     */
    public void setOrderPaymentAmtDetailId(long orderPaymentAmtDetailId) {
        this.orderPaymentAmtDetailId = orderPaymentAmtDetailId;
    }

    public long getOrderPaymentAmtId() {
        return ValueUtil.unboxLong(orderPaymentAmtId);
    }

    public void setOrderPaymentAmtId(long orderPaymentAmtId) {
        this.orderPaymentAmtId = orderPaymentAmtId;
    }

    public long getPaymentId() {
        return ValueUtil.unboxLong(paymentId);
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public long getPaymentOrderId() {
        return ValueUtil.unboxLong(paymentOrderId);
    }

    public void setPaymentOrderId(long paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public BigDecimal getWriteoffPrepaidAmt() {
        return writeoffPrepaidAmt;
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public BigDecimal getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public BigDecimal getAdvanceAmt() {
        return advanceAmt;
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public Long getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderId() {
        return orderId;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public BigDecimal getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    /**
     * Returns 0.0 when never set, which cannot be told apart from an explicitly set zero rate.
     */
    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BigDecimal getOldAmt() {
        return oldAmt;
    }

    public void setOldAmt(BigDecimal oldAmt) {
        this.oldAmt = oldAmt;
    }
}
