/*
 * Carries the tag, event code and param recorded by setInfo for each reply.
 */
package com.dorbelia.mobile.http.container;

public class HttpCallInfo {
    //用来区分接口
    public String tag;
    public String code;
    public String param;
}
