/*
 * Keeps the first child of the activity's content frame sized to the part of the window the
 * keyboard leaves visible. assistActivity must run after setContentView, because the constructor
 * reads that child and its FrameLayout params. The instance then lives on only through the global
 * layout listener, which rechecks the visible frame after every layout pass.
 */
package com.mellelin.stardream.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘遮挡输入框: on a full-screen window the keyboard does not resize the content, so the
 * content is shrunk to the part of the screen that the keyboard leaves visible.
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Comparing with the last bottom skips unchanged passes; without it, the requestLayout
        // below would trigger endless resizing passes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the root height counts as the keyboard. For example,
            // root 2000 and visible bottom 1200 give a gap of 800, which is more than 500, so the
            // child height becomes 1200.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
