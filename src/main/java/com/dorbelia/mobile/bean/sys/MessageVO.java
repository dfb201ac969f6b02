/*
 * Holds one message: its time and content as strings, a bizId and bizType, its own id, a
 * messageType, a number and a nested MessageBizDataJsonVO. Getters return the fields as last set,
 * and nothing here fills the nested object from the other fields.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class MessageVO implements Serializable {
    /**
     * A string, so no time format is parsed or checked here.
     */
    private String time;
    private String content;
    private Long bizId;
    private String bizType;
    private Long id;
    /**
     * Serialized along with this object; if it is non-null and its type is not Serializable,
     * writing a MessageVO throws NotSerializableException.
     */
    private MessageBizDataJsonVO messageBizDataJsonVO;
    private String messageType;
    private String number;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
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

    public MessageBizDataJsonVO getMessageBizDataJsonVO() {
        return messageBizDataJsonVO;
    }

    public void setMessageBizDataJsonVO(MessageBizDataJsonVO messageBizDataJsonVO) {
        this.messageBizDataJsonVO = messageBizDataJsonVO;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
