/*
 * Builds string ids from the current millisecond time followed by a sequence number, padded with
 * zeros to at least four digits, with an optional prefix. All four overloads draw from one shared
 * counter, so their ids come from one sequence that runs 0 to 9999 and then wraps to zero.
 */
package com.mellelin.stardream.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class IDGenerateUtil {

    /**
     * Shared by every overload. It is incremented on each call and reset to 0 once it reaches
     * 10000.
     */
    private static final AtomicInteger integer = new AtomicInteger(0);

    //生成唯一id(时间戳加4位序号)
    public static String getId() {
        long time = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(20);
        builder.append(time);
        // current is the value before the increment. With the counter at 9999, current is 9999,
        // the counter becomes 10000 and is reset, and the next id ends in 0000.
        int current = integer.getAndIncrement();
        //保证序号永远不超过10000
        if (integer.get() >= 10000) {
            integer.set(0);
        }
        // Pads to four digits: 7 becomes 0007, 42 becomes 0042 and 999 becomes 0999, while 1234
        // stays as it is.
        if (current < 10) {
            builder.append("000");
        } else if (current < 100) {
            builder.append("00");
        } else if (current < 1000) {
            builder.append("0");
        }
        builder.append(current);
        return builder.toString();
    }

    //length参数为StringBuilder的初始容量
    public static String getId(int length) {
        long time = System.currentTimeMillis();
        // length only sets the builder's initial capacity. It neither limits nor pads the result.
        StringBuilder builder = new StringBuilder(length);
        builder.append(time);
        int current = integer.getAndIncrement();
        //保证序号永远不超过10000
        if (integer.get() >= 10000) {
            integer.set(0);
        }
        if (current < 10) {
            builder.append("000");
        } else if (current < 100) {
            builder.append("00");
        } else if (current < 1000) {
            builder.append("0");
        }
        builder.append(current);
        return builder.toString();
    }

    //生成唯一id(时间戳加4位序号),index前缀
    public static String getId(String index) {
        long time = System.currentTimeMillis();

        StringBuilder builder = new StringBuilder(18);

        builder.append(time);

        int current = integer.getAndIncrement();
        //保证序号永远不超过10000
        if (integer.get() >= 10000) {
            integer.set(0);
        }

        if (current < 10) {
            builder.append("000");
        } else if (current < 100) {
            builder.append("00");
        } else if (current < 1000) {
            builder.append("0");
        }
        builder.append(current);
        // The prefix goes in front. For example, prefix "u" with time 1000 and sequence 5 gives
        // "u10000005".
        return index + builder.toString();
    }

    //length参数为StringBuilder的初始容量,index前缀
    public static String getId(String index, int length) {
        long time = System.currentTimeMillis();

        StringBuilder builder = new StringBuilder(length);

        builder.append(time);

        int current = integer.getAndIncrement();
        //保证序号永远不超过10000
        if (integer.get() >= 10000) {
            integer.set(0);
        }

        if (current < 10) {
            builder.append("000");
        } else if (current < 100) {
            builder.append("00");
        } else if (current < 1000) {
            builder.append("0");
        }
        builder.append(current);
        // Same result as getId(String); only the builder's initial capacity differs.
        return index + builder.toString();
    }



}
