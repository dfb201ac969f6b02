/*
 * Base for activities that talk to the server: it creates the shared HTTP client and a loading
 * dialog, then receives results and failures as EventBus events on the main thread. An event is
 * processed only when its tag equals this activity's flavor, its event code is non-empty, and the
 * subclass's acceptsEventCode agrees. The loading dialog is then hidden or kept according to
 * suppressHide and loadingLocked. Accepted successes are routed by status code and parse type to
 * handleResult, onHttpResultStr or onHttpResultList. Other outcomes produce a toast or redirect to
 * the login screen.
 */
package com.dorbelia.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.HttpError;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseHttpActivity extends BaseActivity {

    protected HttpRequestClient httpClient;
    protected LoadingDialog loadingDialog2;

    /**
     * When a subclass sets this to true before onCreate, initHttpAndDialog is skipped and
     * httpClient and loadingDialog2 stay null.
     */
    protected boolean initialized = false;
    /**
     * One-shot flag set by showLoading(true): the next saveChanges clears it without hiding the
     * dialog, and the call after that hides it.
     */
    private boolean suppressHide = false;
    /**
     * While true, saveChanges does nothing, so successful replies (code 204 or below) leave the
     * dialog up; hideLoading still dismisses it.
     */
    private boolean loadingLocked = false;

    /**
     * No-op hook for type-2 string results; for a 204 reply it is called with null, so overrides
     * must accept null.
     */
    protected void onHttpResultStr(String str) {
    }

    ;

    /**
     * No-op hook for results whose parse type is neither 0 nor 2.
     */
    protected void onHttpResultList(HttpResultList3 httpResultList2) {
    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initialized)
            initHttpAndDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpClient != null) {
            httpClient.init();
            httpClient = null;
        }
        // Dismisses a still-visible loading dialog before the reference is dropped.
        hideLoading();
        loadingDialog2 = null;
    }

    protected void setLoadingLocked(boolean lock) {
        loadingLocked = lock;
    }

    /**
     * 显示加载提示
     */
    public void showLoading(boolean lock) {
        // The lock only affects the next saveChanges; the dialog itself is shown by refreshList.
        suppressHide = lock;
        refreshList();
    }

    /**
     * 显示加载提示 (unlocked)
     */
    public void showLoading() {
        showLoading(false);
    }

    public void refreshList() {
        // Does nothing when the dialog was never created or is already visible.
        if (loadingDialog2 != null && !loadingDialog2.isShowing())
            loadingDialog2.show();
    }

    /**
     * 隐藏加载提示
     */
    public void saveChanges() {
        // This is the hide path for successful replies, and it respects both flags; error paths
        // call hideLoading directly.
        if (loadingLocked)
            return;
        if (suppressHide)
            suppressHide = false;
        else
            hideLoading();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog2 != null && loadingDialog2.isShowing())
            loadingDialog2.dismiss();
        clearOperating();
    }

    /**
     * 初始化http客户端和对话框
     */
    protected void initHttpAndDialog() {
        httpClient = HttpRequestClient.getInstance(getApplicationContext());
        loadingDialog2 = new LoadingDialog(this, R.layout.dialog_layout, R.style.DialogTheme);
        ownerVO = getOwnerInfo();
        // The getPayWayList2 request is made only when getOwnerInfo returned an owner.
        if (ownerVO != null)
            getPayWayList2();
    }

    /**
     * Receives only object-type (parse type 0) results from accepted 200 replies that have no
     * "mz-" error code.
     */
    protected abstract void handleResult(HttpResult httpResult);

    /**
     * Called once per success or failure event, before any dispatch. Returning false ignores the
     * event entirely, loading dialog included.
     */
    protected abstract boolean acceptsEventCode(String eventCode);

    protected void showResultError(MZResponsePacking response) {
        if (response.saxResult != null && !TextUtils.isEmpty(response.saxResult.getErrorMsg())) {
            String callBackMsg = response.saxResult.getErrorMsg();
            // Adds request details after the message, e.g. "Fail" with GET, "a/b" and "p" gives
            // "FailGET---a/b---p".
            if (!TextUtils.isEmpty(response.saxResult.getHttpMethod())) {
                callBackMsg = callBackMsg + response.saxResult.getHttpMethod() + "---" + response.saxResult.getEventCode() + "---" + response.saxResult.getEventParam();
            }

            Toast toast = Toast.makeText(activity, callBackMsg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else {
            // Falls back to the generic http_error text when there is no parsed result or it has
            // no error message.
            ToastUtil.showToast(activity, getString(R.string.http_error));
        }
    }

    /**
     * Runs on the main thread, so the UI calls below are allowed. Priority 100 puts it ahead of
     * lower-priority subscribers of the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking response) {

        if (response == null)
            return;
        if (response.getEventTag() == null || !response.getEventTag().equals(flavor))
            return;
        if (TextUtils.isEmpty(response.getEventCode()))
            return;
        if (!acceptsEventCode(response.getEventCode()))
            return;
        // Codes above 204 always hide the dialog, including code 1000, which is then silently
        // dropped. 200 and 204 go through saveChanges and respect the lock flags.
        if (response.code > 204)
            hideLoading();
        else
            saveChanges();
        if (response.code == 200) {
            if (response.saxResult != null) {
                // A 200 reply whose error code starts with "mz-" is treated as an error, not a
                // result.
                if (!TextUtils.isEmpty(response.saxResult.getErrorCode()) && response.saxResult.getErrorCode().startsWith("mz-")) {
                    showResultError(response);
                } else {
                    int httpType = response.saxResult.getSaxHttpType();
                    // Parse type 0 goes to handleResult, 2 to onHttpResultStr, and any other value
                    // to onHttpResultList with a cast to HttpResultList3.
                    if (0 == httpType) {//解析成对象的情况

                        Log.e("discountVOList11", "--- saxResult == " + response.saxResult.getEventParam() + ", TAG == " + activity);
                        handleResult((HttpResult) response.saxResult);
                    } else {

                        if (2 == httpType) {
                            Log.e("ch_https", "--- http type str handler ---");
                            onHttpResultStr(response.saxResult.getHttpResultStr());
                        } else
                            onHttpResultList((HttpResultList3) response.saxResult);
                    }
                }
            }
        } else if (response.code == 204) {//请求成功
            onHttpResultStr(null);
        } else if (response.code == HttpError.ERROR_LOGIN) {
            // Opens the login screen and closes this activity.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (response.code == HttpError.ERROR_NETWORK) {
            Toast.makeText(activity, response.errorMessage, Toast.LENGTH_SHORT).show();
        } else if (response.code == 1000) {
            return;
        } else {
            showResultError(response);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {

        if (event == null)
            return;
        // flavor must be non-null here, since equals is called on it; an event with a null tag is
        // dropped.
        if (event.getEventTag() == null || !flavor.equals(event.getEventTag()))
            return;
        if (TextUtils.isEmpty(event.getEventCode()))
            return;
        handleRequestError(event);
    }

    /**
     * Overridable. It always hides the loading dialog for accepted codes, but shows no toast for
     * codes containing "/sys/msg/count".
     */
    protected void handleRequestError(HttpErrorEvent event) {
        if (!acceptsEventCode(event.getEventCode()))
            return;
        hideLoading();
        if (!(event.getEventCode().contains("/sys/msg/count"))) {
            Toast.makeText(activity, getString(R.string.http_error), Toast.LENGTH_SHORT).show();
            if (event.getException() != null) {
                Log.e("ch_tagt", event.getException() + "");
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, since there is then no window token to hide the
        // keyboard from.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
