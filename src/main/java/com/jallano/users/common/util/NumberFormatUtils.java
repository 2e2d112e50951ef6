/*
 * Formats a double for display with no fixed scale; NaN and the infinities give "0".
 */
package com.jallano.users.common.util;

import java.math.BigDecimal;

/**
 * Number text for prices: the shortest plain decimal form of the value, without trailing zeros,
 * e.g. 12.0 gives "12", 12.50 gives "12.5" and 0.125 gives "0.125". Never uses exponent notation.
 */
public class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String toTrimmedString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        // BigDecimal.valueOf goes through the shortest decimal text of the double.
        BigDecimal trimmed = BigDecimal.valueOf(value).stripTrailingZeros();
        // Zero in any scale, including -0.0, is printed as a plain "0".
        if (trimmed.signum() == 0) {
            return "0";
        }
        // toPlainString avoids exponents: 1.0E7 strips to 1E+7 and prints as "10000000".
        return trimmed.toPlainString();
    }
}
