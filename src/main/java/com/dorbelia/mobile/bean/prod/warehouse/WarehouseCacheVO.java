/*
 * Holds a warehouse's id, name, remark, available and defaultFlag switches and a list of user ids
 * as a serializable bean.
 */
package com.dorbelia.mobile.bean.prod.warehouse;

import java.io.Serializable;
import java.util.List;

public class WarehouseCacheVO implements Serializable {
    private String remark;
    /**
     * User ids are Integers here, while EmployUserVO keeps userId as a long, so moving ids between
     * the two needs a conversion.
     */
    private List<Integer> userIdList;
    private Long id;
    private String name;
    /**
     * Both switches are primitive booleans and read false until set.
     */
    private boolean available;
    private boolean defaultFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<Integer> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<Integer> userIdList) {
        this.userIdList = userIdList;
    }
}
