/*
 * Callbacks that RequestCallback uses to report a response: event notification, loading control,
 * typed results, messages, error packings and failures. BaseHttpPresenter implements it, and
 * ListenerProxy wraps it to drop callbacks meant for dead hosts.
 */
package com.dorbelia.mobile.presenter.http;

import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

/**
 * 请求回调事件
 */
public interface ResponseListener {


    /***
     * 隐藏loading
     */
    void hideLoading(boolean db);

    /**
     * 通用请求回调事件
     */
    void onEventReceived(String tag, String content);

    void onResult(HttpResult bean);

    /**
     * Receives null for an HTTP 204.
     */
    void showMessage(String message);

    void onResultList(HttpResultList3 list);

    void onResponsePacking(MZResponsePacking packing);

    void onError(HttpErrorEvent event);


}
