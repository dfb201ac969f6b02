/*
 * Pairs an owner id with an order id as boxed Longs, so either can be left null. No method checks
 * that both are set.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;

public class DiscountQueryVO implements Serializable {
    private Long ownerId;
    private Long orderId;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
