/*
 * Holds an order status and a payment status as strings, plus the balanceAmt flag. Although its
 * name suggests an amount, balanceAmt is a primitive boolean. It reads false until set and is read
 * through isBalanceAmt.
 */
package com.dorbelia.mobile.bean.local;

import java.io.Serializable;

public class LogisticStatus implements Serializable {
    private String orderStatus;
    private String paymentStatus;
    private boolean balanceAmt;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public boolean isBalanceAmt() {
        return balanceAmt;
    }

    public void setBalanceAmt(boolean balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

}
