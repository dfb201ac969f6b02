package com.dorbelia.mobile.bean;

/**
 * Response whose data is an HttpResultList of T. It overrides getData to return this field.
 */
public class HttpResultList3<T> extends HttpResult{
    private HttpResultList<T> data;

    @Override
    public HttpResultList<T> getData() {
        return data;
    }

    public void setData(HttpResultList<T> data) {
        this.data = data;
    }
}
