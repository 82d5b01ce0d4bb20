/*
 * A centred horizontal row of round white dots, one per page. create builds the dots and marks the
 * first, and setCurrent makes one dot opaque and leaves the others at 30% alpha.
 */
package com.mellelin.stardream.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 播放页Indicator: one dot for each page, the current one opaque.
 */
public class IndicatorLayout extends LinearLayout {

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void create(int count) {
        removeAllViews();
        // This is 6 dp in pixels. At density 3 it is 18 px, with 9 px margins on every side, so
        // neighbouring dots are 18 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View view = new View(getContext());
            view.setBackgroundDrawable(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(view, params);
        }
        // A new row always starts with the first page marked.
        setCurrent(0);
    }

    public void setCurrent(int position) {
        // A position outside 0 to count-1 leaves every dot dimmed.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }
}
