/*
 * Base for presenters that send requests. It owns a loading dialog, a ListenerProxy built around
 * itself, and default handling for messages and errors. onEventReceived stores the output of
 * parseResult in result before the typed callback for the same response runs. A dialog shown as
 * non-cancelable closes only on a forced hide. onResult and onResultList are empty, so subclasses
 * override them.
 */
package com.dorbelia.mobile.presenter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.presenter.http.ListenerProxy;
import com.dorbelia.mobile.presenter.http.RequestCallback;
import com.dorbelia.mobile.presenter.http.ResponseListener;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 处理所有网络请求相关内容
 */
public abstract class BaseHttpPresenter<T extends ViewContract, H extends RequestCallback, M> implements ResponseListener {

    protected String title;
    protected M result;

    //context
    protected Context context;

    //UI
    protected T view;

    /**
     * Built from this presenter and the constructor's activity. Its callbacks reach this presenter
     * only while that activity is alive.
     */
    protected ResponseListener listenerProxy;
    protected H request;
    LoadingDialog progressDialog;
    /**
     * The cancel setting from the last showLoading call. hideLoading(false) dismisses the dialog
     * only when this is true.
     */
    boolean cancelable = true;

    /**
     * Always two decimals with a dot separator, whatever the device locale. For example, 3.456
     * becomes 3.46 and 0.5 becomes 0.50.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("################0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化设置

    protected BaseHttpPresenter(Activity context, T view, String title) {
        super();
        this.context = context;
        this.listenerProxy = new ListenerProxy(this, context);
        this.view = view;
        progressDialog = new LoadingDialog(context,
                R.layout.dialog_layout, R.style.DialogTheme);
        // setTitle runs before the title field is assigned, so an override that reads this.title
        // there sees null.
        setTitle(title);
        this.title = title;
    }

    protected abstract void setTitle(String title);


    @Override
    public void onEventReceived(String tag, String content) {
        result = parseResult(tag, content);
    }

    public abstract M parseResult(String tag, String content);

    public void showLoading(boolean cancel) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.cancelable = cancel;
            progressDialog.setCancelable(cancel);
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading(boolean db) {
        if (progressDialog != null && progressDialog.isShowing() && (db || cancelable)) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResult(HttpResult bean) {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        hideLoading(true);
    }


    @Override
    public void onResultList(HttpResultList3 list) {

    }

    /**
     * 请求返回错误信息时的回调
     */
    @Override
    public void onResponsePacking(MZResponsePacking packing) {
        if (null != packing.saxResult && !TextUtils.isEmpty(packing.saxResult.getErrorMsg())) {
            Toast toast = Toast.makeText(MyApplication.getInstance(), packing.saxResult.getErrorMsg(),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            ToastUtil.showToast(MyApplication.getInstance(), context.getString(R.string.http_error));
        }

    }

    /**
     * 失败的回调
     */
    @Override
    public void onError(HttpErrorEvent event) {
        // Failures whose event code contains the message-count path stay silent. All others show
        // the generic error toast and log any exception.
        if (!event.getEventCode().contains("/sys/msg/count")) {
            Toast toast = Toast.makeText(MyApplication.getInstance(), context
                    .getString(R.string.http_error), Toast.LENGTH_SHORT);

            toast.show();
            if (event.getException() != null) {
                Log.e("ch_tagt", event.getException() + "");
            }
        }

    }

}
