/*
 * Carries a client id, a client type and an avaliable flag in one serializable object.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;

public class ClientInParamVOSubmit implements Serializable {
    private String clientType;
    private Long id;
    /**
     * avaliable is a primitive boolean, so a bean whose setter was never called holds false, not
     * null.
     */
    private boolean avaliable;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isAvaliable() {
        return avaliable;
    }

    public void setAvaliable(boolean avaliable) {
        this.avaliable = avaliable;
    }

}
