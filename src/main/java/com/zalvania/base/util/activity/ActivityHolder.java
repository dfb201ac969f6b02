/*
 * Singleton that remembers the last Activity passed to setActivity through a WeakReference, so it
 * does not keep that Activity alive; getActivity gives null before any set call or after the
 * Activity is collected, and a null argument leaves the old reference in place.
 */
package com.zalvania.base.util.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * activity持有者
 */
public class ActivityHolder {
    private static ActivityHolder instance = new ActivityHolder();
    private WeakReference<Activity> activityRef;

    public static ActivityHolder getInstance() {
        return instance;
    }


    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public void setActivity(Activity activity) {
        if (activity != null) {
            this.activityRef = new WeakReference<Activity>(activity);
        }
    }
}
