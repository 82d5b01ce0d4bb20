/*
 * A lazily created singleton that keeps the listener for the remaining time of a timed stop; this
 * class stores that listener but never calls it.
 */
package com.mellelin.stardream.music.service;

/**
 * 定时停止播放: holds the one screen that wants to hear how long is left.
 */
public class QuitTimer {
    /**
     * Only one at a time: each setOnTimerListener call replaces the earlier listener, and null
     * clears it.
     */
    private OnTimerListener mTimerListener;

    public interface OnTimerListener {
        /**
         * 更新定时停止播放时间
         */
        void onTimer(long remain);
    }

    public static QuitTimer get() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final QuitTimer sInstance = new QuitTimer();
    }

    private QuitTimer() {
    }

    /**
     * A screen sets itself on bind and null when it is destroyed.
     */
    public void setOnTimerListener(OnTimerListener listener) {
        mTimerListener = listener;
    }
}
