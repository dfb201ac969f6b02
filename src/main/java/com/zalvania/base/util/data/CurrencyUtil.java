/*
 * getSymbol only forwards to the inherited getCurrencySymbol; the class adds no other behaviour.
 */
package com.zalvania.base.util.data;

import android.content.Context;

/**
 * Currency symbol of this build (see CurrencySymbols).
 */
public class CurrencyUtil extends CurrencySymbols {

    public static String getSymbol(Context context) {
        return getCurrencySymbol(context);
    }
}
