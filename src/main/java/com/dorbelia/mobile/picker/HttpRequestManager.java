/*
 * Sends HTTP requests for one screen and routes their results back through EventBus. Each
 * request's action goes into pendingActions, and its callback, if one is given, into
 * pendingCallbacks, keyed by action. Before the shared HttpRequestClient posts the body, it is
 * stamped with this instance's eventTag. Responses and errors arrive as main-thread EventBus
 * events, and only those that carry this tag and name a still-pending action are handled. Each is
 * answered by the per-request callback or, if there is none, by the HttpResultCallback given to
 * attach. attach registers with EventBus and creates the loading dialog, so it must run before
 * results arrive, and detach must pair with it.
 */
package com.dorbelia.mobile.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.HttpError;
import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * http 请求帮助类
 */

public class HttpRequestManager {

    /**
     * Own loading dialog, created by attach only for an Activity context; when it is null, dialog
     * calls fall back to the shared DialogUtils2 dialog.
     */
    protected LoadingDialog dialog;

    private Context context;

    /**
     * When set, the next dismissDialogIfNeeded call leaves the dialog up and clears this flag, so
     * only one success-path dismissal is skipped.
     */
    private boolean skipNextHide = false;

    /**
     * While set, dismissDialogIfNeeded never hides the dialog; failure paths call dismissDialog
     * directly and ignore this flag.
     */
    private boolean hideDisabled = false;

    /**
     * Per-request callbacks keyed by action; a second request with the same action replaces the
     * earlier callback, so only the latest one is told.
     */
    private Map<String, HttpActionCallback> pendingCallbacks = new HashMap<>();

    /**
     * Actions still awaiting a result; a response or error whose action is not in here is ignored,
     * and each action is removed once dispatched.
     */
    private Set<String> pendingActions = new HashSet<>();

    private HttpResultCallback httpFocusCallback = null;

    private HttpRequestClient httpClient;

    /**
     * Stamped on every outgoing body and compared in both subscribers, so this instance ignores
     * events belonging to other managers.
     */
    private String eventTag;

    /**
     * Takes the client from the current Activity if it is still alive; otherwise httpClient stays
     * null until attach supplies it.
     */
    public HttpRequestManager() {
        Activity currActivity = ActivityHolder.getInstance().getActivity();
        if (currActivity != null && !currActivity.isDestroyed()) {
            httpClient = HttpRequestClient.getInstance(currActivity.getApplicationContext());
        }
        eventTag = HttpRequestManager.class.getSimpleName() + System.currentTimeMillis();
    }

    public static HttpRequestManager create() {
        return new HttpRequestManager();
    }

    public void attach(Context context) {
        attach(context, null);
    }

    public void attach(Context context, HttpResultCallback callback) {
        this.context = context;
        if (httpClient == null) {
            httpClient = HttpRequestClient.getInstance(context.getApplicationContext());
        }
        if (context instanceof Activity) {
            dialog = new LoadingDialog(context, 128, 96, R.layout.dialog_layout, R.style.DialogTheme);
        } else {
            // A non-Activity context gets no dialog of its own, so the shared loading dialog is
            // shown instead, and dismissDialog later hides it.
            DialogUtils2.getInstance().showLoadingDialog(false);
        }
        EventBus.getDefault().register(this);
        this.httpFocusCallback = callback;
    }

    /**
     * Undoes attach; afterwards sendRequest only logs, because httpClient is null, and entries
     * already in the pending collections are left in place.
     */
    public void detach() {
        EventBus.getDefault().unregister(this);
        dismissDialog();
        context = null;
        dialog = null;
        httpClient = null;
    }

    /**
     * 发送 post 请求
     */
    public void postRequest(RequestBody requestBody, HttpActionCallback callback) {
        requestBody.setRequestType(HttpRequestMode.TYPE_POST);
        sendRequest(requestBody, callback);
    }

