/*
 * Sends queued HttpTasks one at a time, waiting for each reply before sending the next. execute
 * stores the callback and calls sendNext, which posts the head of tasks2 as JSON and remembers its
 * tag. Replies come back through onPacketResult or onFailure, are filtered by this class's TAG and
 * dispatched by status code to SyncResultHandler. A successful result removes the head and sends
 * the next task only while onResult returns true, whereas the error handlers hide the dialog and
 * leave the queue as it was.
 */
package com.dorbelia.mobile.http.container;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.presenter.http.RequestManager;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.zalvania.base.http.focus.HttpError;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.activity.ActivityHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class SyncHttpContainer extends BaseHttpContainer {
    /**
     * Same string for every instance; it is sent with each request and required on each reply.
     */
    private static final String TAG = SyncHttpContainer.class.getSimpleName();
    private Gson gson = new Gson();
    SyncResultHandler resultHandler = new SyncResultHandler();

    /**
     * The queue; its head is the request awaiting a reply.
     */
    private List<HttpTask> tasks2;
    HttpContainerCallback callback;

    /**
     * Tag of the task last sent, copied into info by setInfo.
     */
    String currentTag = null;
    boolean showLoading = true;

    @Override
    public BaseHttpContainer addTask(HttpTask httpTask) {
        return addTask3(httpTask);
    }

    private SyncHttpContainer() {
    }

    public static SyncHttpContainer create(Activity activity) {
        SyncHttpContainer httpContainer = new SyncHttpContainer();
        httpContainer.activity = activity;
        return httpContainer;
    }


    /**
     * A null task is logged and skipped; the queue is created on first add.
     */
    public synchronized SyncHttpContainer addTask3(HttpTask httpTask) {
        if (httpTask == null) {
            Log.e("TAG", ">>>  httpTask == null");
        } else {
            if (tasks2 == null) {
                tasks2 = new ArrayList<>();
            }
            tasks2.add(httpTask);
        }
        return this;
    }

    @Override
    public void execute(HttpContainerCallback callback) {
        this.callback = callback;
        // Sends only the first task; each later one is sent from handleResult.
        sendNext();
    }

    @Override
    protected void onDestroyed() {
        resultHandler.hideLoading();
        Log.e(TAG, ">>>  mActivity/mFragment null");
    }

    @Override
    public void sendNext() {

        // The head is read, not removed, so calling sendNext again before it succeeds sends the
        // same task again.
        if (checkDetached() || ValueUtil.isEmptyList(tasks2)) {
            return;
        }

        if (showLoading) {
            DialogUtils2.getInstance().showLoadingDialogOn(false, activity);
        }

        HttpTask httpTask = tasks2.get(0);
        currentTag = httpTask.tag;
        // Every task is posted as JSON, whatever its get and json flags say.
        RequestManager.getInstance().postJson(httpTask.url, gson.toJson(httpTask.body), httpTask.type, this, TAG);

    }


    /**
     * Same filtering and status routing as AsyncHttpContainer; here the outcome drives the queue
     * instead of a completion counter.
     */
    @Override
    public void onPacketResult(MZResponsePacking httpResult, String tag, String param, String eventCode) {
        Log.i(TAG, ">>>>>>>>>  success " + TAG);

        if (checkDetached()) {
            return;
        }

        if (!TextUtils.isEmpty(tag)) {
            httpResult.setEventCode(eventCode);
            httpResult.setEventTag(tag);
            httpResult.setEventParam(param);
            if (httpResult.saxResult != null) {
                httpResult.saxResult.setEventCode(eventCode);
                httpResult.saxResult.setEventTag(tag);
                httpResult.saxResult.setEventParam(param);
            }
        }

        // A dropped reply leaves the queue waiting.
        if (httpResult == null || httpResult.getEventTag() == null || !httpResult.getEventTag().equals(TAG) || TextUtils.isEmpty(httpResult.getEventCode())) {
            return;
        }

        resultHandler.setInfo(httpResult.getEventCode(), param);

        // For 200 to 204 the dialog stays up, since handleResult decides whether another task
        // follows.
        if (httpResult.code > 204) { // 204、200-204为正常情况，其他情况隐藏loading
            resultHandler.hideLoading();
        }

        if (httpResult.code == 200) { //返回成功
            if (httpResult.saxResult != null) {
                if (!TextUtils.isEmpty(httpResult.saxResult.getErrorCode()) && httpResult.saxResult.getErrorCode().startsWith("mz-")) {
                    //服务器错误
                    resultHandler.handleHttpError(httpResult);
                } else {
                    int type = httpResult.saxResult.getSaxHttpType();
                    if (type == 0) {//返回数据的情况
                        resultHandler.handleResult((HttpResult) httpResult.saxResult);
                    } else if (2 == type) {
                        resultHandler.handleStringResult(httpResult.saxResult.getHttpResultStr());
                    } else {//返回列表情况
                        resultHandler.handleListResult((HttpResultList3) httpResult.saxResult);
                    }
                }
            }
        } else if (httpResult.code == 204) { // 返回结果为204
            resultHandler.handleStringResult((String) null);
        } else if (httpResult.code == HttpError.ERROR_LOGIN) { // 未登录
            // A login error starts LoginActivity if the holder's activity is running; the queue is
            // left as it is and start failures are swallowed.
            if (ActivityHolder.getInstance().getActivity() != null && !ActivityHolder.getInstance().getActivity().isFinishing()) {
                try {
                    Intent intent = new Intent(ActivityHolder.getInstance().getActivity(), LoginActivity.class);
                    ActivityHolder.getInstance().getActivity().startActivity(intent);
                } catch (Exception e) {

                }
            }
        } else if (httpResult.code == HttpError.ERROR_NETWORK) {
            // Both this toast and the one in handleHttpError are shown.
            Toast.makeText(MyApplication.getInstance(), httpResult.errorMessage, Toast.LENGTH_SHORT).show();
            resultHandler.handleHttpError(httpResult);
        } else if (httpResult.code != 1000) {
            resultHandler.handleHttpError(httpResult);
        }
    }

    @Override
    public void onFailure(String tag, String code, String param, IOException exception) {

        HttpErrorEvent errorEvent = null;
        if (!TextUtils.isEmpty(tag)) {
            errorEvent = new HttpErrorEvent();
            errorEvent.setEventCode(code);
            errorEvent.setEventTag(tag);
            errorEvent.setEventParam(param);
            errorEvent.setException(exception);
        }

        // errorEvent is still null here when tag is empty, so the code is read from the argument.
        resultHandler.setInfo(code, param);

        // info was already replaced above even when this filter returns.
        if (errorEvent == null || errorEvent.getEventTag() == null || !TAG.equals(errorEvent.getEventTag()) || TextUtils.isEmpty(errorEvent.getEventCode())) {
            return;
        }

        resultHandler.handleEventError(errorEvent);
    }


    /**
     * Inner so it can reach the outer queue, callback, sendNext and checkDetached.
     */
    class SyncResultHandler {

        HttpCallInfo info;

        /**
         * No callback or a detached owner leaves the queue untouched.
         */
        public void handleResult(HttpResult httpResult) {
            if (callback == null || checkDetached()) {
                return;
            }

            // Example: with [A, B], A's result leaves [B] and the dialog stays up. If onResult
            // returns true, B is sent; after B's result the queue is empty, the dialog closes and
            // nothing more is sent. If onResult returns false after A, the dialog closes and B
            // stays queued.
            if (!ValueUtil.isEmptyList(tasks2)) {
                tasks2.remove(0);
            }

            if(ValueUtil.isEmptyList(tasks2)) {
                resultHandler.hideLoading();
            }

            if (callback.onResult(httpResult, info)) {
                if (!ValueUtil.isEmptyList(tasks2)) {
                    sendNext();
                }
            } else {
                resultHandler.hideLoading();
            }
        }

        public void hideLoading() {
            Log.e(TAG, ">>>  hideLoaddingDialog");
            DialogUtils2.getInstance().hideLoadingDialog();
        }

        /**
         * Uses currentTag rather than a url lookup, since sendNext posts one task at a time.
         */
        public void setInfo(String code, String param) {
            info = new HttpCallInfo();
            info.code = code;
            info.param = param;
            info.tag = currentTag;
        }

        public void handleStringResult(String saxResult) {
            if (callback == null) {
                return;
            }

        }

        public void handleListResult(HttpResultList3 list) {
            if (callback == null) {
                return;
            }
        }

        /**
         * Hides the dialog and reports the error without removing the head task, so no further
         * task is sent; the toast uses the server's message when present.
         */
        public void handleHttpError(MZResponsePacking httpResult) {
            Log.e(TAG, ">>>   handleHttpError");
            if (checkDetached()) {
                return;
            }
            resultHandler.hideLoading();
            if (callback != null) {
                callback.onRequestError(info);
            }
            if (httpResult.saxResult != null && !TextUtils.isEmpty(httpResult.saxResult.getErrorMsg())) { //有返回错误信息的情况
                Toast toast = Toast.makeText(MyApplication.getInstance(), httpResult.saxResult.getErrorMsg(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                ToastUtil.showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.http_error));
            }
        }

        /**
         * Also stops the queue with the head in place; failures whose event code contains
         * '/sys/msg/count' get no toast.
         */
        public void handleEventError(HttpErrorEvent httpErrorEvent) {
            Log.e(TAG, String.valueOf(httpErrorEvent.getException()));
            if (checkDetached()) {
                return;
            }
            resultHandler.hideLoading();
            if (callback != null) {
                callback.onRequestError(info);
            }
            if (!httpErrorEvent.getEventCode().contains("/sys/msg/count")) {
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.http_error), Toast.LENGTH_SHORT).show();
                if (httpErrorEvent.getException() == null) {
                }
            }
        }
    }
}
