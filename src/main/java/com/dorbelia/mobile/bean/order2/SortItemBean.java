/*
 * Pairs a client type and a title with an array of name strings.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

public class SortItemBean implements Serializable {
    private String clientType;
    /**
     * The getter and setter hand over the array itself, not a copy, so a change made through
     * either reference shows in both.
     */
    private String[] name;
    private String title;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String[] getName() {
        return name;
    }

    public void setName(String[] name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
