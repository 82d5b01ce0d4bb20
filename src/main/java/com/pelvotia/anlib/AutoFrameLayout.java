/*
 * A FrameLayout subclass that adds nothing beyond the two standard constructors; its nested
 * LayoutParams only passes width and height on to FrameLayout.LayoutParams.
 */
package com.pelvotia.anlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout，子控件的 LayoutParams 为 AutoFrameLayout.LayoutParams
 */
public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
