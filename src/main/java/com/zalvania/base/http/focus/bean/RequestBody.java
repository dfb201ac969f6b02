/*
 * Serializable description of one HTTP request: url, serialized parameters, request mode, form
 * data, the Type the response should be parsed into, a tag and extra info. The constructors that
 * take a url also derive requestAction, either as the url and paramsData joined by a colon or as
 * the url alone. setUrl and setParamsData do not recompute it, so changing either one after
 * construction leaves requestAction built from the old values.
 */
package com.zalvania.base.http.focus.bean;

import android.support.annotation.NonNull;

import com.zalvania.base.http.focus.HttpRequestMode;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

public class RequestBody implements Serializable {
    private Type dataType;                              //实体类对象类型
    private String url;                                 //请求地址
    private String paramsData;                          //参数对象
    private HttpRequestMode requestType;                //请求类型
    /**
     * Defaults to false when no setter is called.
     */
    private boolean isUrlEncode;                        //是否进行url编码
    private Map<String, String> postFormDataMap;        //post请求的form表单数据
    private String requestAction;                       //请求操作
    private String tag;                                 //请求标示
    private String extraInfo;                           //携带信息

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getRequestAction() {
        return requestAction;
    }

    /**
     * Overwrites the derived value entirely; the url and params are not re-checked against it.
     */
    public void setRequestAction(String requestAction) {
        this.requestAction = requestAction;
    }

    public Map<String, String> getPostFormDataMap() {
        return postFormDataMap;
    }

    public void setPostFormDataMap(Map<String, String> postFormDataMap) {
        this.postFormDataMap = postFormDataMap;
    }

    public boolean isUrlEncode() {
        return isUrlEncode;
    }

    public void setUrlEncode(boolean urlEncode) {
        isUrlEncode = urlEncode;
    }

    public HttpRequestMode getRequestType() {
        return requestType;
    }

    public void setRequestType(HttpRequestMode requestType) {
        this.requestType = requestType;
    }


    /**
     * Leaves every field null or false, including requestAction, because only the other
     * constructors derive it.
     */
    public RequestBody() {
    }

    /**
     * 携带参数的请求
     */
    public RequestBody(@NonNull String url, String paramsData) {
        this.url = url;
        this.paramsData = paramsData;
        // For url "api/user" and paramsData "{\"id\":1}", this gives "api/user:{\"id\":1}". A null
        // paramsData gives "api/user:null" because string concatenation prints null.
        this.requestAction = url + ":" + paramsData;
    }

    /**
     * 携带参数并指定返回数据类型的请求
     */
    public RequestBody(@NonNull String url,String paramsData,Type dataType) {
        this.url = url;
        this.paramsData = paramsData;
        this.dataType = dataType;
        this.requestAction = url + ":" + paramsData;
    }

    /**
     * 适用于不携带参数的请求
     */
    public RequestBody(@NonNull String url,Type dataType) {
        this.url = url;
        this.dataType = dataType;
        // With no parameters the action is the url alone, with no trailing colon, so it differs
        // from the two-argument form called with null params.
        this.requestAction = url;
    }

    public Type getDataType() {
        return dataType;
    }

    public void setDataType(Type dataType) {
        this.dataType = dataType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Does not update requestAction.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getParamsData() {
        return paramsData;
    }

    /**
     * Does not update requestAction.
     */
    public void setParamsData(String paramsData) {
        this.paramsData = paramsData;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
