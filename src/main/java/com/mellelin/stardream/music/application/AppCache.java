/*
 * Holds one process-wide instance with the application context and the shared music list. The
 * holder class creates the instance the first time get is called. init must run before getContext
 * returns anything but null.
 */
package com.mellelin.stardream.music.application;

import android.content.Context;

import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.storage.preference.Preferences;
import com.mellelin.stardream.music.utils.CoverLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐缓存: the list that the screens fill and AudioPlayer plays.
 */
public class AppCache {
    private Context mContext;
    /**
     * final, so every caller of getLocalMusicList works on this one list for the whole process.
     */
    private final List<Music> mLocalMusicList = new ArrayList<>();

    private AppCache() {
    }

    private static class SingletonHolder {
        /**
         * The JVM initializes the holder once, on first use, so every caller of get receives this
         * same instance.
         */
        private static AppCache sInstance = new AppCache();
    }

    public static AppCache get() {
        return SingletonHolder.sInstance;
    }

    /**
     * Gives the preferences and the cover loader the application context.
     */
    public void init(Context context) {
        // The application context is kept instead of the caller's, so an Activity passed in is not
        // held after it ends.
        mContext = context.getApplicationContext();
        Preferences.init(mContext);
        CoverLoader.get().init(mContext);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The same list instance always: callers clear and refill it, and AudioPlayer plays from it.
     */
    public List<Music> getLocalMusicList() {
        return mLocalMusicList;
    }
}
