/*
 * Lists the one request action used to fetch a client's general information.
 */
package com.dorbelia.mobile.payreceive.api;

import com.dorbelia.mobile.presenter.http.RequestCallback;

public enum ClientInfoRequestAction implements RequestCallback.RequestAction {
    REQUEST_CLIENT_DETAIL,      // 拉取客户通用信息
}
