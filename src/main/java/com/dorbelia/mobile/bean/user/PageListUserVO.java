/*
 * Holds one user row: a userid string, a name and a locked flag.
 */
package com.dorbelia.mobile.bean.user;

import java.io.Serializable;

public class PageListUserVO implements Serializable {
    private String userid;
    private String name;
    /**
     * Primitive, so a row built without setLocked reads false.
     */
    private boolean locked;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

}
