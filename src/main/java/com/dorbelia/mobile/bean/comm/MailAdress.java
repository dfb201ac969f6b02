/*
 * Pairs an email address with a type string; both stay null until set.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

public class MailAdress implements Serializable {
    private String type;
    private String email;

    public MailAdress() {
    }

    /**
     * Arguments come as (email, type), the reverse of the field order; both are Strings, so
     * swapping them still compiles.
     */
    public MailAdress(String email, String type) {
        this.email = email;
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
