/*
 * Sends view binding through one place: ButterKnife fills target's annotated fields with views
 * found in source.
 */
package com.mellelin.stardream.music.utils.binding;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 绑定控件: binds the @Bind fields of a fragment to the views of its layout.
 */
public class ViewBinder {

    public static void bind(Object target, View source) {
        ButterKnife.bind(target, source);
    }
}
