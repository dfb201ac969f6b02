/*
 * Declares the requests the app can send: one GET and two POST forms. Each takes a result Type, a
 * callback that receives the response and a tag string. RequestCallback reaches it through
 * RequestManager's shared instance.
 */
package com.dorbelia.mobile.presenter.http;

import com.zalvania.base.http.focus.ResponseCallback;

import java.lang.reflect.Type;

public interface HttpClient {

    /**
     * 发起请求
     */
    void get(String method, Type type, ResponseCallback responseCallback, String tag);


    /**
     * @param method               请求
     * @param type                 结果
     * @param responseCallback
     * @param tag
     */
    void postWithParams(String method, String result, ResponseCallback responseCallback, Type type, String tag);

    /**
     * 发起请求
     */
    void postJson(String method, String data, Type type, ResponseCallback responseCallback, String tag);


}
