/*
 * Generic request callback: onResponse receives the packing M that wraps a body of type T, and
 * onException receives an IOException.
 */
package com.zalvania.base.http.focus;

import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.ResponseBody;

import java.io.IOException;

public interface ResponseCallback<T extends ResponseBody,M extends MZResponsePacking<T>> {

    void onResponse(M MZResponsePacking);

    void onException(IOException exception);

}
