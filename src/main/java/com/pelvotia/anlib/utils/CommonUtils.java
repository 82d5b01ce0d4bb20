/*
 * Static date and number helpers built on the default-time-zone Calendar and on SimpleDateFormat
 * with Locale.CHINA. Each call creates its own Calendar or formatter, so no instance is shared
 * between calls. dateFormat and dateFormatToLong use the same pattern and round-trip to the
 * second.
 */
package com.pelvotia.anlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与数字的常用方法；月份与 Calendar 一致从 0 开始（注明的除外）
 */
public class CommonUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * 今天 0 点
     */
    public static Date startOfDay() {
        Calendar calendar = calendar(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static int year() {
        return year(System.currentTimeMillis());
    }

    public static int month() {
        return month(System.currentTimeMillis());
    }

    public static int day() {
        return day(System.currentTimeMillis());
    }

    /**
     * time 的年份
     */
    public static int year(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /**
     * time 的月份，0 为一月
     */
    public static int month(long time) {
        return calendar(time).get(Calendar.MONTH);
    }

    /**
     * time 是当月的第几天
     */
    public static int day(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 星期几，周一为 1，周日为 7
     */
    public static int dayOfWeekForCh(long time) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 gives 0 for Sunday,
        // which is mapped to 7. Example: Monday, 2, becomes 1.
        int day = calendar(time).get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /**
     * year 年 month 月（0 为一月）day 日 0 点的毫秒数
     */
    public static long getTimeMilliYMD(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields that set(year, month, day) leaves untouched, so the
        // result is exactly midnight.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /**
     * year 年 month 月（1 为一月）的天数
     */
    public static int getMaxDayByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The 1-based month is turned into Calendar's 0-based one; for 2024 and 2 this is February
        // 2024, which gives 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 提交用的时间，如 2024-05-01 09:30:00
     */
    public static String dateFormat(long time) {
        return format(DATE_TIME, time);
    }

    /**
     * 显示到分钟，如 2024-05-01 09:30
     */
    public static String dateFormatMinute(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 显示年月，如 2024-05
     */
    public static String dateFormatYearMonth(long time) {
        return format("yyyy-MM", time);
    }

    /**
     * dateFormat 的时间转回毫秒数，无法解析时为 0
     */
    public static long dateFormatToLong(String date) {
        try {
            // Only seconds are parsed because the text carries no milliseconds, so the result is a
            // multiple of 1000.
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so a new instance per call avoids sharing one.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 票数，一万起以“万”计，如 12345 为 "1.2万"
     */
    public static String getVoteNum(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // Example: 12345 / 10000.0 is 1.2345, which rounds half-up to 1.2; 15500 gives 1.55 and so
        // 1.6.
        return BigDecimalUtils.getBigDesimalf(num / 10000.0) + "万";
    }
}
