/*
 * Holds a name, a userInfoId, a userId and a selected value as a serializable bean, with selected
 * held as a String rather than a boolean.
 */
package com.dorbelia.mobile.bean.prod.warehouse;

import java.io.Serializable;

public class EmployUserVO implements Serializable {
    private String name;
    /**
     * userInfoId is a boxed Long that may be null, while userId is a primitive long that reads 0
     * when unset.
     */
    private Long userInfoId;
    private String selected;
    private long userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(Long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
