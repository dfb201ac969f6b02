/*
 * Event object for one HTTP response: a code, the raw result string, an error message, the
 * RequestBody that produced it, and the parsed body saxResult of type T.
 */
package com.zalvania.base.http.focus.bean;

import com.zalvania.base.bus.EventObject;

public class MZResponsePacking<T extends ResponseBody>  extends EventObject {
    public int code;
    public String resultData;
    public String errorMessage;

    public RequestBody requestBody;
    public T saxResult;

    public void set(int code,String resultData){
        this.code = code;
        this.resultData = resultData;
    }

}
