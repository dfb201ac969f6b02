/*
 * Holds a user's id, username, password and oldPassword.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class SysUserVO implements Serializable {
    /**
     * Stored exactly as set; this class does not hash, compare or clear it, and oldPassword is
     * kept separately with no check that the two differ.
     */
    private String password;
    private Long id;
    private String username;
    private String oldPassword;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

}
