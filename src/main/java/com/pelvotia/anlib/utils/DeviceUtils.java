/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.pelvotia.anlib.utils;

import android.content.Context;

public class DeviceUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
