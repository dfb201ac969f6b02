/*
 * Maps the client detail action to its server path and back: sendRequest turns
 * REQUEST_CLIENT_DETAIL into a path and passes it to the inherited sendRequestWithBody, and
 * actionForUrl recognises a response URL containing that path so the caller can tell which request
 * it answers.
 */
package com.dorbelia.mobile.payreceive.api;

import com.dorbelia.mobile.presenter.http.RequestCallback;
import com.dorbelia.mobile.presenter.http.ResponseListener;

import java.lang.reflect.Type;

public class ClientInfoRequestHelper extends RequestCallback<ClientInfoRequestAction> {

    public ClientInfoRequestHelper(ResponseListener listener, String mark) {
        super(listener, mark);
    }

    /**
     * Matches by substring, so a full URL with a host or query still maps; any other URL yields
     * null.
     */
    public ClientInfoRequestAction actionForUrl(String url, String json) {
        if (url.contains("/crm/client/get")) {
            return ClientInfoRequestAction.REQUEST_CLIENT_DETAIL;

        } else {
            return null;
        }
    }

    public void sendRequest(ClientInfoRequestAction action, Object body, Type type) {
        String url = null;
        switch (action) {
            case REQUEST_CLIENT_DETAIL:
                url = "/crm/client/get";
                break;
            default:
                break;
        }
        sendRequestWithBody(action, url, body, type);
    }
}
