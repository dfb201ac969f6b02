/*
 * Supplies the currency sign that YCDecimalFormat puts before price and amount values; that caller
 * passes null as the context.
 */
package com.zalvania.base.util.data;

import android.content.Context;

/**
 * desc 判断货币符号
 */

public class CurrencySymbols {

    public static String getCurrencySymbol(Context context) {
        String symbol = "";
        if ("india".equals("")) {
            symbol = "$"; // 美元
        } else {
            symbol = "¥"; // 人民币
        }
        return symbol;
    }
}