    private void sendRequest(RequestBody requestBody, HttpActionCallback callback) {
        if (callback != null) {
            pendingCallbacks.put(requestBody.getRequestAction(), callback);
        }
        pendingActions.add(requestBody.getRequestAction());
        Log.e("ch_testch11", "--- requestHttpAction == " + requestBody.getRequestAction());
        requestBody.setTag(eventTag);
        // With no client the request is never sent, yet the action stays in pendingActions.
        if (httpClient == null) {
            Log.i("TAG", "HttpHandlerManage http is null");
        } else {
            httpClient.postBody(requestBody);
        }
    }

    private boolean isRequestPending(String action) {
        Log.e("ch_testch11", "--- filterNetRequests action == " + action);
        return pendingActions.contains(action);
    }

    /**
     * 处理请求失败
     */
    public void handleHttpError(HttpErrorEvent errorEvent) {
        // Transport failure: only pending actions are handled, the dialog always closes and a
        // generic error toast shows. Only the per-request callback hears of it; httpFocusCallback
        // is not told, but the action is still cleared.
        String action = errorEvent.getRequestBody().getRequestAction();
        if (isRequestPending(action)) {
            dismissDialog();
            Toast.makeText(context, context.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
            if (errorEvent.getException() != null) {
                Log.e("ch_tagt", String.valueOf(errorEvent.getException()));
            }
            HttpActionCallback callback = pendingCallbacks.remove(action);
            if (callback != null) {
                callback.onFailure(errorEvent.getRequestBody().getExtraInfo());
            }
            pendingActions.remove(action);
        }
    }

    /**
     * 处理请求返回结果
     */
    public void handleResponse(MZResponsePacking responsePacking) throws Exception {
        // Dialog handling depends on the code: above 204, for example 500, the dialog is always
        // dismissed; at 204 or below the flags checked in dismissDialogIfNeeded are honoured.
        String action = responsePacking.requestBody.getRequestAction();
        if (isRequestPending(action)) {
            if (responsePacking.code > 204) {
                dismissDialog();
            } else {
                dismissDialogIfNeeded();
            }

            if (responsePacking.code == 200) {
                // A 200 with no parsed body returns here, leaving the action pending and calling
                // no callback.
                if (responsePacking.saxResult == null) {
                    return;
                }
                // A 200 whose error code starts with "mz-" is routed to handleFailure instead of
                // success.
                if (!TextUtils.isEmpty(responsePacking.saxResult.getErrorCode()) && responsePacking.saxResult.getErrorCode().startsWith("mz-")) {
                    handleFailure(action, responsePacking, -1);
                    return;
                }

                // The three branches differ only in the resultType passed on: saxHttpType 0 gives
                // 0, 2 gives 2, and any other value gives 1.
                int saxHttpType = responsePacking.saxResult.getSaxHttpType();
                if (saxHttpType == 0) {
                    dispatchSuccess(action, responsePacking, 0);
                } else if (2 == saxHttpType) {
                    dispatchSuccess(action, responsePacking, 2);
                } else {
                    dispatchSuccess(action, responsePacking, 1);
                }
            } else if (responsePacking.code == 204) {
                // 请求结果为no_content类型（没有data参数，请求成功）
                dispatchSuccess(action, responsePacking, 2);

            } else if (responsePacking.code == HttpError.ERROR_LOGIN) {
                // A login error opens LoginActivity and finishes the current Activity; the action
                // stays pending and no callback runs.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } else if (responsePacking.code == HttpError.ERROR_NETWORK) {
                // A network error shows the packing's message but calls no callback and leaves the
                // action pending.
                Toast.makeText(context, responsePacking.errorMessage, Toast.LENGTH_SHORT).show();
            } else if (responsePacking.code != 1000) {
                // Every other code except 1000, including 201 to 203, is treated as a failure;
                // code 1000 is dropped silently.
                handleFailure(action, responsePacking, -1);
            }
        }
    }

    /**
     * 处理请求成功的返回结果
     */
    private void dispatchSuccess(String action, MZResponsePacking responsePacking, int resultType) throws Exception {
        // A registered callback takes precedence: it gets the request's extra info and the parsed
        // data, and then both records for the action are cleared.
        if (pendingCallbacks.containsKey(action)) {
            pendingCallbacks.get(action).onSuccess(responsePacking.requestBody.getExtraInfo(), responsePacking.saxResult.getData());
            pendingCallbacks.remove(action);
            pendingActions.remove(action);
        } else if (pendingActions.contains(action)) {
            // Without a per-request callback, the whole parsed result goes to httpFocusCallback,
            // tagged with the extra info. With neither, the thrown exception leaves the action
            // pending and propagates out of the subscriber.
            if (httpFocusCallback != null) {
                responsePacking.saxResult.setEventTag(responsePacking.requestBody.getExtraInfo());
                httpFocusCallback.onResult((HttpResult) responsePacking.saxResult);
            } else {
                throw new Exception(action + " ----> normal httpFocusHandler is null");
            }
            pendingActions.remove(action);
        }
    }

    /**
     * Mirrors dispatchSuccess for failures; saxResult is checked for null here because non-200
     * codes may carry no parsed body.
     */
    private void dispatchFailure(String action, MZResponsePacking responsePacking, int resultType) throws Exception {
        if (pendingCallbacks.containsKey(action)) {
            pendingCallbacks.get(action).onFailure(responsePacking.requestBody.getExtraInfo());
            pendingCallbacks.remove(action);
            pendingActions.remove(action);
        } else if (pendingActions.contains(action)) {
            if (httpFocusCallback != null) {
                if (responsePacking.saxResult != null) {
                    responsePacking.saxResult.setEventTag(responsePacking.requestBody.getExtraInfo());
                }
                httpFocusCallback.onFailure(responsePacking);
            } else {
                throw new Exception(action + " ----> error httpFocusHandler is null");
            }
            pendingActions.remove(action);
        }
    }

    /**
     * 请求stateCode 错误时
     */
    protected void handleFailure(String action, MZResponsePacking responsePacking, int resultType) throws Exception {
        // Uses the server's error message for the debug toast when there is one, and otherwise the
        // generic error string.
        if (responsePacking.saxResult != null && !TextUtils.isEmpty(responsePacking.saxResult.getErrorMsg())) {
            ToastUtil.showDebugToast(context, responsePacking.saxResult.getErrorMsg());
        } else {
            ToastUtil.showDebugToast(context, context.getString(R.string.http_error));
        }
        dispatchFailure(action, responsePacking, resultType);
    }

    /**
     * Shows only the Activity's own dialog; with a non-Activity context this does nothing.
     */
    public void showDialog() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Success-path dismissal: hideDisabled suppresses it entirely, while skipNextHide suppresses
     * it once and is then cleared.
     */
    public void dismissDialogIfNeeded() {
        if (hideDisabled) {
            return;
        }
        if (skipNextHide) {
            skipNextHide = false;
        } else {
            dismissDialog();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A null dialog means the shared DialogUtils2 dialog was used, so that one is hidden
        // instead.
        if (dialog == null) {
            DialogUtils2.getInstance().hideLoadingDialog();
        }
    }

    /**
     * Events tagged for another manager, or carrying an empty event code, are dropped before
     * handleResponse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking responsePacking) throws Exception {
        if (responsePacking == null || responsePacking.getEventTag() == null) {
            return;
        }

        if (!eventTag.equals(responsePacking.getEventTag())) {
            return;
        }

        if (!TextUtils.isEmpty(responsePacking.getEventCode())){
            handleResponse(responsePacking);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent errorEvent) {
        if (errorEvent == null || errorEvent.getEventTag() == null) {
            return;
        }
        if (!eventTag.equals(errorEvent.getEventTag())) {
            return;
        }

        if (!TextUtils.isEmpty(errorEvent.getEventCode())){
            handleHttpError(errorEvent);
        }
    }
}
