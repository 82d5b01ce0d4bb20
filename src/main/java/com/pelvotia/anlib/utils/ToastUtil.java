/*
 * Shows a short toast and silently skips a null context or message.
 */
package com.pelvotia.anlib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context != null && msg != null) {
            // The application context is used so the toast holds no reference to an activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
