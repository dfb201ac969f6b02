/*
 * Binds ButterKnife views for an activity and pads its header for the status bar, keeping a model
 * of type T for subclasses. attach must run before detach, because detach unbinds the binder that
 * attach creates. attach also runs initHeader, which needs a layout that contains client_header.
 */
package com.dorbelia.mobile.presenter2;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.ViewUtils;
import com.zalvania.base.inject.provider.ActivityHost;

public class BaseActivityController<T extends ModelContract> implements ActivityHost {

    protected Unbinder unbinder;
    protected Activity activity;
    protected Fragment fragment;
    protected T model;
    protected String tag;

    public BaseActivityController(T model) {
        this.model = model;
        // Defaults to the simple name of the runtime subclass.
        this.tag = this.getClass().getSimpleName();
    }

    public BaseActivityController attach(Activity activity) {
        this.activity = activity;
        unbinder = ButterKnife.bind(this, activity);
        this.initHeader();
        return this;
    }

    public void detach() {
        unbinder.unbind();
        this.activity = null;
        this.fragment = null;
    }

    public void onInit() {
        
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public void initHeader() {
        RelativeLayout headerView = (RelativeLayout) activity.findViewById(R.id.client_header);
        addStatusBarPadding(headerView);
    }

    /**
     * Adds the status-bar height to the current layout height and sets the params again so the new
     * height takes effect. Each call adds the height once more, so attaching twice pads twice.
     */
    public void addStatusBarPadding(View headerView) {
        int statusBarHeight = ViewUtils.getStatusBarHeight(activity);
        headerView.getLayoutParams().height += statusBarHeight;
        headerView.setLayoutParams(headerView.getLayoutParams());
    }
}
