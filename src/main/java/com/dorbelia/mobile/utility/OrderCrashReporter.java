/*
 * After the tracker's own background handling, each move to the background posts a crash event of
 * type TYPE_ORDER on the default EventBus.
 */
package com.dorbelia.mobile.utility;

import com.zalvania.base.bus.EventObject;
import com.zalvania.base.lifecycle.ActivityTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * 进入后台时发送订单崩溃事件
 */
public class OrderCrashReporter extends ActivityTracker {
    @Override
    public void onEnterBackground() {
        super.onEnterBackground();
        EventBus.getDefault().post(new EventObject("crash", "TYPE_ORDER"));
    }
}
