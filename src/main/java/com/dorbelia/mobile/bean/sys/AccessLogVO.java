/*
 * Serializable record of one access-log entry: a phone, two remark strings, a client type label
 * and two long values. The fields are package-private, so other classes in this package can read
 * or write them directly without the accessors.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

/**
 * 登入日志记录
 */

public class AccessLogVO implements Serializable {

    String phone;
    String offerremark;
    String remark;
    /**
     * clintType starts as "Android" in every instance, whichever constructor is used, and changes
     * only through setClintType.
     */
    String clintType = "Android";
    long second;
    long sort;

    /**
     * Leaves the strings null, apart from clintType, and second and sort at 0, so every value
     * comes from setters.
     */
    public AccessLogVO() {
    }

    /**
     * Sets only offerremark, second and sort; phone and remark stay null, and clintType keeps its
     * "Android" default.
     */
    public AccessLogVO(String offerremark, long second, long sort) {
        this.offerremark = offerremark;
        this.second = second;
        this.sort = sort;
    }

    public String getClintType() {
        return clintType;
    }

    public void setClintType(String clintType) {
        this.clintType = clintType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOfferremark() {
        return offerremark;
    }

    public void setOfferremark(String offerremark) {
        this.offerremark = offerremark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }
}
