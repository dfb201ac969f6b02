/*
 * Wraps one boxed order id, null until set; nothing else goes into this query.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;

public class LogisticOrderUpdateLogQueryVO implements Serializable {
    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
