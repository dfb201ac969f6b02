/*
 * Extends PageParams with a single available switch for a serializable query bean. The switch is a
 * primitive boolean and reads false when unset.
 */
package com.dorbelia.mobile.bean.prod.warehouse;

import com.dorbelia.mobile.bean.http.PageParams;

import java.io.Serializable;

public class WarehouseQueryVO extends PageParams implements Serializable {
    private boolean available;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
