/*
 * Converts dp to whole pixels, rounding to nearest: 5 dp at density 1.5 is 7.5, plus 0.5 gives 8.
 */
package com.mellelin.stardream.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
