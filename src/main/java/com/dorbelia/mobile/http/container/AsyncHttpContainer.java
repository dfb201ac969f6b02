/*
 * Sends every queued HttpTask at once and routes each reply, arriving through the PacketCallback
 * methods, to one HttpContainerCallback. Requests carry this class's TAG, and onPacketResult and
 * onFailure drop replies without it. The rest get an HttpCallInfo from the inner
 * AsyncResultHandler and are dispatched by status code. The loading dialog opened by execute
 * closes once onTaskFinished has counted one completion per task, or earlier for a status above
 * 204.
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

class AsyncHttpContainer extends BaseHttpContainer {

    /**
     * Same string for every instance; it is sent with each request and required on each reply.
     */
    private static final String TAG = AsyncHttpContainer.class.getSimpleName();
    HttpContainerCallback callback;
    private Gson gson = new Gson();
    AsyncResultHandler resultHandler = new AsyncResultHandler();

    boolean showLoading = true;
    /**
     * Advanced only by handleResult, handleHttpError and handleEventError, and never reset.
     */
    int finishedCount = 0; // 任务完成数

    @Override
    public BaseHttpContainer addTask(HttpTask httpTask) {
        return addTask2(httpTask);
    }

    /**
     * Private so instances come from create, which binds the activity that checkDetached checks.
     */
    private AsyncHttpContainer() {
    }

    public static AsyncHttpContainer create(Activity activity) {
        AsyncHttpContainer httpContainer = new AsyncHttpContainer();
        httpContainer.activity = activity;
        return httpContainer;
    }

    /**
     * A null task is logged and skipped; the list is created on first add.
     */
    public AsyncHttpContainer addTask2(HttpTask httpTask) {
        if (httpTask == null) {
            Log.e("TAG", ">>>  httpTask == null");
        } else {
            if (tasks == null) {
                tasks = new ArrayList<>();
            }
            tasks.add(httpTask);
        }
        return this;
    }

    @Override
    public void execute(HttpContainerCallback callback) {
        this.callback = callback;

        // The callback is kept even when this returns early with nothing sent.
        if (checkDetached() || ValueUtil.isEmptyList(tasks)) {
            return;
        }
        if (showLoading) {
            DialogUtils2.getInstance().showLoadingDialogOn(false, activity);
        }

        // All requests leave in one pass. The get flag is tested first, so a get task, whose json
        // flag defaults to true, goes to postWithParams with an empty parameter string. Json tasks
        // send their body serialized by Gson, and the rest go to RequestManager.get.
        for (int i = 0; i < tasks.size(); i++) {
            HttpTask httpTask = tasks.get(i);
            if (httpTask.get) {
                RequestManager.getInstance().postWithParams(httpTask.url, "", this, httpTask.type, TAG);
            } else if (httpTask.json) {
                RequestManager.getInstance().postJson(httpTask.url, gson.toJson(httpTask.body), httpTask.type, this, TAG);
            } else {
                RequestManager.getInstance().get(httpTask.url, httpTask.type, this, TAG);
            }
        }
    }


    @Override
    public void onPacketResult(MZResponsePacking httpResult, String tag, String param, String eventCode) {
        Log.i(TAG, ">>>>>>>>>  success " + TAG);

        if (checkDetached()) {
            return;
        }

        // The reply's code, tag and param are copied onto the packet and its saxResult only for a
        // non-empty tag, so the filter below can read them.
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

        // Dropped replies change neither info nor finishedCount.
        if (httpResult == null || httpResult.getEventTag() == null || !httpResult.getEventTag().equals(TAG) || TextUtils.isEmpty(httpResult.getEventCode())) {
            return;
        }

        // The event code serves as the url that findTag matches against task urls.
        resultHandler.setInfo(httpResult.getEventCode(), param);

        if (httpResult.code > 204) { // 204、200-204为正常情况，其他情况隐藏loading
            resultHandler.hideLoading();
        }

        if (httpResult.code == 200) { //返回成功
            if (httpResult.saxResult != null) {
                // An error code starting with 'mz-' turns a 200 into an error; otherwise
                // saxHttpType 0 means a parsed object, 2 a raw string and any other value a list.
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
            // Only the holder's running activity is used; failures to start LoginActivity are
            // swallowed and the task is not counted.
            if (ActivityHolder.getInstance().getActivity() != null && !ActivityHolder.getInstance().getActivity().isFinishing()) {
                try {
                    Intent intent = new Intent(ActivityHolder.getInstance().getActivity(), LoginActivity.class);
                    ActivityHolder.getInstance().getActivity().startActivity(intent);
                } catch (Exception e) {

                }
            }
        } else if (httpResult.code == HttpError.ERROR_NETWORK) {
            // This toast shows the network message, and handleHttpError then adds a second one.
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

        // info was already replaced above even when this filter drops the failure.
        if (errorEvent == null || errorEvent.getEventTag() == null || !TAG.equals(errorEvent.getEventTag()) || TextUtils.isEmpty(errorEvent.getEventCode())) {
            return;
        }

        resultHandler.handleEventError(errorEvent);
    }

    @Override
    protected void onDestroyed() {
        resultHandler.hideLoading();
        Log.e(TAG, ">>>  mActivity/mFragment null");
    }

    void onTaskFinished() {
        // Only the increment is locked; the size check below reads the count outside the lock.
        synchronized (this) {
            finishedCount++;
        }

        // Example: with three tasks, the third completion makes the count 3, clears the list and
        // hides the dialog; any later completion finds the list empty and returns.
        if (ValueUtil.isEmptyList(tasks) || tasks.size() != finishedCount) {
            return;
        }
        tasks.clear();

        resultHandler.hideLoading();
        Log.e(TAG, ">>>  hideLoaddingDialog");
    }

    /**
     * First match wins, by substring: with task urls '/a' then '/a/b', the string '/a/b?x' yields
     * the tag of '/a'. Returns null when none matches.
     */
    String findTag(String url, String param) {
        for (int i = 0; i < tasks.size(); i++) {
            if (url.contains(tasks.get(i).url)) {
                return tasks.get(i).tag;
            }
        }
        return null;
    }

    class AsyncResultHandler {

        HttpCallInfo info;

        /**
         * Counts the task before onResult runs, so on the last task the dialog is already hidden;
         * onResult's return value is ignored here.
         */
        public void handleResult(HttpResult httpResult) {
            if (callback == null || checkDetached()) {
                return;
            }
            onTaskFinished();
            callback.onResult(httpResult, info);
        }

        public void hideLoading() {
            DialogUtils2.getInstance().hideLoadingDialog();
        }

        public void setInfo(String code, String param) {
            info = new HttpCallInfo();
            info.code = code;
            info.param = param;
            info.tag = findTag(code, param);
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
         * The toast shows the server's message centred when saxResult has one, else the generic
         * http_error text.
         */
        public void handleHttpError(MZResponsePacking httpResult) {
            Log.e(TAG, ">>>   handleHttpError");
            if (checkDetached()) {
                return;
            }
            onTaskFinished();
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
         * Always shows the generic message, except that failures whose event code contains
         * '/sys/msg/count' get no toast.
         */
        public void handleEventError(HttpErrorEvent httpErrorEvent) {
            Log.e(TAG, String.valueOf(httpErrorEvent.getException()));
            if (checkDetached()) {
                return;
            }
            onTaskFinished();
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
