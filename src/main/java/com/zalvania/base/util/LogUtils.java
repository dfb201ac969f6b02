/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null",
 * and info and log both write at info level.
 */
package com.zalvania.base.util;

import android.util.Log;

/**
 * Log helpers used by the HTTP stubs.
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
