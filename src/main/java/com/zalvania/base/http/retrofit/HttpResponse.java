/*
 * Serializable envelope; HttpResponseObserver treats errorCode 0 as success and then passes data
 * on.
 */
package com.zalvania.base.http.retrofit;

import java.io.Serializable;

public class HttpResponse<T> implements Serializable {

    public int errorCode;
    public String errorMsg;
    public T data;
}
