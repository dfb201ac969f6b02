/*
 * A plain Dialog built with a caller-given theme resource, adding no behaviour.
 */
package com.dorbelia.mobile.view;

import android.app.Dialog;
import android.content.Context;

public class StyledDialog extends Dialog {
    public StyledDialog(Context context, int theme) {
        super(context, theme);
    }
}
