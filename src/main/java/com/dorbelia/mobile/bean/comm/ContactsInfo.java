/*
 * Serializable contact with an int id, a name, a number and a check flag.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

public class ContactsInfo implements Serializable {
    private int id;
    private String name;
    private String number;
    /**
     * Not set by either constructor; only setCheck changes it.
     */
    private boolean check;

    /**
     * Leaves name and number null, id 0 and check false.
     */
    public ContactsInfo() {
    }

    /**
     * Takes the id last, after name and number; check stays false.
     */
    public ContactsInfo(String name, String number, int id) {
        this.name = name;
        this.number = number;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
