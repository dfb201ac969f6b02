/*
 * Formats numbers with at most 2, 4 or 6 fraction digits and drops trailing zeros. It also turns
 * doubles into BigDecimal by way of that text.
 */
package com.dorbelia.mobile.product.dimension;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatter {
    /**
     * US symbols keep the decimal separator a dot, which the BigDecimal constructor below needs.
     * These instances are shared static state.
     */
    protected static DecimalFormat fmt4 = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));
    protected static DecimalFormat fmt6 = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));
    protected static DecimalFormat fmt2 = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));

    public static String format(Object value) {
        return format(value, 6, false);
    }

    public static String format(Object value, int len) {
        return format(value, len, false);
    }

    /**
     * Any len other than 4 or 6 falls back to two digits. For example, format(1.125, 2) gives
     * "1.13" under HALF_UP, and format(3.0, 4) gives "3".
     */
    public static String format(Object value, int len, boolean uselen) {
        DecimalFormat fmt = null;
        switch (len) {
            case 4:
                fmt = fmt4;
                break;
            case 6:
                fmt = fmt6;
                break;
            case 2:
                fmt = fmt2;
                break;
            default:
                fmt = fmt2;
                break;
        }
        if (!uselen) {
            // The mode is set on the shared instance, so it persists for later calls that pick
            // this formatter.
            fmt.setRoundingMode(RoundingMode.HALF_UP);
        }
        return fmt.format(value);
    }

    public static BigDecimal toBigDecimal(double origin) {
        // Going through the formatted text yields 0.1 for the double 0.1 rather than its full
        // binary expansion.
        String s = format(origin);
        return new BigDecimal(s);
    }

    public static BigDecimal toBigDecimal(double origin, int len) {
        String s = format(origin, len);
        return new BigDecimal(s);
    }

    public static BigDecimal toBigDecimal(double origin, int len, boolean uselen) {
        String s = format(origin, len, uselen);
        return new BigDecimal(s);
    }
}
