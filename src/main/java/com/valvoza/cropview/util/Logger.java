/*
 * Wraps Android error logging behind one static switch and sends every message under a fixed tag.
 */
package com.valvoza.cropview.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "CropView";
    /**
     * Starts false, so both e methods drop messages until it is set true.
     */
    public static boolean enabled;

    public static void e(String message) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, message, throwable);
    }
}
