/*
 * Describes a payment method on top of BaseVO. It holds an availability switch, a flag for whether
 * business records reference the method, an account string, a remark, and three BigDecimal amounts
 * for the initial, current and summed balance. No defaults are set, so the amounts and strings
 * stay null until assigned, while both booleans start false. The fields have package access, so
 * classes in this package can reach them without the accessors.
 */
package com.dorbelia.mobile.bean.sys;

import com.dorbelia.mobile.bean.http.BaseVO;

import java.math.BigDecimal;

/**
 * 支付方式
 */
public class PayWayVO extends BaseVO {

    boolean available;// 是否可用

    BigDecimal initBalance; //初始化金额

    BigDecimal accountBalance;

    boolean orUsed; //是否存在业务引用

    String account;

    String remark;

    /**
     * Stored as given; it is not computed here from initBalance or accountBalance.
     */
    BigDecimal accountSumBalance;

    public BigDecimal getAccountSumBalance() {
        return accountSumBalance;
    }

    public void setAccountSumBalance(BigDecimal accountSumBalance) {
        this.accountSumBalance = accountSumBalance;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public BigDecimal getInitBalance() {
        return initBalance;
    }

    public void setInitBalance(BigDecimal initBalance) {
        this.initBalance = initBalance;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(BigDecimal accountBalance) {
        this.accountBalance = accountBalance;
    }

    public boolean isOrUsed() {
        return orUsed;
    }

    public void setOrUsed(boolean orUsed) {
        this.orUsed = orUsed;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
