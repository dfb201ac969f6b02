/*
 * Input dialog with a CursorLocationEditOld field that switches InputDialog to its AppCompat
 * layout.
 */
package com.dorbelia.mobile.view.dialog;

import android.content.Context;
import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.compat.CursorLocationEditOld;

public class CompatInputDialog extends InputDialog<CursorLocationEditOld> {

    public CompatInputDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public CompatInputDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, because InputDialog.onCreate reads it to choose the
        // layout.
        appCompat = true;
        super.onCreate(savedInstanceState);
    }
}
