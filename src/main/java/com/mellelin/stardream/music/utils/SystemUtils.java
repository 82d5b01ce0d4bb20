/*
 * Small helpers: a check for a Flyme build by its display string, and formatting of a millisecond
 * count with a date pattern.
 */
package com.mellelin.stardream.music.utils;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 系统工具类
 */
public class SystemUtils {

    /**
     * 判断是否为魅族Flyme系统
     */
    public static boolean isFlyme() {
        // Locale.ROOT keeps the lower-casing the same under every device language.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme");
    }

    /**
     * 格式化时间, e.g. ("mm:ss", 83000) gives "01:23"
     */
    public static String formatTime(String pattern, long milli) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // UTC makes the count show as a duration. In a UTC+8 zone, 0 ms would otherwise format as
        // "08:00:00" with "HH:mm:ss".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(milli));
    }
}
