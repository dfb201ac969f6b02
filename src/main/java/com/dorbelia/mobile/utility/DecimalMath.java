/*
 * Does the four arithmetic operations on numeric strings through BigDecimal but returns doubles,
 * so the exact result is rounded to double at the end; empty operands get a neutral default.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Description <BR/>
 * 〈高精度计算〉<BR/>
 */

public class DecimalMath {
    /**
     * 加法运算
     *
     * @param num1
     * @param num2
     * @return
     */
    public static double add2(String num1, String num2) {
        if (TextUtils.isEmpty(num1)) {
            num1 = "0";
        }
        if (TextUtils.isEmpty(num2)) {
            num2 = "0";
        }
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 减法运算
     *
     * @param num1
     * @param num2
     * @return
     */
    public static double subtract2(String num1, String num2) {
        if (TextUtils.isEmpty(num1)) {
            num1 = "0";
        }
        if (TextUtils.isEmpty(num2)) {
            num2 = "0";
        }
        // Unlike add2, operands are parsed as double first, so digits beyond double precision are
        // lost before BigDecimal.valueOf sees them.
        double d1 = Double.valueOf(num1);
        BigDecimal b1 = BigDecimal.valueOf(d1);

        double d2 = Double.valueOf(num2);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        return b1.subtract(b2).doubleValue();

    }

    /**
     * 乘法运算
     *
     * @param num1
     * @param num2
     * @return
     */
    public static double multiply2(String num1, String num2) {
        // Empty operands become 1, so multiply2("", "2.5") returns 2.5.
        if (TextUtils.isEmpty(num1)) {
            num1 = "1";
        }
        if (TextUtils.isEmpty(num2)) {
            num2 = "1";
        }
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 除法运算，当发生除不尽的情况时，保留小数点后16位,四舍五入；除数为空或0时按1处理
     *
     * @param num1
     * @param num2
     * @return
     */
    public static double divide2(String num1, String num2) {
        // By the divisor rule divide2("7", "0") returns 7.0; num1 has no default, so an empty num1
        // throws NumberFormatException, as does a non-numeric num2 in this check.
        if (TextUtils.isEmpty(num2) || new BigDecimal(num2).compareTo(BigDecimal.ZERO) == 0) {
            num2 = "1";
        }
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.divide(b2, 16, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
