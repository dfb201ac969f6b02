/*
 * Serves as a base for order-product screens that send HTTP requests and receive the outcomes over
 * EventBus. onPrepare creates a per-instance event tag, registers with the bus, and sets up the
 * HTTP client, loading dialog and owner. The subscribers drop any event whose tag does not match,
 * and drop those whose code is empty or not accepted by hasAmountPermission. Accepted successes
 * are dispatched by response code and result type to overridable hooks. Failures and error codes
 * show a toast, and the loading dialog and requesting flag are reset together.
 */
package com.dorbelia.mobile.activity.delivery;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.HttpError;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseHttpOrderProductActivity<T extends BaseOrderProductViewBinding> extends BaseOrderProductActivity2<T> {
    protected HttpRequestClient httpHelper;

    protected String eventTag = null;

    protected String eventCode;

    /**
     * Holds the generic type Map<String, Boolean> at runtime, which a plain class literal cannot
     * express, for use with Gson.
     */
    protected Type booleanMapType = new TypeToken<Map<String, Boolean>>() {
    }.getType();

    private boolean pendingSkip = false;
    private boolean suppressRefresh = false;

    /**
     * Cleared by resetSubmitLock each time the loading state is reset.
     */
    protected AtomicBoolean requesting = new AtomicBoolean(false);

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // The prefix is this base class's name even in subclasses, so only the timestamp sets
        // instances apart.
        eventTag = BaseHttpOrderProductActivity.class.getSimpleName() + System.currentTimeMillis();

        // Registration happens after eventTag is set, so the subscribers never compare against a
        // null tag. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        initHttpHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void setSuppressRefresh(boolean suppress) {
        this.suppressRefresh = suppress;
    }

    /**
     * When suppressRefresh is true, nothing is reset. Otherwise a pending skip is used up once in
     * place of a reset, and every later call resets the dialog and the submit lock.
     */
    protected void onRequestDone() {

        if (!suppressRefresh) {
            if (pendingSkip) {
                pendingSkip = false;
            } else {
                resetLoadingState();
            }
        }
    }

    protected void resetLoadingState() {
        binding.dismissDialog();
        resetSubmitLock();
    }

    protected void initHttpHelper() {
        httpHelper = HttpRequestClient.getInstance(getApplicationContext());
        // binding must already exist here, because the loading dialog is created on it.
        binding.createDialog();
        owner = loadOwner();
    }

    /**
     * As written, it records the code and returns false, so subclasses must override it for any
     * event to get past the subscribers.
     */
    protected boolean hasAmountPermission(String eventCode) {
        this.eventCode = eventCode;
        return false;
    }

    protected void onHttpResult(HttpResult result) {

    }

    protected void onHttpString(String result) {

    }

    protected void onHttpResultList(HttpResultList3 httpResultList) {

    }

    //成功处理事件
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> result) {
        if (null == result || result.getEventTag() == null || !eventTag.equals(result.getEventTag()) || TextUtils.isEmpty(result.getEventCode()) || !hasAmountPermission(result.getEventCode())) {
            return;
        }

        // Codes above 204 reset the loading state at once, while 204 and below go through
        // onRequestDone. For example, 401 resets directly and 200 may be skipped.
        if (result.code > 204) {
            resetLoadingState();
        } else {
            onRequestDone();
        }

        if (result.code == 200) {
            if (null != result.saxResult) {
                // A type of 0 goes to onHttpResult and 2 to onHttpString. Any other value is cast
                // to HttpResultList3, which throws ClassCastException if the object is another
                // type.
                int saxHttpType = result.saxResult.getSaxHttpType();
                if (saxHttpType == 0) {
                    onHttpResult(result.saxResult);
                } else if (2 == saxHttpType) {
                    onHttpString(result.saxResult.getHttpResultStr());
                } else {
                    onHttpResultList((HttpResultList3) result.saxResult);
                }
            }
        } else if (result.code == 204) {
            // 204 carries no body, so onHttpString receives null, and overrides must handle that.
            onHttpString(null);
        } else if (result.code == HttpError.ERROR_LOGIN) {
            // After a login error, the login screen is opened and this screen is closed.
            startActivity(new Intent(this, LoginActivity.class)); // 去登录
            finish();
        } else if (result.code == HttpError.ERROR_NETWORK) {
            Toast.makeText(activity, result.errorMessage, Toast.LENGTH_SHORT).show();
        } else if (result.code == 1000) {
            // code 1000 is left without handling here
        } else {
            showResponseError(result);
        }
    }

    protected void showResponseError(MZResponsePacking result) {
        // The server's error message is shown when it is present; otherwise the generic http_error
        // string is shown.
        if (result.saxResult != null && !TextUtils.isEmpty(result.saxResult.getErrorMsg())) {
            ToastUtil.showToast(activity, result.saxResult.getErrorMsg());
        } else {
            ToastUtil.showToast(activity, getString(R.string.http_error));
        }
    }

    //失败处理事件
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent result) {
        // Unlike the success path, this check does not call hasAmountPermission; onHttpError
        // applies it.
        if (null == result
                || result.getEventTag() == null
                || !eventTag.equals(result.getEventTag())
                || TextUtils.isEmpty(result.getEventCode())) {
            return;
        }
        onHttpError(result);
    }

    protected void onHttpError(HttpErrorEvent result) {
        // The reset and the toast happen only for event codes this screen accepts; the exception
        // is then logged if present.
        if (hasAmountPermission(result.getEventCode())) {
            resetLoadingState();

            Toast.makeText(activity, getString(R.string.http_error), Toast.LENGTH_SHORT).show();
            if (result.getException() != null) {
                Log.e("ch_tagt", String.valueOf(result.getException()));
            }
        }
    }

    protected void resetSubmitLock() {
        requesting.set(false);
    }
}
