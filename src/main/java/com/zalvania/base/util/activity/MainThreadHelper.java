/*
 * Posts work to the Android main thread: each postToMain call creates a new Handler on the main
 * Looper, queues the Runnable on it and returns that Handler wrapped in a HandlerHolder.
 */
package com.zalvania.base.util.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程帮助类
 */
public class MainThreadHelper {


    public static HandlerHolder postToMain(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        Handler mainHandler = new Handler(mainLooper);
        mainHandler.post(runnable);
        return new HandlerHolder(mainHandler);
    }

    /**
     * Handler 持有者
     */
    public static class HandlerHolder {
        private Handler handler;
        public HandlerHolder(Handler handler) {
            this.handler = handler;
        }
    }

}
