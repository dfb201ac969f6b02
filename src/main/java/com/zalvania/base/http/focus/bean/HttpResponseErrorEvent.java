/*
 * Event carrying the IOException of a failed request and the RequestBody that was sent, alongside
 * the code, tag and parameter fields inherited from EventObject. Both fields stay null until the
 * poster sets them.
 */
package com.zalvania.base.http.focus.bean;

import com.zalvania.base.bus.EventObject;

import java.io.IOException;

/**
 * Posted on EventBus when a tagged request fails before any reply (BaseRequestHttpStub.packagingIOError):
 * eventCode = request url, eventTag = request tag, eventParam = request json.
 */
public class HttpResponseErrorEvent extends EventObject {

    private IOException exception;
    private RequestBody requestBody;

    public IOException getException() {
        return exception;
    }

    public void setException(IOException exception) {
        this.exception = exception;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }
}
