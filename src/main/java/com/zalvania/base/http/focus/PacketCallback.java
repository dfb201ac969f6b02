/*
 * Raw-typed ResponseCallback that adds a result method receiving the response packing with event,
 * flash and theme tags, and a failure method receiving a message, tags and the IOException.
 */
package com.zalvania.base.http.focus;

import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.io.IOException;

public interface PacketCallback extends ResponseCallback {

    void onPacketResult(MZResponsePacking MZResponsePacking,String eventTag,String flashTag,String otherTheme);

    /**
     * 用于需要处理失败的情况
     * @param errorMessage
     * @param eventTag
     * @param flashTag
     * @param exception
     */
    void onFailure(String errorMessage, String eventTag,String flashTag,IOException exception);

}
