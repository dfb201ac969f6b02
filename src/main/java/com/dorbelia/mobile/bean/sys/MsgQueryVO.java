/*
 * Holds message query criteria: number, bizType, id, bizId, messageType, a flag string and paging
 * settings. Every field is optional and independent; no method here checks one against another.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class MsgQueryVO implements Serializable {
    private String number;
    private String bizType;
    private Long id;
    private Long bizId;
    private String messageType;
    private String flag;
    /**
     * Primitive, so it reads false unless set; this class does not tie it to pageSize, which keeps
     * its own value either way.
     */
    private boolean noPaging;
    /**
     * Boxed, so null means not set; unboxing a null pageSize into an int throws
     * NullPointerException.
     */
    private Integer pageSize;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isNoPaging() {
        return noPaging;
    }

    public void setNoPaging(boolean noPaging) {
        this.noPaging = noPaging;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }
}
