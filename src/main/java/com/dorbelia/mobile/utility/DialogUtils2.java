/*
 * Shows the app's dialogs on whichever activity ActivityHolder reports as current, plus one shared
 * loading dialog. The singleton owns that loading dialog and the activity it was built on.
 * showLoadingDialog and showLoadingDialogOn both read and replace these two fields, while
 * hideLoadingDialog dismisses the dialog without dropping them. The static helpers build a fresh
 * non-cancelable dialog on each call and wire its button result to one of the callback interfaces.
 * They do nothing when there is no current activity or it is finishing, except
 * showBooleanConfirmDialog, which then reports true.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.view.dialog.LoadingDialog;

public class DialogUtils2 {
    private static DialogUtils2 instance;
    private LoadingDialog loadingDialog;
    /**
     * Activity the current loadingDialog was constructed with; it is compared by reference to
     * decide whether the dialog can be reused.
     */
    private Activity loadingActivity;

    /**
     * Receives the cleaned order number from showOrderNumberDialog, only for a non-empty entry of
     * at most 32 characters.
     */
    public interface OrderNumberCallback {
        void onConfirm(String orderNumber);
    }

    /**
     * showBooleanConfirmDialog passes true for the confirm button and false for the other one, and
     * passes true without any dialog when no activity is available.
     */
    public interface BooleanCallback {
        void onResult(boolean isConfirmed);
    }

    /**
     * Called by showConfirmDialog and showActionDialog after the dialog is dismissed on confirm,
     * and never called on cancel.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * A confirm callback in the form of TextInputCallback (text, cancel), as the order screens
     * pass it to showConfirmDialog: a confirm hands on no text.
     */
    public interface ResultCallback extends ConfirmCallback {
        void onConfirm(String text);
        void onCancel();

        @Override
        default void onConfirm() {
            onConfirm(null);
        }
    }

    /**
     * Used by the text-input helpers: onConfirm gets the dialog's input text after the dialog is
     * dismissed, and onCancel runs before it is dismissed.
     */
    public interface TextInputCallback {
        void onConfirm(String inputText);
        void onCancel();
    }

    private DialogUtils2() {}

    /**
     * The class lock makes the null check and the creation atomic, so concurrent first calls still
     * yield one instance.
     */
    public static DialogUtils2 getInstance() {
        synchronized(DialogUtils2.class) {
            if (instance == null) instance = new DialogUtils2();
            return instance;
        }
    }

    /**
     * Nothing happens if the current activity is missing or finishing, and any exception from
     * building or showing the dialog is swallowed. The cancelable flag is applied on every call,
     * even to a reused dialog. show() is skipped when the dialog is already up, so repeated calls
     * are harmless.
     */
    public void showLoadingDialog(boolean cancelable) {
        if (ActivityHolder.getInstance().getActivity() != null && !ActivityHolder.getInstance().getActivity().isFinishing()) {
            try {
                // The dialog is reused while the current activity is the one it was built on,
                // and rebuilt (after dismissing the old one) when the current activity changes.
                if (loadingDialog == null || loadingActivity != ActivityHolder.getInstance().getActivity()) {
                    hideLoadingDialog();
                    loadingActivity = ActivityHolder.getInstance().getActivity();
                    loadingDialog = new LoadingDialog(ActivityHolder.getInstance().getActivity(), R.layout.dialog_layout, R.style.DialogTheme);
                }
                loadingDialog.setCancelable(cancelable);
                if (!loadingDialog.isShowing()) loadingDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Works like showLoadingDialog but binds to the given activity, which must be neither
     * destroyed nor finishing. Both methods share loadingDialog and loadingActivity, so a later
     * showLoadingDialog call on a different current activity dismisses and replaces this dialog,
     * and the reverse also holds.
     */
    public void showLoadingDialogOn(boolean cancelable, Activity targetActivity) {
        if (targetActivity != null && !targetActivity.isDestroyed() && !targetActivity.isFinishing()) {
            // Dropping the old dialog here forces a new one bound to targetActivity; the old one
            // is dismissed first.
            if (loadingActivity == null || targetActivity != loadingActivity) {
                hideLoadingDialog();
                loadingDialog = null;
                loadingActivity = targetActivity;
            }
            try {
                if (loadingDialog == null) {
                    Log.e("TAG", ">>>>>   loadingDialog.Create");
                    loadingDialog = new LoadingDialog(loadingActivity, R.layout.dialog_layout, R.style.DialogTheme);
                }
                loadingDialog.setCancelable(cancelable);
                if (!loadingDialog.isShowing()) loadingDialog.show();
            } catch (Exception e) {
                Log.e("TAG", ">>>>>   showLoadingDialog ERROR");
            }
        }
    }

    /**
     * Dismisses only if the dialog is showing. The dialog and its activity stay referenced, so
     * showing again on the same activity reuses the same dialog.
     */
    public void hideLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        } catch (Exception e) {
            Log.e("TAG", ">>>>>   hideLoadingDialog ERROR");
        }
    }

    /**
     * The dialog stays open until the user cancels or confirms a valid number. Cancelling
     * dismisses it without calling back. On confirm, all whitespace is stripped, and an empty
     * result or one longer than 32 characters shows a toast and leaves the dialog open.
     */
    public static void showOrderNumberDialog(final String defaultOrderNumber, String title, final OrderNumberCallback callback) {
        final Activity activity = ActivityHolder.getInstance().getActivity();
        if (activity != null && !activity.isFinishing()) {
            try {
                PlainInputDialog dialog = new PlainInputDialog(activity);
                dialog.setDigits(activity.getString(R.string.order_number));
                dialog.setPositiveText(activity.getString(R.string.ok))
                        .setNegativeText(activity.getString(R.string.cancel))
                        .setListener(new InputDialog.ResultListener() {
                            @Override
                            public void onResult(Dialog dialogInterface, boolean isPositive, String commandText, String telPhoneExt) {
                                    if (isPositive) {
                                        if (!TextUtils.isEmpty(commandText)) {
                                            // The \s* pattern deletes every whitespace run, not
                                            // just the ends, so " AB 12 " becomes "AB12". An
                                            // all-space entry becomes empty and is caught by the
                                            // check below.
                                            commandText = commandText.trim().replaceAll("\\s*", "");
                                            if (!TextUtils.isEmpty(commandText)) {
                                                if (commandText.length() <= 32) {
                                                    if (callback != null) callback.onConfirm(commandText);
                                                    dialogInterface.dismiss();
                                                } else {
                                                    ToastUtil.showToast(activity, activity.getString(R.string.order_number_length_hints));
                                                }
                                            } else {
                                                ToastUtil.showToast(activity, activity.getString(R.string.ordernumber_not_null));
                                            }
                                        } else {
                                            ToastUtil.showToast(activity, activity.getString(R.string.ordernumber_not_null));
                                        }
                                    } else {
                                        dialogInterface.dismiss();
                                    }
                                }
                        });
                dialog.setCancelable(false);
                dialog.show();
                dialog.setTitle(title);
                dialog.setHint(activity.getString(R.string.please_edit_order_number));
                if (!TextUtils.isEmpty(defaultOrderNumber)) dialog.setText(defaultOrderNumber);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Both buttons report to the callback and then dismiss the dialog. message must be non-null,
     * because it is searched and measured below.
     */
    public static void showBooleanConfirmDialog(final String message, final BooleanCallback callback) {
        final Activity activity = ActivityHolder.getInstance().getActivity() != null && !ActivityHolder.getInstance().getActivity().isFinishing() ? ActivityHolder.getInstance().getActivity() : null;
        if (activity != null) {
            TipDialog dialog = new TipDialog(activity);
            dialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialogInterface, boolean isConfirmed, String inputText) {
                        if (isConfirmed) {
                            if (callback != null) callback.onResult(true);
                            dialogInterface.dismiss();
                        } else {
                            if (callback != null) callback.onResult(false);
                            dialogInterface.dismiss();
                        }
                    }
            });
            dialog.setCancelable(false);
            dialog.show();
            dialog.setContentText(message);
            // The red styling runs from the first occurrence of the str_zhu string to the end of
            // the message. With no occurrence the start equals the length, so the range is empty
            // and nothing is highlighted. For example, a 20-character message with the marker at
            // index 12 styles characters 12 through 19.
            int highlightStart = message.contains(activity.getString(R.string.str_zhu)) ? message.indexOf(activity.getString(R.string.str_zhu)) : message.length();
            dialog.setStyledContent(message, highlightStart, message.length(), activity.getResources().getColor(R.color._red), 0.9f);
        } else {
            if (callback != null) callback.onResult(true);
        }
    }

    /**
     * Shows information only: either button just dismisses the dialog, and nothing is reported
     * back.
     */
    public static void showMessageDialog(final String message) {
        final Activity activity = ActivityHolder.getInstance().getActivity() != null && !ActivityHolder.getInstance().getActivity().isFinishing() ? ActivityHolder.getInstance().getActivity() : null;
        if (activity != null) {
            TipDialog dialog = new TipDialog(activity);
            dialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialogInterface, boolean isConfirmed, String inputText) {
                        if (isConfirmed) dialogInterface.dismiss();
                        else dialogInterface.dismiss();
                    }
            });
            dialog.setCancelable(false);
            dialog.show();
            dialog.setContentText(message);
        }
    }

    /**
     * Uses the alternate TipDialog layout. callback must be non-null, because confirm calls it
     * unchecked after dismissing; cancel only dismisses. A ResultCallback passed here receives
     * onConfirm(null) through its default method, and its onCancel is never called.
     */
    public static void showConfirmDialog(final String message, final ConfirmCallback callback) {
        final Activity activity = ActivityHolder.getInstance().getActivity() != null && !ActivityHolder.getInstance().getActivity().isFinishing() ? ActivityHolder.getInstance().getActivity() : null;
        if (activity != null) {
            TipDialog dialog = new TipDialog(activity);
            dialog.enableAltLayout();
            dialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialogInterface, boolean isConfirmed, String inputText) {
                        if (isConfirmed) {
                            dialogInterface.dismiss();
                            callback.onConfirm();
                        } else {
                            dialogInterface.dismiss();
                        }
                    }
            });
            dialog.setCancelable(false);
            dialog.show();
            dialog.setContentText(message);
        }
    }

    /**
     * Follows the same flow as showConfirmDialog, but on the default TipDialog layout.
     */
    public static void showActionDialog(final String message, final ConfirmCallback callback) {
        final Activity activity = ActivityHolder.getInstance().getActivity() != null && !ActivityHolder.getInstance().getActivity().isFinishing() ? ActivityHolder.getInstance().getActivity() : null;
        if (activity != null) {
            TipDialog dialog = new TipDialog(activity);
            dialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialogInterface, boolean isConfirmed, String inputText) {
                        if (isConfirmed) {
                            dialogInterface.dismiss();
                            callback.onConfirm();
                        } else {
                            dialogInterface.dismiss();
                        }
                    }
            });
            dialog.setCancelable(false);
            dialog.show();
            dialog.setContentText(message);
        }
    }

    public static void showTextInputDialog(String message, TextInputCallback callback) {
        showTextInputDialogWithHint(message, null, callback);
    }

    /**
     * callback must be non-null. Confirm dismisses and then hands over the typed text; cancel
     * calls onCancel and then dismisses.
     */
    public static void showTextInputDialogWithHint(String message, final String hint, final TextInputCallback callback) {
        final Activity activity = ActivityHolder.getInstance().getActivity() != null && !ActivityHolder.getInstance().getActivity().isFinishing() ? ActivityHolder.getInstance().getActivity() : null;
        if (activity != null) {
            TipDialog dialog = new TipDialog(activity);
            dialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialogInterface, boolean isConfirmed, String inputText) {
                        if (isConfirmed) {
                            dialogInterface.dismiss();
                            callback.onConfirm(inputText);
                        } else {
                            callback.onCancel();
                            dialogInterface.dismiss();
                        }
                    }
            });
            dialog.setCancelable(false);
            // Only a non-empty hint sets the label and the raw tip, so a null hint from
            // showTextInputDialog leaves the dialog's defaults.
            if (!TextUtils.isEmpty(hint)) {
                dialog.setReceiveDeliveryLabel(hint);
                dialog.setRawTip("false");
            }
            dialog.show();
            dialog.setContentText(message);
        }
    }
}
