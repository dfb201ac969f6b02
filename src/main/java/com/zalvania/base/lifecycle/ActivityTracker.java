/*
 * Application-wide lifecycle callback. It counts started activities in a static field shared by
 * every instance to detect when the app moves to the foreground or background, and it calls
 * onEnterBackground when the count drops back to zero. It also attaches DialogPresenter when an
 * activity is created and detaches it when one is destroyed, records each resumed activity in
 * ActivityHolder, and unregisters destroyed activities from the default EventBus.
 */
package com.zalvania.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.zalvania.base.activity.DialogPresenter;
import com.zalvania.base.util.activity.ActivityHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听Activity的状态
 */

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    //当前处于started状态的Activity数量
    private static int startedCount = 0;

    public ActivityTracker() {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DialogPresenter.getInstance().attach(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Zero before the increment means no activity was visible. Moving from activity A to
        // activity B starts B before A stops, so the count goes 1, 2, 1 and does not trigger this
        // branch.
        if (startedCount == 0) {
            //不可见后台切换到可见前台
            Log.i("TAG", ">>>>>>>>>>>>>>>>>>>切到前台>>>>>>>>>>>>>>>>");
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, so the holder points at the most recently resumed activity.
        ActivityHolder.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes before the check so that stopping the last visible activity brings
        // the count to exactly 0.
        startedCount--;
        if (startedCount == 0) {
            //可见前台切换到不可见后台,自定义实现
            Log.v("TAG", ">>>>>>>>>>>>>>>>>>>切到后台（发通知，保存选择的产品信息）>>>>>>>>>>>>>>>>");
            onEnterBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DialogPresenter.getInstance().detach();
        // Only activities that registered themselves with the bus are unregistered here.
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    //应用从前台切到后台时调用，子类可重写
    public void onEnterBackground(){

    }
}
