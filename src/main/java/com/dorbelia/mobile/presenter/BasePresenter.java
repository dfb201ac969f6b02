/*
 * Base presenter lifecycle: attach stores the activity and creates a new HttpRequestManager
 * attached to it, and detach releases both. detach needs a prior attach, because dataManager is
 * null until then.
 */
package com.dorbelia.mobile.presenter;

import android.app.Activity;

import com.dorbelia.mobile.picker.HttpRequestManager;

public class BasePresenter {
    protected Activity activity;
    protected HttpRequestManager dataManager;


    public void attach(Activity activity, PresenterView view) {
        this.activity = activity;
        this.dataManager = HttpRequestManager.create();
        this.dataManager.attach(activity);
    }

    public void detach() {
        this.dataManager.detach();
        this.activity = null;
    }
}
