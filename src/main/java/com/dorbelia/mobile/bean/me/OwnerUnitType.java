/*
 * Holds one unit of measure within a unit group: the unit's name, its group's name, a conversion
 * rate and ids linking it to a main unit. Instances are serializable, so they can be passed whole
 * between components.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class OwnerUnitType implements Serializable {

    private long id; // 单位组Id
    private String unitName; // 单位名称
    private String unitGroupName; // 单位组名称
    private double rate; // 转换率
    private long parentId; // 主单位id

    public OwnerUnitType(){}

    public OwnerUnitType(String unitName, String unitGroupName, double rate) {
        this.unitName = unitName;
        this.unitGroupName = unitGroupName;
        this.rate = rate;
    }

    /**
     * Builds a unit that is its own group. The group name equals the unit name and the rate is 1,
     * so converting through it leaves a quantity unchanged (5 stays 5).
     */
    public OwnerUnitType(String unitName) {
        this.unitName = unitName;
        this.unitGroupName = unitName;
        this.rate = 1;
    }

    public OwnerUnitType(String unitName, String unitGroupName, double rate, long id, long parentId) {
        this.unitName = unitName;
        this.unitGroupName = unitGroupName;
        this.rate = rate;
        this.id = id;
        this.parentId = parentId;
    }

    /**
     * Sets only the group name. unitName stays null, rate stays 0 and both ids stay 0, and the
     * boolean argument is not stored anywhere.
     */
    public OwnerUnitType(String unitGroupName, boolean isXSUNIT) {
        this.unitGroupName = unitGroupName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getUnitGroupName() {
        return unitGroupName;
    }

    public void setUnitGroupName(String unitGroupName) {
        this.unitGroupName = unitGroupName;
    }
}
