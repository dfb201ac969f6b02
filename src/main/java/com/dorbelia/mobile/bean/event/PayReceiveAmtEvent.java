/*
 * Event that carries either advance and unpaid amounts or an order-created result, each tagged
 * with a caller-supplied string.
 */
package com.dorbelia.mobile.bean.event;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 付款订单预收款,需付款 eventbus
 */

public class PayReceiveAmtEvent implements Serializable {

    public BigDecimal unpaidAmt;
    public BigDecimal advanceAmt;
    public boolean createOrdersuccess;
    public String TAG;

    public PayReceiveAmtEvent(BigDecimal advanceAmt, BigDecimal unpaidAmt,String tag) {
        this.advanceAmt = advanceAmt;
        this.unpaidAmt = unpaidAmt;
        this.TAG = tag;
    }

    /**
     * This constructor leaves both amounts null, and the other constructor leaves
     * createOrdersuccess false, so a receiver that reads the wrong fields gets null or false.
     */
    public PayReceiveAmtEvent(boolean createOrdersuccess,String tag) {
        this.createOrdersuccess = createOrdersuccess;
        this.TAG = tag;
    }
}
