/*
 * Holds one warehouse row as a serializable bean: id, name, remark, address detail, creator, four
 * boolean switches and two lists of user ids and user names.
 */
package com.dorbelia.mobile.bean.prod.warehouse;

import java.io.Serializable;
import java.util.List;

public class WarehouseListVO implements Serializable {
    /**
     * id is a boxed Long and stays null until set, unlike the primitive switches below.
     */
    private Long id;
    private String name;
    /**
     * commonFlag, available, defaultFlag and usedFlag are primitive booleans, so a row that never
     * sets one of them reads false.
     */
    private boolean commonFlag;
    private String remark;
    private boolean available;
    private boolean defaultFlag;
    private String addrDetail;
    private String createBy;
    /**
     * userIdList and userNameList are separate lists. Nothing here keeps them the same length or
     * in the same order, so code that pairs them by index must check that itself.
     */
    private List<Integer> userIdList;
    /**
     * The list setters store the given list itself, not a copy.
     */
    private List<String> userNameList;
    private boolean usedFlag;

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

    public boolean isCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public List<Integer> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<Integer> userIdList) {
        this.userIdList = userIdList;
    }

    public List<String> getUserNameList() {
        return userNameList;
    }

    public void setUserNameList(List<String> userNameList) {
        this.userNameList = userNameList;
    }

    public boolean isUsedFlag() {
        return usedFlag;
    }

    public void setUsedFlag(boolean usedFlag) {
        this.usedFlag = usedFlag;
    }

}
