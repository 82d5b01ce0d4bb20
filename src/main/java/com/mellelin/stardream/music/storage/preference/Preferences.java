/*
 * Static access to the default SharedPreferences for the play mode and the size and time filters.
 * init must be called with any Context before any getter or setter; only the application context
 * is kept, so no activity is held.
 */
package com.mellelin.stardream.music.storage.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences工具类: the player's saved settings.
 */
public class Preferences {
    private static final String PLAY_MODE = "play_mode";
    private static final String FILTER_SIZE = "filter_size";
    private static final String FILTER_TIME = "filter_time";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * A PlayModeEnum value; LOOP when none was saved.
     */
    public static int getPlayMode() {
        return getPreferences().getInt(PLAY_MODE, 0);
    }

    public static void savePlayMode(int mode) {
        // apply saves in the background; the new value can be read back at once from memory.
        getPreferences().edit().putInt(PLAY_MODE, mode).apply();
    }

    /**
     * 过滤大小, in kilobytes; "0" keeps every file.
     */
    public static String getFilterSize() {
        // Stored as text, so a reader has to turn it into a number itself.
        return getPreferences().getString(FILTER_SIZE, "0");
    }

    /**
     * 过滤时长, in seconds; "0" keeps every file.
     */
    public static String getFilterTime() {
        return getPreferences().getString(FILTER_TIME, "0");
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(sContext);
    }
}
