/*
 * Forwards to Android's TextUtils.isEmpty, which is true for null and for a zero-length string.
 */
package com.zalvania.base.util.text;

import android.text.TextUtils;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
