/*
 * Serializable wrapper around one list of MessageListVO entries, which is stored and returned by
 * reference and is null until set.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;
import java.util.List;

/**
 * 消息
 */

public class MessageCenterVO implements Serializable {

    private List<MessageListVO> list;

    public List<MessageListVO> getList() {
        return list;
    }

    public void setList(List<MessageListVO> list) {
        this.list = list;
    }
}
