/*
 * Creates an unshown loading dialog from the library's dialog style and loading layout; the caller
 * decides whether back or outside taps close it, and must show it.
 */
package com.pelvotia.anlib.utils;

import android.app.Dialog;
import android.content.Context;

import com.pelvotia.anlib.R;

public class DialogUtils {

    /**
     * 加载框（转圈与“加载中...”）
     */
    public static Dialog createLoadingDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        Dialog dialog = new Dialog(context, R.style.anlib_dialog);
        dialog.setContentView(R.layout.anlib_loading);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
