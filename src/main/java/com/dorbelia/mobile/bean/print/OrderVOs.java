/*
 * Leaf of the sales report print tree: one order id with an open flag, listed under a UserVOs
 * entry; openFlag is false until set.
 */
package com.dorbelia.mobile.bean.print;

import java.io.Serializable;

public class OrderVOs implements Serializable {
    String orderId;
    boolean openFlag;

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
