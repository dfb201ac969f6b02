/*
 * Holds a string id and a string locked value. The getter isLocked returns that String as stored
 * rather than a boolean, so callers compare its text.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class User implements Serializable {
    private String id;
    private String locked;

    public String isLocked() {
        return locked;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
