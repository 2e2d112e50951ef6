/*
 * Turns an amount into money text with exactly two decimals, mapping NaN and the infinities to
 * "0.00" rather than failing; HALF_UP rounds away from zero, so -0.125 gives "-0.13", and
 * toPlainString keeps large amounts out of exponent form, e.g. 1e20 gives
 * "100000000000000000000.00".
 */
package com.jallano.users.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalFormatUtils {

    private DecimalFormatUtils() {
    }

    /**
     * The amount with exactly two decimals, rounded half up, e.g. 12.5 gives "12.50" and 0.125
     * gives "0.13". Always uses "." as the decimal point.
     */
    public static String formatTwoDecimals(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        // BigDecimal.valueOf goes through the shortest decimal text of the double, so 0.125 rounds
        // up as written instead of by its binary approximation.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
