/*
 * Null text gives null rather than an empty string. UTF-8 is named explicitly so the output does
 * not depend on the device's default charset.
 */
package com.dorbelia.mobile.utility;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of a text's UTF-8 bytes, on one line, as the print service reads the print settings.
 */
public class Base64Util {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
