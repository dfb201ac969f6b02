/*
 * Carries a message and a status flag; status is a primitive boolean, so it reads false until
 * setStatus is called.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class CashFlowCheckHttpResult implements Serializable {
    private String message;
    private boolean status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
