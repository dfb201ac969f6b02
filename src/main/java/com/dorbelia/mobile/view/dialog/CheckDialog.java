/*
 * Renames MultiTipDialog's setters and callback for the confirmation screens. The button,
 * listener, value and tip setters forward to the parent's, and OnCheckConfirmListener turns
 * onTipResult into onCheckConfirm with the same arguments.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The confirmation before a risky change (e.g. forbidding a product colour), in the form the
 * product colour list uses: MultiTipDialog with the tip as its title and the check value handed
 * back with the result.
 */
public class CheckDialog extends MultiTipDialog {

    public CheckDialog(Context context) {
        super(context);
    }

    public interface OnCheckConfirmListener extends MultiTipCallback {
        /**
         * Implementers supply only this method; the default onTipResult forwards every argument to
         * it unchanged and in order.
         */
        void onCheckConfirm(Dialog dialog, boolean confirm, String result, boolean firstFlag, boolean secondFlag);

        @Override
        default void onTipResult(Dialog dialog, boolean confirm, String result, boolean firstFlag, boolean secondFlag) {
            onCheckConfirm(dialog, confirm, result, firstFlag, secondFlag);
        }
    }

    /**
     * These setters return CheckDialog rather than the parent type, so calls can be chained.
     */
    public CheckDialog setPositiveButton(String text) {
        setPositiveText(text);
        return this;
    }

    public CheckDialog setNegativeButton(String text) {
        setNegativeText(text);
        return this;
    }

    public CheckDialog setCheckListener(OnCheckConfirmListener listener) {
        setListener(listener);
        return this;
    }

    /** The value handed back as the result, e.g. "false/3"; call it after show. */
    public void setCheckValue(String value) {
        setResultValue(value);
    }

    /** The tip shown as the dialog's title; call it after show. */
    public void setCheckTip(String tip) {
        setTitleText(tip);
    }
}
