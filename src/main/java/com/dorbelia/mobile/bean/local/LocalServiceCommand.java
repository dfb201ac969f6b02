/*
 * Carries an int command code with a user name and a password. The command defaults to 0 when
 * unset, and the password is held as a String exactly as set.
 */
package com.dorbelia.mobile.bean.local;

import java.io.Serializable;

public class LocalServiceCommand implements Serializable {
    private int command;
    private String password;
    private String userName;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
