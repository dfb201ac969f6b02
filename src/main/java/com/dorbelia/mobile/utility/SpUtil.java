/*
 * Every access opens the same file through the application context, so any Context works and none
 * is kept. All writers funnel into put and all readers into getString; the other names are
 * aliases. The remaining methods are stateless conversions unrelated to the store. The writers
 * take the value before the key, the reverse of SharedPreferences itself.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * Key/value store of the app (user, token, owner, caches, flags) in one SharedPreferences file.
 * The writers take (context, value, key); a String is kept as it is, any other object as its JSON
 * (so numbers and booleans read back as "5", "true"), and null removes the key. Readers return ""
 * for a key never written.
 * Also holds the few size and number helpers the screens call on it.
 */
public class SpUtil {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, Object value, String key) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Strings are stored without JSON quoting, so an Integer 5 and the String "5" are
            // stored alike. A caller reading an object back must decode the JSON itself.
            editor.putString(key, new Gson().toJson(value));
        }
        // commit writes to disk synchronously on the calling thread before returning, unlike
        // apply.
        editor.commit();
    }

    public static void putString(Context context, String value, String key) {
        put(context, value, key);
    }

    public static void save(Context context, Object value, String key) {
        put(context, value, key);
    }

    public static void saveString(Context context, String value, String key) {
        put(context, value, key);
    }

    public static void putValue(Context context, Object value, String key) {
        put(context, value, key);
    }

    public static void remove(Context context, String key) {
        put(context, null, key);
    }

    public static String getString(Context context, String key) {
        // A key never written reads as "", so callers cannot tell a missing key from an empty
        // value.
        return sp(context).getString(key, "");
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static String getSpString(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static String a(Context context, String key) {
        return getString(context, key);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds positive results to the nearest pixel: 10 dp at density 1.5 is 15.0, plus 0.5,
        // cast to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int px2dp(Context context, int px) {
        // Rounds to the nearest dp: 44 px at density 3 is 14.67, plus 0.5 is 15.17, cast to 15.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        // Applies the user's font scale as well as the density, and returns the float without
        // rounding.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** A number without trailing zeros ("12.50" gives "12.5", "3.0" gives "3"); other text as it is. */
    public static String formatNumber(String number) {
        if (!isNumber(number)) {
            return number;
        }
        // Plain text avoids exponent form: "100" strips to 1E+2 but prints as "100", and "1e3"
        // prints as "1000". Surrounding spaces are dropped for numbers but kept for other text.
        return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
    }

    public static String formatDecimal(String number) {
        return formatNumber(number);
    }

    public static boolean isNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // Any text BigDecimal accepts counts as a number, including signs and exponents such
            // as "-1.5e2". Null and empty text are rejected before parsing.
            new BigDecimal(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
