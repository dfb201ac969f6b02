/*
 * Carries one record's enabled state: its id, the avaliable flag, a client type, and two flags for
 * grouping and deleted-address search. The id is a primitive long and the flags are primitive
 * booleans, so an unset instance reads as id 0 with every flag false. Only clientType can be null.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;

/**
 * 启用状态
 */

public class UsableVO implements Serializable {
    private boolean needGroupFlag; //是否分组
    private String clientType; //客户类型
    private boolean searchAddressDelFlag;
    private long id;
    private boolean avaliable;// 是否启用

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isAvaliable() {
        return avaliable;
    }

    public void setAvaliable(boolean avaliable) {
        this.avaliable = avaliable;
    }

    public boolean isNeedGroupFlag() {
        return needGroupFlag;
    }

    public void setNeedGroupFlag(boolean needGroupFlag) {
        this.needGroupFlag = needGroupFlag;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public boolean isSearchAddressDelFlag() {
        return searchAddressDelFlag;
    }

    public void setSearchAddressDelFlag(boolean searchAddressDelFlag) {
        this.searchAddressDelFlag = searchAddressDelFlag;
    }
}
