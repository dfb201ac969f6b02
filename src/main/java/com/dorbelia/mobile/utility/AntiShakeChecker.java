/*
 * Rate-limits repeated events per key: each instance remembers when it last let an event through
 * and blocks any call that arrives within the interval after that.
 */
package com.dorbelia.mobile.utility;

import android.util.Log;

import java.util.Calendar;

/**
 * desc : 防抖检测器
 * 主要用于检测重复提交的条件。类定义如下:
 * 参数解释:
 * lastTime 拦截规则:最后一次允许提交事件的时间
 * interval 拦截规则:防抖间隔时间
 * key：拦截规则唯一标志
 */
public class AntiShakeChecker {
    private long lastTime = 0L;
    private int interval = 200;
    private String key;

    public AntiShakeChecker(String key) {
        this.key = key;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getKey() {
        return key;
    }

    /**
     * Blocks unless more than interval ms have passed since the last allowed call, and blocked
     * calls don't move lastTime; with 200 ms and an allowed call at t=1000, calls at t=1150 and
     * t=1200 block while t=1201 passes.
     */
    public synchronized boolean shouldBlock() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        long delayTime = nowTime - lastTime;
        Log.e("ch_test", "--- antiShakeEnable delayTime == " + delayTime);
        if (delayTime > interval) {
            lastTime = nowTime;
            return false;
        }
        return true;
    }

}
