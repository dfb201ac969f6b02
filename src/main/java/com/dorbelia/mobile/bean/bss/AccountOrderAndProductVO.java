/*
 * Serializable holder of an order's begin and end dates, kept as strings exactly as set; nothing
 * here parses or compares them.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

public class AccountOrderAndProductVO implements Serializable {
    private String orderBeginDate;
    private String orderEndDate;

    public String getOrderBeginDate() {
        return orderBeginDate;
    }

    public void setOrderBeginDate(String orderBeginDate) {
        this.orderBeginDate = orderBeginDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

}
