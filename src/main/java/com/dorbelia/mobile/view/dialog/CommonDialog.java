/*
 * Narrows TipDialog's text setters to return CommonDialog so they chain, adds aliases named after
 * buttons, and adapts the result callback.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The confirm dialog of the product screens: TipDialog with the setters and the result listener
 * named as those screens use them (a listener implements onConfirm or onResult).
 */
public class CommonDialog extends TipDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public interface DialogListener extends TipCallback {
        default void onConfirm(Dialog dialog, boolean confirm, String result) { }

        @Override
        default void onTipResult(Dialog dialog, boolean confirm, String result) {
            // Both hooks run on every result, onConfirm first; a listener that implements both
            // hears each result twice.
            onConfirm(dialog, confirm, result);
            onResult(dialog, confirm, result);
        }
    }

    public CommonDialog setDialogListener(DialogListener listener) {
        setListener(listener);
        return this;
    }

    @Override
    public CommonDialog setPositiveText(String positiveText) {
        super.setPositiveText(positiveText);
        return this;
    }

    @Override
    public CommonDialog setNegativeText(String negativeText) {
        super.setNegativeText(negativeText);
        return this;
    }

    /**
     * Aliases of the text setters, under the names the product screens call.
     */
    public CommonDialog setPositiveButton(String positiveText) {
        return setPositiveText(positiveText);
    }

    public CommonDialog setNegativeButton(String negativeText) {
        return setNegativeText(negativeText);
    }
}
