/*
 * Base fragment that turns network results delivered on the event bus into typed callbacks for its
 * subclasses. Each handler drops events whose tag differs from this fragment's eventTag, and
 * subclasses set that tag before calling super.onCreate. Accepted successes go through
 * handleResponse and failures go through onRequestError, and both first ask acceptsEventCode
 * whether the request belongs to this screen. The shared LoadingDialog is shown by prepareRequest
 * and hidden when a response or error arrives.
 */
package com.dorbelia.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.HttpError;
import com.zalvania.base.http.focus.bean.HttpResponseErrorEvent;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.dialog.LoadingDialog;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseNetFragment extends BaseBusinessFragment {

    protected HttpRequestClient httpManager;

    protected OwnerVO owner;

    protected Type responseType;
    protected Gson gson2 = new Gson();
    protected LoadingDialog loadingDialog;

    protected CallThrottle helper = new CallThrottle();

    /**
     * When false, a successful response leaves the loading dialog open for the subclass to close;
     * error paths still hide it.
     */
    protected boolean autoDismissLoading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpManager = HttpRequestClient.getInstance(getActivity().getApplicationContext());
        // The dialog is built here with the host activity, so prepareRequest and hideLoading only
        // work after onCreate; both check for null first.
        loadingDialog = new LoadingDialog(getActivity(), 128, 96, R.layout.dialog_layout, R.style.DialogTheme);

        owner = getOwnerVO();
    }

    /**
     * 获取到服务器响应后，处理消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> responsePacking) {
        if (responsePacking == null || responsePacking.getEventTag() == null) {
            return;
        }
        String eventTag = (String) responsePacking.getEventTag();
        // An event passes only when its tag equals this fragment's eventTag and its event code is
        // non-empty, so several fragments can listen on the same bus without taking each other's
        // results.
        if (!(this.eventTag.equals(eventTag) && !TextUtils.isEmpty(responsePacking.getEventCode()))) {
            return;
        }
        handleResponse(responsePacking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (event == null || event.getEventTag() == null) {
            return;
        }
        // Uses the same tag and code filter as the success handler; the two failure handlers
        // differ only in event type and log text.
        if (!(eventTag.equals(event.getEventTag()) && !TextUtils.isEmpty(event.getEventCode()))) {
            return;
        }
        Log.e("tag", ">>>   failure HttpErrorEvent !");
        onRequestError(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpResponseErrorEvent event) {
        if (event == null || event.getEventTag() == null) {
            return;
        }
        if (!(eventTag.equals(event.getEventTag()) && !TextUtils.isEmpty(event.getEventCode()))) {
            return;
        }
        Log.e("tag", ">>>   failure HttpResponseErrorEvent !");
        onRequestError(event);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the reference is cleared, so it is not left showing after
        // the fragment is gone.
        hideLoading();
        loadingDialog = null;
        if (httpManager != null) {
            httpManager.init();
            httpManager = null;
        }
        super.onDestroy();
    }

    /**
     * The isShowing check keeps repeated calls from showing the dialog twice.
     */
    protected void prepareRequest() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 服务器响应处理错误
     */
    protected void showResponseError(MZResponsePacking responsePacking) {
        // The server's own error message is shown when there is one; otherwise the generic
        // http_error text is used.
        if (responsePacking.saxResult != null &&
                !TextUtils.isEmpty(responsePacking.saxResult.getErrorMsg())) {
            ToastUtil.showToast(getActivity(),
                    responsePacking.saxResult.getErrorMsg());
        } else {
            ToastUtil.showToast(getActivity(), getString(R.string.http_error));
        }
    }

    /**
     * The app's own error event; subclasses override this form.
     */
    protected void onRequestError(HttpErrorEvent event) {
        // The cast picks the HttpResponseErrorEvent overload, so both error kinds end in one
        // handler unless a subclass overrides this form.
        onRequestError((HttpResponseErrorEvent) event);
    }

    /**
     * 返回错误处理
     */
    protected void onRequestError(HttpResponseErrorEvent errorEvent) {
        if (!acceptsEventCode(errorEvent.getEventCode())) {
            return;
        }
        hideLoading();
        // Failures of logout requests are silent: the dialog is hidden, but no toast appears and
        // nothing is logged.
        if (!errorEvent.getEventCode().contains("/logout")) {
            Toast.makeText(getActivity(), getString(R.string.http_error), Toast.LENGTH_SHORT).show();
            if (errorEvent.getException() != null) {
                Log.e("ch_tagt", String.valueOf(errorEvent.getException()));
            }
        }
    }

    /**
     * 处理结果返回事件
     */
    protected void handleResponse(MZResponsePacking<HttpResult> responsePacking) {
        if (!acceptsEventCode(responsePacking.getEventCode())) {
            return;
        }
        if (autoDismissLoading) {
            hideLoading();
        }
        // Dispatch on the transport code: 200 routes by result type, 204 becomes
        // onStringResult(null), ERROR_LOGIN opens the login screen and finishes the host activity,
        // ERROR_NETWORK toasts errorMessage, 1000 is ignored, and any other code, for example 500,
        // goes to showResponseError.
        if (responsePacking.code == 200) {
            if (responsePacking.saxResult != null) {
                // 0：对象结果，2：字符串结果，其他：列表结果
                // Read as the base type: string and list results are not HttpResult objects.
                com.zalvania.base.http.focus.bean.ResponseBody body = responsePacking.saxResult;
                int type = body.getSaxHttpType();
                if (type == 0) {
                    // Object results go to the abstract onResult as the HttpResult that saxResult
                    // is typed to.
                    onResult(responsePacking.saxResult);
                } else if (2 == type) {
                    onStringResult(body.getHttpResultStr());
                } else {
                    // Any type other than 0 or 2 is cast to HttpResultList3; a result of another
                    // class would throw a ClassCastException.
                    onListResult((HttpResultList3) body);
                }
            }
        } else if (responsePacking.code == 204) {
            // 返回内容为空
            onStringResult(null);
        } else if (responsePacking.code == HttpError.ERROR_LOGIN) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else if (responsePacking.code == HttpError.ERROR_NETWORK) {
            Toast.makeText(getActivity(), responsePacking.errorMessage, Toast.LENGTH_SHORT).show();
        } else if (responsePacking.code != 1000) {
            showResponseError(responsePacking);
        }
    }

    protected void onListResult(HttpResultList3 result) {
    }

    protected void onStringResult(String responseText) {
    }

    /**
     * Every response and error passes this gate; returning false makes the fragment ignore the
     * event and leave the loading dialog as it is.
     */
    protected abstract boolean acceptsEventCode(String eventCode);

    protected abstract void onResult(HttpResult data);

}
