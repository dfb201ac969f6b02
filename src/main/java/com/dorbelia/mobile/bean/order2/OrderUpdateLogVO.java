/*
 * One entry of an order's change log: a short change brief, a creation date, and both a name and a
 * username, all plain strings with simple accessors.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

public class OrderUpdateLogVO implements Serializable {
    private String changeBrief;
    /**
     * Kept as a string, so no date parsing or checking happens here.
     */
    private String createDate;
    private String name;
    private String username;

    public String getChangeBrief() {
        return changeBrief;
    }

    public void setChangeBrief(String changeBrief) {
        this.changeBrief = changeBrief;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
