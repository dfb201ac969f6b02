/*
 * Receives per-call outcomes; SyncHttpContainer acts on onResult's return value while
 * AsyncHttpContainer ignores it.
 */
package com.dorbelia.mobile.http.container;

import com.dorbelia.mobile.bean.HttpResult;

public interface HttpContainerCallback {

    /**
     * 回调
     * @return false时，中断执行后续的任务
     */
    boolean onResult(HttpResult result, HttpCallInfo info);

    void onRequestError(HttpCallInfo info);

    enum NEXT_STATE {
        CONTINUE,
        WAIT,
        STOP
    }
}
