/*
 * Holds the context, host and ButterKnife unbinder for a screen whose annotated fields are
 * injected from an activity or from a fragment's root view. bindToActivity stores the activity,
 * injects, then pads the client header for the status bar. bindToFragment takes its context from
 * the fragment's activity and leaves activity null, so getActivity returns null and
 * addStatusBarPadding skips its work. release unbinds, so it must follow a bind call.
 */
package com.dorbelia.mobile.databinding;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.view.ViewUtils;
import com.zalvania.base.inject.provider.ActivityHost;

public class BaseBinding implements ActivityHost {

    protected Context context;
    protected Activity activity;
    protected Fragment fragment;
    protected Unbinder unbinder;
    protected CallThrottle helper = new CallThrottle();

    public BaseBinding bindToActivity(Activity act) {
        activity = act;
        context = act;
        unbinder = ButterKnife.bind(this, act);
        // Runs after activity is assigned, because the header lookup goes through it.
        applyHeaderPadding();
        return this;
    }

    public BaseBinding bindToFragment(Fragment fr, View source) {
        fragment = fr;
        context = fr.getActivity();
        unbinder = ButterKnife.bind(this, source);
        return this;
    }

    public void release() {
        unbinder.unbind();
        activity = null;
        fragment = null;
    }
    public void onReady() {}
    public <T> void onDataReady(T data) {}

    @Override
    public Activity getActivity() {
        return activity;
    }

    public void applyHeaderPadding() {
        RelativeLayout header = activity.findViewById(R.id.client_header);
        if (activity != null && header != null) {
            addStatusBarPadding(header);
        }
    }

    public void addStatusBarPadding(View view) {
        if (activity != null && view != null) {
            int statusBarHeight = ViewUtils.getStatusBarHeight(activity);
            // Each call adds the status bar height again.
            view.getLayoutParams().height += statusBarHeight;
            view.setLayoutParams(view.getLayoutParams());
        }
    }
}
