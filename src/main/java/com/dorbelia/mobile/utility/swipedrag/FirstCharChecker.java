/*
 * check is another name for isDigit. Only the first char is tested, null or empty gives false, and
 * Character.isDigit also accepts non-ASCII digits.
 */
package com.dorbelia.mobile.utility.swipedrag;

import android.text.TextUtils;

/**
 * Tells whether a name's first character is a digit: the product lists sort such names apart
 * (by number) from the others (by their Chinese or Latin letters).
 */
public class FirstCharChecker {

    public static boolean check(String firstChar) {
        return isDigit(firstChar);
    }

    public static boolean isDigit(String firstChar) {
        return !TextUtils.isEmpty(firstChar) && Character.isDigit(firstChar.charAt(0));
    }
}
