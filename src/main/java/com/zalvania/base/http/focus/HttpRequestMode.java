/*
 * Kinds of HTTP request: POST, PUT, DELETE, GET, and POST carrying form data.
 */
package com.zalvania.base.http.focus;

public enum HttpRequestMode {

    /**
     * 请求类型
     */
    TYPE_POST,
    TYPE_PUT,
    TYPE_DELETE,
    TYPE_GET,
    TYPE_POST_FORM

}
