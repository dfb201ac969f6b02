// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve: the window part shared by the base picker views (BasePickerView,
// LegacyBasePickerView). The picker content sits in a Dialog, at the bottom of the screen, or
// centred in dialog mode.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

final class PickerHost {
    final FrameLayout content;
    private final Context context;
    private final boolean centered;
    private boolean outsideCancelable = true;
    private boolean cancelable = true;
    private Dialog dialog;
    private Runnable onDismiss;

    PickerHost(Context context, boolean centered) {
        this.context = context;
        this.centered = centered;
        content = new FrameLayout(context);
        content.setClickable(true);
    }

    /**
     * Built on first call and used in both modes, whereas the library makes a Dialog only in
     * dialog mode.
     */
    Dialog dialog() {
        if (dialog == null) {
            FrameLayout root = new FrameLayout(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, centered ? Gravity.CENTER : Gravity.BOTTOM);
            if (centered) {
                params.leftMargin = 30;
                params.rightMargin = 30;
            }
            root.addView(content, params);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(outsideCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(centered ? Gravity.CENTER : Gravity.BOTTOM);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                }
            });
        }
        return dialog;
    }

    void setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    void setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(outsideCancelable);
        }
    }

    void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    void show() {
        Dialog d = dialog();
        if (!d.isShowing()) {
            d.show();
        }
    }

    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
