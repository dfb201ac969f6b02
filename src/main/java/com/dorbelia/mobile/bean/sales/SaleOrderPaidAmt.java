/*
 * Carries one paid amount as a double alongside what HttpResult holds; if never set, it reads 0.0.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

public class SaleOrderPaidAmt extends HttpResult {
    private double paidAmt;//已收款 并且审核通过的金额

    public double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }
}
