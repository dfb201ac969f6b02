/*
 * Event object for a parsed HTTP response. It holds the error code, message and context, the raw
 * JSON string, the payload of type T, cache version info keyed by string, and the HTTP method. The
 * three constants 0 to 2, named object, list and string, describe the kind of value that
 * saxHttpType records.
 */
package com.zalvania.base.http.focus.bean;

import com.zalvania.base.bus.EventObject;

import java.util.Map;

public class ResponseBody<T> extends EventObject {
    public static final int TYPE_OBJECT = 0;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_STR = 2;

    /**
     * Stored as a String here, while MZResponsePacking keeps its code as an int.
     */
    private String errorCode;
    private String errorMsg;
    private String httpResultStr;   //json原结果
    /**
     * A boxed Integer, so it reads null until set; a primitive would read 0 and could not be told
     * apart from TYPE_OBJECT.
     */
    private Integer saxHttpType;   //返回包的数据类型
    private String errorCtx; //异常信息
    private T data;
    /**
     * Null until setCacheVersions is called; the setter stores the map it is given rather than a
     * copy.
     */
    private Map<String, CacheVersionVO> cacheVersions; //请求接口后返回的缓存支持
    private String httpMethod;

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public Map<String, CacheVersionVO> getCacheVersions() {
        return cacheVersions;
    }

    public void setCacheVersions(Map<String, CacheVersionVO> cacheVersions) {
        this.cacheVersions = cacheVersions;
    }

    public T getData() {
        return data;
    }

    /**
     * Only the generic parameter limits what is stored, and getData returns it unchanged.
     */
    public void setData(T data) {
        this.data = data;
    }

    public String getHttpResultStr() {
        return httpResultStr;
    }

    public void setHttpResultStr(String httpResultStr) {
        this.httpResultStr = httpResultStr;
    }

    public Integer getSaxHttpType() {
        return saxHttpType;
    }

    public void setSaxHttpType(Integer saxHttpType) {
        this.saxHttpType = saxHttpType;
    }

    public String getErrorCtx() {
        return errorCtx;
    }

    public void setErrorCtx(String errorCtx) {
        this.errorCtx = errorCtx;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
