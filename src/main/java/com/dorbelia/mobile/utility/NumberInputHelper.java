/*
 * The preset text from setInputText is applied only inside create, so it must be set before the
 * dialog is built. getInputValue reads the entered text back afterwards as a BigDecimal.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.AddOtherAmtDialog2;
import com.dorbelia.mobile.view.StyledDialog;

import java.math.BigDecimal;

/**
 * Number entry dialogs.
 */
public class NumberInputHelper {

    /**
     * The one-field input dialog (AddOtherAmtDialog2) for a decimal number, with a preset value.
     * Text that is not a number reads as -1, below any valid value.
     */
    public static class NumberInputDialog extends AddOtherAmtDialog2.Builder {

        private Activity activity;
        private String inputText;
        private EditText editText;

        public NumberInputDialog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        /**
         * Resolves the string resource and returns this builder typed as NumberInputDialog, so
         * calls can be chained.
         */
        public NumberInputDialog setTitle(int resId) {
            setTitle(activity.getString(resId));
            return this;
        }

        public void setInputText(String text) {
            this.inputText = text;
        }

        @Override
        public StyledDialog create() {
            StyledDialog dialog = super.create();
            editText = (EditText) dialog.findViewById(R.id.edit_info);
            if (editText != null) {
                // A decimal number keyboard without the signed flag, so the keyboard offers no
                // minus sign.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                if (inputText != null) {
                    editText.setText(inputText);
                    // The cursor goes after the preset text so that typing appends to it.
                    editText.setSelection(editText.length());
                }
            }
            return dialog;
        }

        public BigDecimal getInputValue() {
            try {
                return new BigDecimal(getInputText().trim());
            } catch (RuntimeException e) {
                return new BigDecimal("-1");
            }
        }
    }
}
