/*
 * Turns a millisecond duration into a clock string, dropping any leftover milliseconds. Minutes
 * and seconds always have two digits, and hours appear only when non-zero: 3,725,000 ms gives
 * "01:02:05", while 65,000 ms gives "01:05".
 */
package com.mellelin.stardream.video.video;

public class TimeFormater {

    public static String formatMs(long ms) {
        int s = (int) (ms / 1000);

        int sec = s % 60;
        int min = s / 60 % 60;
        // Hours do not wrap at 24 and are zero-padded only below 10; 36,000 s gives "10:00:00".
        int hour = s / 3600;

        StringBuilder time = new StringBuilder("");
        if (hour > 9) {
            time.append(hour).append(":");
        } else if (hour > 0) {
            time.append("0").append(hour).append(":");
        }

        if (min > 9) {
            time.append(min).append(":");
        } else if (min > 0) {
            time.append("0").append(min).append(":");
        } else {
            time.append("00").append(":");
        }

        if (sec > 9) {
            time.append(sec);
        } else if (sec > 0) {
            time.append("0").append(sec);
        } else {
            time.append("00");
        }
        return time.toString();
    }
}
