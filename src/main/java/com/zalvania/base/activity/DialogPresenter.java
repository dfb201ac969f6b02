/*
 * Extends the activity presenter with one shared instance and control over a LoadingDialog.
 * dismissIfAllowed does nothing while locked; otherwise a set skip flag absorbs exactly one call,
 * and the next call dismisses. detach hides the dialog and resets every field before the parent
 * detach runs.
 */
package com.zalvania.base.activity;

import com.zalvania.base.view.dialog.LoadingDialog;

public class DialogPresenter extends ActivityPresenter {

    private static DialogPresenter instance;

    protected LoadingDialog dialog;
    private boolean skipDismiss = false;
    private boolean locked = false;
    private int marginLeft;
    private int marginTop;

    public static DialogPresenter getInstance() {
        synchronized (DialogPresenter.class) {
            if (instance == null) {
                synchronized (DialogPresenter.class) {
                    instance = new DialogPresenter();
                }
            }
        }
        return instance;
    }

    @Override
    public void detach() {
        // Dismissing comes first, while the dialog reference is still set; clearing the field
        // earlier would leave a showing dialog behind.
        dismissDialog();
        skipDismiss = false;
        locked = false;
        dialog = null;
        marginLeft = 0;
        marginTop = 0;
        super.detach();
    }

    public void dismissIfAllowed() {
        if (!locked) {
            if (skipDismiss) {
                skipDismiss = false;
            } else {
                dismissDialog();
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
