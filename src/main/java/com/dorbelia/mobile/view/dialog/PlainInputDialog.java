/*
 * Input dialog typed for a CursorLocationEdit field. It leaves appCompat false, so InputDialog
 * uses its plain layout.
 */
package com.dorbelia.mobile.view.dialog;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;

public class PlainInputDialog extends InputDialog<CursorLocationEdit> {

    public PlainInputDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public PlainInputDialog(Context context, int theme) {
        super(context, theme);
    }
}
