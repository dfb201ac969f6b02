/*
 * Query parameters for a message history request: PageParams supplies the paging fields, and this
 * class adds a flag and a message type, both plain strings passed through unchanged.
 */
package com.dorbelia.mobile.bean.notice;

import com.dorbelia.mobile.bean.http.PageParams;

import java.io.Serializable;

public class MessageHistoryQueryVO extends PageParams implements Serializable {
    private String flag;
    private String messageType;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

}
