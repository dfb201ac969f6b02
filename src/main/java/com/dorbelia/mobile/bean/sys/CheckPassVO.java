/*
 * Holds a checkPasswordType string and a password string; both are stored exactly as set, with no
 * checking, hashing or clearing in this class.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class CheckPassVO implements Serializable {
    private String checkPasswordType;
    private String password;

    public String getCheckPasswordType() {
        return checkPasswordType;
    }

    public void setCheckPasswordType(String checkPasswordType) {
        this.checkPasswordType = checkPasswordType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
