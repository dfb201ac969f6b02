/*
 * Holds a list of MessageVO items with a count and a messageType.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;
import java.util.List;

public class MessageListVO implements Serializable {
    private List<MessageVO> messageVOs;
    /**
     * Set independently of messageVOs; nothing here keeps it equal to messageVOs.size(), so count
     * can be 40 while the list holds 20 items.
     */
    private long count;
    private String messageType;

    public List<MessageVO> getMessageVOs() {
        return messageVOs;
    }

    public void setMessageVOs(List<MessageVO> messageVOs) {
        this.messageVOs = messageVOs;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

}
