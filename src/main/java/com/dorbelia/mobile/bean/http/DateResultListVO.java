/*
 * Generic over the order type, so one container shape serves any element. The date is an unparsed
 * string, and the list is kept by reference and is null until set.
 */
package com.dorbelia.mobile.bean.http;

import java.io.Serializable;
import java.util.List;

/**
 * One date group of a report: the date and the orders of type T on it.
 */
public class DateResultListVO<T> implements Serializable {
    private String date;
    private List<T> orderVOs;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<T> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<T> orderVOs) {
        this.orderVOs = orderVOs;
    }
}
