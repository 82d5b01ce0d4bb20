/*
 * Generic findViewById wrapper whose result type is inferred at the call site.
 */
package com.pelvotia.anlib.utils;

import android.view.View;

public class ViewUtils {

    /**
     * 在 view 中按 id 查找控件
     */
    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
