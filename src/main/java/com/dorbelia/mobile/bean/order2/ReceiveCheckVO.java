/*
 * The result of a receive check for one order: the order number, a tip string and a boolean flag,
 * all set and read through plain accessors.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

public class ReceiveCheckVO implements Serializable {
    private String orderNumber;
    private String receiveTip;
    /**
     * A primitive boolean, so an unset flag reads as false.
     */
    private boolean receiveFlag;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getReceiveTip() {
        return receiveTip;
    }

    public void setReceiveTip(String receiveTip) {
        this.receiveTip = receiveTip;
    }

    public boolean isReceiveFlag() {
        return receiveFlag;
    }

    public void setReceiveFlag(boolean receiveFlag) {
        this.receiveFlag = receiveFlag;
    }

}
