/*
 * Serializable payment record of an account order: its amounts, currency, date, status, way,
 * remark and the voucher used. It only stores values. No field is derived from another, so any
 * total must be computed and set by the caller.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

public class AccountOrderPayVO implements Serializable {
    /**
     * The amounts are doubles that default to 0 when never set, so an unset amount and a real zero
     * look alike.
     */
    private double totalAmt;
    private double accountAmt;
    /**
     * A Long rather than a long, so it stays null when no order id was set.
     */
    private Long accountOrderId;
    private double amt;
    private String currency;
    private String payDate;
    private String payStatus;
    private String payWay;
    private String remark;
    /**
     * Nested voucher details; null when no voucher was set.
     */
    private VoucherVO voucher;
    /**
     * Spelled vouchertAmt; the getter and setter keep the same spelling.
     */
    private double vouchertAmt;

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getAccountAmt() {
        return accountAmt;
    }

    public void setAccountAmt(double accountAmt) {
        this.accountAmt = accountAmt;
    }

    public Long getAccountOrderId() {
        return accountOrderId;
    }

    public void setAccountOrderId(Long accountOrderId) {
        this.accountOrderId = accountOrderId;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public VoucherVO getVoucher() {
        return voucher;
    }

    public void setVoucher(VoucherVO voucher) {
        this.voucher = voucher;
    }

    public double getVouchertAmt() {
        return vouchertAmt;
    }

    public void setVouchertAmt(double vouchertAmt) {
        this.vouchertAmt = vouchertAmt;
    }

}
