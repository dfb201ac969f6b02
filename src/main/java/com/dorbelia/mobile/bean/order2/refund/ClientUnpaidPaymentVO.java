/*
 * Identifies a client and an optional refund, using plain accessors.
 */
package com.dorbelia.mobile.bean.order2.refund;

import java.io.Serializable;

public class ClientUnpaidPaymentVO implements Serializable {
    /**
     * refundId is a boxed Long that may be null, while clientId is a primitive that defaults to 0.
     */
    private Long refundId;
    private long clientId;

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public Long getRefundId() {
        return refundId;
    }

    public void setRefundId(Long refundId) {
        this.refundId = refundId;
    }
}
