package com.mellelin.stardream.music.constants;

/**
 * Action
 * 这里面是一些广播的Action
 */
public interface Actions {

    /**
     * 停止音频播放
     */
    String ACTION_STOP = "me.wcy.music.ACTION_STOP";

    /**
     * 音量变化
     */
    String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
}
