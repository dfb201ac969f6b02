package com.dorbelia.mobile.bean;

/**
 * Response whose data is an HttpResultList of T. The data is the envelope's own data field (a
 * second field of the same name would make Gson refuse the class); getData returns it typed.
 */
public class HttpResultList3<T> extends HttpResult<HttpResultList<T>> {

    @Override
    public HttpResultList<T> getData() {
        return super.getData();
    }

    public void setData(HttpResultList<T> data) {
        super.setData(data);
    }
}
