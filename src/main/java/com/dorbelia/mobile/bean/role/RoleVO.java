/*
 * Holds a single role id as a primitive int, which is 0 until set.
 */
package com.dorbelia.mobile.bean.role;

import java.io.Serializable;

public class RoleVO implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
