/*
 * Callback that a request calls with its extra info and either a result or a failure.
 */
package com.dorbelia.mobile.picker;

/**
 * 请求结果回调处理
 */
public interface HttpActionCallback<T> {

    void onSuccess(String extraInfo, T result);

    void onFailure(String extraInfo);
}
