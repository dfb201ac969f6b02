/*
 * Filters repeated clicks per guard instance: a click on the same view id within 300 ms of the
 * last accepted click is reported as a repeat.
 */
package com.dorbelia.mobile.utility;

import android.util.Log;

public class ClickGuard {

    long lastClickTime;
    int lastClickId = 0;

    private ClickGuard() {
    }

    /**
     * 工厂模式
     */
    public static ClickGuard newInstance() {
        return new ClickGuard();
    }

    /**
     * 检测是否重复点击
     *
     * @return true 为重复点击
     */
    public synchronized boolean isRapidClick(int viewId) {
        if (viewId == lastClickId) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 300L) {
                Log.e("TAG", ">>>  CLICK 重复点击 " + (currentTime - lastClickTime));
                return true;
            }
        } else {
            lastClickId = viewId;
        }

        // Repeats return before this line, so the window is measured from the last accepted click:
        // clicks at 0, 200 and 350 ms give false, true, false.
        lastClickTime = System.currentTimeMillis();

        return false;
    }
}
