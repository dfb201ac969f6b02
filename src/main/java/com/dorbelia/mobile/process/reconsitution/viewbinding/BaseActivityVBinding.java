/*
 * Base for helpers that bind annotated view fields from one region of an activity and hand that
 * activity out through ActivityProvider. The constructor binds views, then reads the log tag;
 * subclasses add their own setup via onInit, refresh and onActivityResult, which do nothing here.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding;

import android.app.Activity;
import android.content.Intent;

import butterknife.ButterKnife;

import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.inject.provider.ActivityProvider;

public abstract class BaseActivityVBinding implements ActivityProvider {

    protected String logTag = null;

    protected Activity activity;

    protected CallThrottle helper=new CallThrottle();

    /**
     * getLayoutId and getLogTag run here, before any subclass constructor body or field
     * initializer, so overrides must not read subclass fields.
     */
    protected BaseActivityVBinding(Activity activity) {
        this.activity = activity;
        bindViews();
        logTag = getLogTag();
    }

    void bindViews() {
        // The id is looked up as a view id inside the activity and becomes the binding root.
        ButterKnife.bind(this, activity.findViewById(getLayoutId()));
    }

    public void onInit() {

    }

    /**
     * 刷新页面
     */
    public void refresh() {

    }

    /**
     * 获取ViewBingding对应布局id
     */
    protected abstract int getLayoutId();

    /**
     * @return log TAG
     */
    protected abstract String getLogTag();


    public String getStringRes(int resId) {
        // Returns null once the activity is finishing or destroyed, so callers may get null text.
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity.getString(resId);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(activity, msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
