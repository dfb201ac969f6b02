/*
 * Turns BigDecimal amounts into plain values without trailing fractional zeros, rounding to six
 * places first when formatting an amount.
 */
package com.dorbelia.mobile.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtil {
    public static BigDecimal stripTrailingZeros(BigDecimal v) {
        if (v != null) {
            String text = v.toString();
            // Scans from the end, dropping zeros only while a dot exists and then the dot itself:
            // "12.500" becomes 12.5, "3.000" becomes 3, and "100" stays 100.
            for (int i = text.length() - 1; i >= 0; i--) {
                String substr = String.valueOf(text.charAt(i));
                if (substr.equals("0") && text.contains(".")) {
                    text = text.substring(0, i);
                } else if (substr.equals(".") && text.length() > i) {
                    text = text.substring(0, i);
                    break;
                } else {
                    break;
                }
            }
            v = new BigDecimal(text);
        }
        return v;
    }

    public static BigDecimal toPlainAmount(BigDecimal v){
        // Null becomes zero; 1.23456789 rounds half-up to 1.234568 before the trailing zeros are
        // stripped.
        return v == null? BigDecimal.ZERO: stripTrailingZeros(v.setScale(6, RoundingMode.HALF_UP));
    }
}
