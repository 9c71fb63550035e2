package com.aldanor.question.utils;

import java.math.BigDecimal;

/**
 * Money amounts as text.
 */
public class BigDecimalUtils {
    /**
     * Two decimals, rounded half up: 1.5 gives "1.50".
     */
    public static String backTwo(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
