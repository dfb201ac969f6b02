/*
 * Holds a warehouse's editable values as a serializable bean: name, remark, address id and detail,
 * two boolean switches, and lists of system user ids and names.
 */
package com.dorbelia.mobile.bean.prod.warehouse;

import java.io.Serializable;
import java.util.List;

public class WarehouseVO implements Serializable {
    private String name;
    /**
     * addrDetail is a free string kept beside addrId, and setting one does not update the other.
     */
    private String addrDetail;
    /**
     * addrId and id are boxed Longs and stay null until set, while available and defaultFlag read
     * false.
     */
    private Long addrId;
    private Long id;
    private String remark;
    /**
     * sysUserIdList and sysUserNameList are kept separately, and nothing here ties their lengths
     * or order together. The setters store the given list itself, so later changes to that list
     * show here.
     */
    private List<Integer> sysUserIdList;
    private List<String> sysUserNameList;
    private boolean available;
    private boolean defaultFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public Long getAddrId() {
        return addrId;
    }

    public void setAddrId(Long addrId) {
        this.addrId = addrId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<Integer> getSysUserIdList() {
        return sysUserIdList;
    }

    public void setSysUserIdList(List<Integer> sysUserIdList) {
        this.sysUserIdList = sysUserIdList;
    }

    public List<String> getSysUserNameList() {
        return sysUserNameList;
    }

    public void setSysUserNameList(List<String> sysUserNameList) {
        this.sysUserNameList = sysUserNameList;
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

}
