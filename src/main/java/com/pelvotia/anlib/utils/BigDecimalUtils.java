/*
 * Formats numbers to one decimal place using half-up rounding.
 */
package com.pelvotia.anlib.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    /**
     * 保留一位小数（四舍五入），如 4.56 为 "4.6"
     */
    public static String getBigDesimalf(double value) {
        // String.valueOf keeps the short decimal form, so 0.15 rounds to 0.2 instead of the 0.1
        // that its exact binary value would give.
        return new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 不是数字时原样返回（如 "/"）
     */
    public static String getBigDesimalf(String value) {
        try {
            return getBigDesimalf(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }
}
