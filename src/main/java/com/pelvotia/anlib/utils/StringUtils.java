/*
 * Blank checks in which whitespace-only text counts as empty, plus a variant that toasts a message
 * when the input is blank.
 */
package com.pelvotia.anlib.utils;

import android.content.Context;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 为空时提示 msg
     */
    public static boolean isEmpty(Context context, String str, String msg) {
        if (isEmpty(str)) {
            ToastUtil.showToast(context, msg);
            return true;
        }
        return false;
    }
}
