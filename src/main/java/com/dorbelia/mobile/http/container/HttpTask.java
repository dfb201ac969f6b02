package com.dorbelia.mobile.http.container;

import java.lang.reflect.Type;

public class HttpTask<T> {

    // url地址
    public String url;
    // Body
    public T body;
    // Type
    public Type type;
    // tag, 用于接口回调的区分接口的标志，当多个接口对应一个回调时需要
    public String tag;
    // 是否是json参数， 默认true
    public boolean json = true;
    // 是否用get请求，默认false
    public boolean get = false;

    public HttpTask<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpTask<T> setBody(T body) {
        this.body = body;
        return this;
    }

    public HttpTask<T> setType(Type type) {
        this.type = type;
        return this;
    }

    public HttpTask<T> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public HttpTask<T> setJson(boolean json) {
        this.json = json;
        return this;
    }

    /**
     * Marks the task to be sent by the client's get-style call (the same as setGet).
     */
    public HttpTask<T> setFlag(boolean get) {
        return setGet(get);
    }

    public HttpTask<T> setGet(boolean get) {
        this.get = get;
        return this;
    }
}
