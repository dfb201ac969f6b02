/*
 * Both checks reject null or empty text, trim the value and require the whole string to match;
 * isEmail and isValid are aliases of isValidEmail.
 */
package com.zalvania.base.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks for e-mail addresses and mobile numbers typed in forms.
 */
public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Requires "1" followed by exactly ten digits, such as "12345678901"; a leading plus sign or
     * inner spaces fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1[0-9]{10}$");

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isValid(String email) {
        return isValidEmail(email);
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }
}
