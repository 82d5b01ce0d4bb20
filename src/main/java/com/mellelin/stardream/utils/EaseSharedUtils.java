/*
 * Writes one boolean chat setting under the caller's key into the private ease_shared preferences;
 * apply stores it asynchronously.
 */
package com.mellelin.stardream.utils;

import android.content.Context;

/**
 * 聊天设置 kept in the app's preferences
 */
public class EaseSharedUtils {

    private static final String NAME = "ease_shared";

    public static void setEnableMsgRing(Context context, String key, boolean enable) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, enable).apply();
    }
}
