/*
 * Asks the user to confirm a delete, optionally asks for a password first, and only then calls the
 * subclass's performDelete. With refreshFlag "true", the confirm button opens the password dialog;
 * the password is sent as an HTTP GET, and the reply reaches handleResult through the base class's
 * event dispatch. Two fields carry state between steps. confirmFlag holds the flag for the dialog
 * that is currently showing, and requestUrl records the event code that acceptsEventCode was
 * called with just before handleResult.
 */
package com.dorbelia.mobile.activity;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.fee.Status;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the element type of items, the list that deleteSelected removes from.
 */
public abstract class BaseDeleteActivity<T> extends BaseHttpActivity {

    /**
     * Built on the first showConfirmDialog call and reused afterwards, so its listener is created
     * only once.
     */
    private TipDialog confirmDialog;

    protected PlainInputDialog passwordDialog;

    protected List<T> items = new ArrayList();
    /**
     * Index into items that deleteSelected removes; -1 means nothing is selected.
     */
    protected int selectedPosition = -1;

    /**
     * Gson type passed with the password-check request so its reply is parsed as Status;
     * handleResult relies on this when it casts.
     */
    protected Type statusType = new TypeToken<Status>() {}.getType();

    //删除前确认,refreshFlag 为 "true" 时先输入密码
    protected void showConfirmDialog(String message, String refreshFlag) {
        // Stored in a field rather than captured by the listener, because the listener is built
        // only once and must see the flag of the latest call. The field is updated even when the
        // dialog is already showing.
        confirmFlag = refreshFlag;
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(activity).setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(TextUtils.isEmpty(cancelText) ? activity.getResources().getString(R.string.cancel) : cancelText)
                    .setListener(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(final Dialog dialog, final boolean confirm, String message) {
                            if (confirm) {
                                // Comparing against the literal lets a null flag count as false,
                                // so a null flag deletes without a password.
                                if ("true".equals(confirmFlag)) {
                                    refreshYards();//需要密码
                                } else {
                                    performDelete();
                                }
                                dialog.dismiss();
                            }
                        }
                    });
            confirmDialog.setCancelable(false);
        }
        // A call while the dialog is visible neither re-shows it nor replaces its message.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();

            confirmDialog.setContentText(message);
        }
    }

    private String cancelText;

    // 当前确认框对应的 refreshFlag
    private String confirmFlag;

    /**
     * Runs either straight from the confirm dialog or after the server accepts the password.
     */
    protected abstract void performDelete();

    protected void refreshYards() {//密码框
        // The password dialog is built once and reused on later calls.
        if (passwordDialog == null) {
            passwordDialog = new PlainInputDialog(activity);
            passwordDialog.setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(final Dialog dialog, final boolean confirm, final String text, final String tag) {
                            if (confirm) {
                                if (!TextUtils.isEmpty(text)) {
                                    // Strips every whitespace character, so " a b " becomes "ab".
                                    // Input made only of spaces gets the password_error toast
                                    // rather than password_null.
                                    String p = text.trim().replaceAll("\\s*", "");
                                    if (!TextUtils.isEmpty(p)) {
                                        // Only sends the request; the delete itself waits for a
                                        // "true" flag in handleResult.
                                        onFavoriteToggle(p);
                                        dialog.dismiss();
                                    } else
                                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.password_error));
                                } else {
                                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.password_null));
                                }
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            passwordDialog.setCancelable(false);
        }
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
            // Each new showing clears the previous entry and masks the input.
            passwordDialog.setText("");
            passwordDialog.setPasswordMode(true);
            passwordDialog.setTitle(activity.getResources().getString(R.string.edit_password));
        }
    }

    protected void onFavoriteToggle(String control) {
        // Encoding keeps characters such as '/' or '?' in the password from changing the URL path.
        // flavor tags the request so that the base class routes the reply back to this activity.
        httpClient.get("owner/checkPassword/" + Uri.encode(control), statusType, flavor);
    }

    protected void dismissPasswordDialog() {
        if (passwordDialog != null && passwordDialog.isShowing())
            passwordDialog.dismiss();
    }

    /**
     * selectedPosition must be a valid index: remove(int) with the default -1 throws
     * IndexOutOfBoundsException.
     */
    protected void deleteSelected() {
        // 移除删除项
        items.remove(selectedPosition);
        ToastUtil.showToast(activity, activity.getResources().getString(R.string.delete_ok));
    }

    protected String requestUrl;

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // The base class calls this before handleResult for the same response, so requestUrl
        // always holds the code of the reply being handled.
        requestUrl = eventCode;
        return eventCode.contains("owner/checkPassword/");
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
        if (requestUrl.contains("owner/checkPassword/")) {//验证密码后执行
            // Any flag other than "true", including null, shows the password error and does not
            // delete.
            if ("true".equals(((Status) httpResult).getFlag())) {
                dismissPasswordDialog();
                performDelete();
            } else
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.password_error));
        }
    }
}
