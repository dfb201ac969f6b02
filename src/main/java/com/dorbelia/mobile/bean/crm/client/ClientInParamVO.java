/*
 * Serializable set of optional client query parameters, plus two fields for a cloud-shop user.
 * Every field is a nullable wrapper type or String with no default value and no checks, so any
 * parameter the caller leaves unset stays null.
 */
package com.dorbelia.mobile.bean.crm.client;

import java.io.Serializable;

/**
 * Module:		 ClientInParamVO
 * <p/>
 * Description:		 客户查询VO
 */
public class ClientInParamVO implements Serializable {

    private Long id;
    private String clientType; //客户类型
    private Boolean avaliable; //是否有效
    private Boolean needGroupFlag; //是否需要集团数据
    /**
     * mobileSearch is a String, not a Boolean, so whatever text the caller puts here is passed on
     * unchanged; nothing in this class restricts its values.
     */
    private String mobileSearch; // 是否需要发起超搜接口
    private String clientName; //客户名称
    /**
     * 云商接口参数
     */
    private Long cloudUserId;
    private String userCode;

    public Long getCloudUserId() {
        return cloudUserId;
    }

    public void setCloudUserId(Long cloudUserId) {
        this.cloudUserId = cloudUserId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * The getter and setter keep the field's spelling avaliable, so the bean property is named
     * avaliable, not available.
     */
    public Boolean getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(Boolean avaliable) {
        this.avaliable = avaliable;
    }

    public Boolean getNeedGroupFlag() {
        return needGroupFlag;
    }

    public void setNeedGroupFlag(Boolean needGroupFlag) {
        this.needGroupFlag = needGroupFlag;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
