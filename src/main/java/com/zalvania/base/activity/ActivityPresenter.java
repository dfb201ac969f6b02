/*
 * Binds a presenter to one Activity at a time: attach stores the activity and creates a fresh
 * DisposableHolder, and detach disposes everything in that holder before clearing both references.
 * Because detach checks the holder for null, a second detach does nothing beyond nulling the
 * activity; dispose simply delegates to detach.
 */
package com.zalvania.base.activity;

import android.app.Activity;

import com.zalvania.base.lifecycle.Disposable;
import com.zalvania.base.lifecycle.DisposableHolder;

public class ActivityPresenter implements Disposable {

    protected Activity activity;
    protected DisposableHolder dialogManager;

    public ActivityPresenter() {
        activity = null;
    }

    public void attach(Activity activity) {
        this.activity = activity;
        dialogManager = DisposableHolder.create();
    }

    public void detach() {
        if (dialogManager != null) {
            dialogManager.disposeAll();
            dialogManager = null;
        }
        activity = null;
    }

    @Override
    public void dispose() {
        detach();
    }
}
