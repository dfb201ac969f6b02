/*
 * Receives packet results and failures from the HTTP layer and turns them into ResponseListener
 * calls. It filters by the tag given at construction, so only responses meant for this callback
 * are delivered. On success it copies the event tag, param and code onto the response and its
 * saxResult. It then dispatches on the HTTP code and the result type. On failure it builds an
 * HttpErrorEvent instead. Subclasses start requests through sendRequest or sendRequestWithBody,
 * which check the arguments and pass this object as the callback to RequestManager's shared
 * client.
 */
package com.dorbelia.mobile.presenter.http;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.zalvania.base.http.focus.PacketCallback;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.activity.ActivityHolder;

import java.io.IOException;
import java.lang.reflect.Type;

public abstract class RequestCallback<T> implements PacketCallback {

    /**
     * Serializes request bodies to JSON in sendRequestWithBody.
     */
    protected Gson gson = new Gson();
    private ResponseListener listener;
    /**
     * Identifies this callback: a response whose event tag differs is ignored. It is also the Log
     * tag for validation messages.
     */
    protected String tag = null;

    public RequestCallback(ResponseListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onPacketResult(MZResponsePacking result, String eventTag, String eventParam, String eventCode) {
        if (listener != null) {
            android.util.Log.i("tag", ">>>>>>>>>  success " + tag);
            // Event fields are stamped onto the response only when an event tag arrived. Otherwise
            // the response keeps whatever tag it already carried.
            if (!TextUtils.isEmpty(eventTag)) {
                result.setEventCode(eventCode);
                result.setEventTag(eventTag);
                result.setEventParam(eventParam);

                if (result.saxResult != null) {
                    result.saxResult.setEventCode(eventCode);
                    result.saxResult.setEventTag(eventTag);
                    result.saxResult.setEventParam(eventParam);
                }
            }

            if (result == null || result.getEventTag() == null) //结果或标签为空时不处理
                return;

            //处理当前的RequestCallback
            if (result.getEventTag().equals(tag) && !TextUtils.isEmpty(result.getEventCode())) {
                this.listener.onEventReceived(result.getEventCode(), eventParam);

                // 隐藏Dialog
                if (result.code > 204) {
                    listener.hideLoading(true);
                } else {
                    listener.hideLoading(false);
                }

                // 处理返回详细数据
                if (result.code == 200) {  //成功
                    if (result.saxResult != null) {
                        // A saxResult error code that starts with "mz-" is routed as an error
                        // packing even on HTTP 200.
                        if (!TextUtils.isEmpty(result.saxResult.getErrorCode()) && result.saxResult.getErrorCode().startsWith("mz-")) {
                            listener.onResponsePacking(result);
                        } else {
                            // Type 0 is a single HttpResult, 2 is a plain message string, and any
                            // other value is treated as an HttpResultList3.
                            int type = result.saxResult.getSaxHttpType();
                            if (type == 0) {
                                listener.onResult((HttpResult) result.saxResult);
                            } else if (2 == type) {
                                listener.showMessage(result.saxResult.getHttpResultStr());
                            } else {
                                listener.onResultList((HttpResultList3) result.saxResult);
                            }
                        }
                    }
                } else if (result.code == 204) {//无数据
                    listener.showMessage(null);
                } else if (result.code == 800) {//掉线
                    // Code 800 opens LoginActivity over the current activity. This is skipped when
                    // there is no current activity or it is finishing. Any exception from starting
                    // it is swallowed.
                    if (ActivityHolder.getInstance().getActivity() == null || ActivityHolder.getInstance().getActivity().isFinishing()) {
                        return;
                    }
                    try {
                        Intent intent = new Intent(ActivityHolder.getInstance().getActivity(), LoginActivity.class);
                        ActivityHolder.getInstance().getActivity().startActivity(intent);
                    } catch (Exception e) {

                    }

                } else if (result.code == 900) {
                    // The toast here is followed by onResponsePacking, whose base version shows a
                    // toast of its own.
                    Toast.makeText(MyApplication.getInstance(), result.errorMessage, Toast.LENGTH_SHORT).show();
                    listener.onResponsePacking(result);
                } else if (result.code == 1000) {
                } else { //onError
                    // Any other code, for example 404 or 500, reaches the listener as an error
                    // packing.
                    listener.onResponsePacking(result);
                }
            }
        }
    }

    @Override
    public void onFailure(String eventTag, String eventCode, String eventParam, IOException e) {
        if (listener != null) {
            HttpErrorEvent httpErrorEvent = null;
            if (!TextUtils.isEmpty(eventTag)) {
                httpErrorEvent = new HttpErrorEvent();
                httpErrorEvent.setEventCode(eventCode);
                httpErrorEvent.setEventTag(eventTag);
                httpErrorEvent.setEventParam(eventParam);
                httpErrorEvent.setException(e);
            }

            // onEventReceived fires whenever an event was built, before the tag check. So a
            // presenter's parseResult also runs for failures tagged for other callbacks.
            if (httpErrorEvent != null) {
                this.listener.onEventReceived(httpErrorEvent.getEventCode(), eventParam);
            }

            if (httpErrorEvent == null || httpErrorEvent.getEventTag() == null) //事件或标签为空时不处理
                return;


            // onError needs a matching tag and a non-empty code. Unlike the success path,
            // hideLoading is not called here.
            if ((this.tag.equals(httpErrorEvent.getEventTag())) && (!TextUtils.isEmpty(httpErrorEvent.getEventCode()))) {
                this.listener.onError(httpErrorEvent);
            }
        }
    }

    @Override
    public void onResponse(MZResponsePacking packerInfo) {

    }

    @Override
    public void onException(IOException e) {


    }
    /**
     * Fails for a null body, then applies the same checks as checkRequest. Each failure is logged
     * under tag.
     */
    boolean checkRequestWithBody(RequestAction requestAction, String url, Object body) {
        boolean valid = true;
        if (null == body) {
            valid = false;
            Log.i(tag, "checkRequest ERROR >> obj=null");
        }
        return valid && checkRequest(requestAction, url);
    }

    /**
     * A null requestAction is reported before the URL is checked, so only the first problem is
     * logged. The action is used for nothing beyond this null test.
     */
    boolean checkRequest(RequestAction requestAction, String url) {
        boolean valid = true;

        if (null == requestAction) {
            valid = false;
            Log.i(tag, "checkRequest ERROR >> requestAction=null");
        } else if (TextUtils.isEmpty(url)) {
            valid = false;
            Log.i(tag, "checkRequest ERROR >> url=null");
        }

        return valid;
    }

    /**
     * When the check fails, no request is made and the loading dialog is force-closed.
     */
    protected void sendRequest(RequestAction requestAction, String url, Type type) {
        if (checkRequest(requestAction, url)) {
            RequestManager.getInstance().get(url, type, this, tag);
        } else {
            listener.hideLoading(true);
        }
    }

    protected void sendRequestWithBody(RequestAction requestAction, String url, Object body, Type type) {
        if (checkRequestWithBody(requestAction, url, body)) {
            RequestManager.getInstance().postJson(url, gson.toJson(body), type, this, tag);
        } else {
            listener.hideLoading(true);
        }
    }

    /**
     * A marker with no methods; only a non-null instance is required.
     */
    public interface RequestAction {
    }

}
