/*
 * Holds an id, an advanceAmt, a client name and two type strings, clientType and type, as a
 * serializable bean.
 */
package com.dorbelia.mobile.bean.refund;

import java.io.Serializable;

public class UpdateClientInfo2 implements Serializable {
    private Long id;
    /**
     * advanceAmt is a primitive double. It reads 0.0 when unset and keeps amounts in binary
     * floating point, so 0.1 plus 0.2 does not equal 0.3 exactly.
     */
    private double advanceAmt;
    private String clientName;
    private String clientType;
    private String type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getAdvanceAmt() {
        return advanceAmt;
    }

    public void setAdvanceAmt(double advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
