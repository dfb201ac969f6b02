/*
 * Serializable holder for one uuid string, read and written through a plain getter and setter.
 */
package com.dorbelia.mobile.bean.uuid;

import java.io.Serializable;

public class UuidModel implements Serializable {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
