/*
 * Scales each page by its distance from the centre. position is clamped to -1..1, and the scale
 * falls linearly from MAX_SCALE at 0 to MIN_SCALE at ±1. For example, position 0.5 gives 0.6 +
 * 0.5·0.6 = 0.9.
 */
package com.mellelin.stardream.photo;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 改变ViewPage切换效果
 */

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.2f;
    public static final float MIN_SCALE = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // Below KitKat the parent is also asked to lay out again after the scale changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            page.getParent().requestLayout();
        }
    }
}
