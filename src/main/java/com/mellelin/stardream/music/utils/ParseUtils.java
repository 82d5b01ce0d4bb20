/*
 * Parses a decimal long, returning 0 instead of throwing for null, non-numeric or out-of-range
 * text.
 */
package com.mellelin.stardream.music.utils;

/**
 * 解析工具类
 */
public class ParseUtils {

    /**
     * A text that is no number gives 0.
     */
    public static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
