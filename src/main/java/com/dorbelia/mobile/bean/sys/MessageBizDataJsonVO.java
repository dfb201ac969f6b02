/*
 * Serializable holder for the business data attached to a message: an id, a button type, a click
 * event and a stored user code. The fields are independent, each is null until set, and no value
 * is checked.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

/**
 * 业务数据。
 */

public class MessageBizDataJsonVO implements Serializable {

    /**
     * The id is a boxed Long, so null means it was never set.
     */
    private Long id;

    /**
     * The button type and click event are free strings, and this class defines no allowed values
     * for them.
     */
    private String messageButtonType;

    private String messageClickEvent;

    /**
     * 存储的是登录用户的编码。
     */
    private String userCodeId4XS;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageButtonType() {
        return messageButtonType;
    }

    public void setMessageButtonType(String messageButtonType) {
        this.messageButtonType = messageButtonType;
    }

    public String getUserCodeId4XS() {
        return userCodeId4XS;
    }

    public void setUserCodeId4XS(String userCodeId4XS) {
        this.userCodeId4XS = userCodeId4XS;
    }

    public String getMessageClickEvent() {
        return messageClickEvent;
    }

    public void setMessageClickEvent(String messageClickEvent) {
        this.messageClickEvent = messageClickEvent;
    }
}
