/*
 * Holds a unit's id, name, rate, groupName and parentId as a serializable bean, with rate kept as
 * a double.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdUnitVO implements Serializable {
    private double rate;
    private String name;
    private long id;
    private String groupName;
    private long parentId;

    public ProdUnitVO() {
    }

    /**
     * Sets only groupName. id and parentId stay 0, rate stays 0.0 and name stays null, so an entry
     * built this way carries nothing but the group name.
     */
    public ProdUnitVO(String groupName) {
        this.groupName = groupName;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

}
