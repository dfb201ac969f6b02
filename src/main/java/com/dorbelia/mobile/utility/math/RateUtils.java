/*
 * Guards BigDecimal discount rates against null for the screens' arithmetic.
 */
package com.dorbelia.mobile.utility.math;

import java.math.BigDecimal;

/**
 * Rates (fractions such as 0.85) of the discount screens.
 */
public class RateUtils {

    /** The rate, or 0 for none. */
    public static BigDecimal toDecimal(BigDecimal rate) {
        // A non-null rate comes back as the same instance, with its scale kept.
        return rate == null ? BigDecimal.ZERO : rate;
    }
}
