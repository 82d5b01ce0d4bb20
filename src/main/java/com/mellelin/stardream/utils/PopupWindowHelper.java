/*
 * Wraps one PopupWindow sized to its content view. The window is focusable and touchable outside,
 * with a transparent background; together these let a tap outside close it. Every close, whether
 * by a tap, the back key or dismiss, goes through the single listener set in the constructor,
 * which forwards to the optional OnDismissListenerBack.
 */
package com.mellelin.stardream.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出菜单 around a content view: dropped below an anchor or popped up above it, closed by a tap
 * outside, with a callback when it closes.
 */
public class PopupWindowHelper {

    public interface OnDismissListenerBack {
        void setOnDismissListenerBack();
    }

    private final View contentView;
    private final PopupWindow popupWindow;
    /**
     * Optional and replaceable at any time; the dismiss listener reads it only when the window
     * closes.
     */
    private OnDismissListenerBack onDismissListenerBack;

    public PopupWindowHelper(View contentView) {
        this.contentView = contentView;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListenerBack != null) {
                    onDismissListenerBack.setOnDismissListenerBack();
                }
            }
        });
    }

    public void setOnDismissListenerBack(OnDismissListenerBack onDismissListenerBack) {
        this.onDismissListenerBack = onDismissListenerBack;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Shows the menu above the anchor, its left edge xoff from the anchor's, yoff above its top.
     */
    public void showAsPopUp(View anchor, int xoff, int yoff) {
        // The content view is measured here because showAtLocation needs its height before the
        // window has ever been laid out.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Example: with the anchor's top-left at (40, 600), content height 200, xoff 10 and yoff
        // 8, the menu is placed at (50, 392).
        popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, location[0] + xoff,
                location[1] - contentView.getMeasuredHeight() - yoff);
    }

    public void dismiss() {
        // The guard makes calling dismiss on a hidden menu do nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
