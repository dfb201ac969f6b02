/*
 * Pairs an info string with a date string. The two-argument constructor takes info first and date
 * second, the reverse of the field order, so swapped arguments compile without error.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;

public class LogisticDateBean implements Serializable {
    private String date;
    private String info;

    public LogisticDateBean() {
    }

    public LogisticDateBean(String info, String date) {
        this.info = info;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
