/*
 * Pairs a time string with an availability flag. The no-argument constructor leaves time null and
 * available false. The two-argument constructor sets both, time first.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;

public class LogisticTimeBean implements Serializable {
    private String time;
    private boolean available;

    public LogisticTimeBean() {
    }

    public LogisticTimeBean(String time, boolean available) {
        this.time = time;
        this.available = available;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

}
