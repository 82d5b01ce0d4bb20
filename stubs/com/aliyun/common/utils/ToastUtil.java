package com.aliyun.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for ToastUtil of the Aliyun common library (com.aliyun.common, not served here):
 * shows a short toast.
 */
public class ToastUtil {

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
