/*
 * Every call reopens the named preferences file through the application context, so any context,
 * even a short-lived activity, can be passed. get and put are aliases of getString and putString.
 */
package com.zalvania.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String key/value store of the app (base URL, token, cookies, language, login state...). It
 * shares its SharedPreferences file with com.dorbelia.mobile.utility.SpUtil, so a value written
 * through either one is read by the other. Arguments are (context, key, value); a key never
 * written reads as "".
 */
public class AppPreferences {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously and blocks until the value is stored, so a get right after a
        // put sees the new value.
        sp(context).edit().putString(key, value).commit();
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }
}
