/*
 * Base class for data-binding helpers: it keeps the hosting activity, sets the log tag from the
 * subclass's getTag during construction, and wraps string lookup and toasts.
 */
package com.dorbelia.mobile.process.reconsitution.databinding.process;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.utility.ToastUtil;

public abstract class BaseDataBinding {
    protected BaseActivity activity;
    protected String logTag = "";

    protected BaseDataBinding(BaseActivity activity) {
        this.activity = activity;
        logTag = getTag();
    }

    protected abstract String getTag();

    public String getString(int resId) {
        // Returns null rather than a string once the activity is missing or closing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return null;

        return activity.getString(resId);
    }

    public void showToast(String tip) {
        ToastUtil.showToast(activity, tip);
    }

}
