/*
 * Serializable order summary: code, pay status, total and its list of products, the kind of list
 * AccountProductAdapter shows row by row.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;
import java.util.List;

public class AccountOrderVO implements Serializable {
    private List<AccountProductVO> accountProducts;
    private String orderCode;
    private String payStatus;
    /**
     * A plain double that is set on its own; nothing here sums the product prices into it.
     */
    private double totalAmt;

    public List<AccountProductVO> getAccountProducts() {
        return accountProducts;
    }

    public void setAccountProducts(List<AccountProductVO> accountProducts) {
        this.accountProducts = accountProducts;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

}
