/*
 * Holds only OnInputConfirmListener, whose default onResult passes every argument of InputDialog's
 * result unchanged to onInputConfirm, so implementers write only that method.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;

/**
 * The result listener of InputDialog in the form the product colour list implements it.
 */
public class InputDialogCallbacks {

    public interface OnInputConfirmListener extends InputDialog.ResultListener {
        void onInputConfirm(Dialog dialog, boolean confirm, String input, String tagKey);

        @Override
        default void onResult(Dialog dialog, boolean confirm, String input, String tagKey) {
            onInputConfirm(dialog, confirm, input, tagKey);
        }
    }
}
