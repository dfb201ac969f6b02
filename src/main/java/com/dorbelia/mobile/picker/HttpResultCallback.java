/*
 * Receives a request's outcome when it has no per-request callback: the parsed result, or the raw
 * failure packing.
 */
package com.dorbelia.mobile.picker;

import com.dorbelia.mobile.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

public interface HttpResultCallback {
    void onResult(HttpResult result);

    void onFailure(MZResponsePacking responsePacking);
}
