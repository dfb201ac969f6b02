/*
 * Holds a name and an e-mail address. The no-argument constructor leaves both null for the setters
 * to fill. The two-argument constructor takes the name first and the e-mail second, so swapped
 * arguments still compile.
 */
package com.dorbelia.mobile.bean.email;

import java.io.Serializable;

public class Person implements Serializable {
    private String name;
    private String email;

    public Person() {
    }

    public Person(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
