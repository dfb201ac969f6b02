/*
 * Wraps a single User reference, which is null until set and stored as given.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class StuffVO implements Serializable {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
