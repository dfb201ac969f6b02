/*
 * Formats and parses with a new SimpleDateFormat on each call, because one instance must not be
 * shared between threads. All patterns use the default locale.
 */
package com.zalvania.base.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates shown as "yyyy-MM-dd".
 */
public class DateFormatter {

    private static final String PATTERN = "yyyy-MM-dd";

    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * Cuts a server date such as "2024-05-01 12:30:00" to "2024-05-01"; "" when it cannot be read.
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // parse reads the leading yyyy-MM-dd and ignores any trailing time, then format writes
            // the date back in the same pattern. Text without such a prefix throws ParseException
            // and gives "".
            return format(new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(date.trim()));
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getCurrentDate() {
        return format(new Date());
    }
}
