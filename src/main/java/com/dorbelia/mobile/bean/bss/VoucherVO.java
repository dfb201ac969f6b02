/*
 * Serializable voucher details: code, type, amount, end time as a string, and two separate flags,
 * available and overdue. The flags are stored as set, so nothing here keeps them consistent with
 * each other or with the end time.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

public class VoucherVO implements Serializable {
    private boolean available;
    /**
     * A double that reads 0 when never set.
     */
    private double amount;
    private boolean overdue;
    private String endTime;
    private String type;
    private String voucherCode;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

}
