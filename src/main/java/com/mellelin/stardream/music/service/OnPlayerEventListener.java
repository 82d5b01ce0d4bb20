package com.mellelin.stardream.music.service;

import com.mellelin.stardream.music.model.Music;

/**
 * 播放进度监听器: AudioPlayer tells each registered listener of these events.
 */
public interface OnPlayerEventListener {

    /**
     * 切换歌曲
     */
    void onChange(Music music);

    /**
     * 继续播放
     */
    void onPlayerStart();

    /**
     * 暂停播放
     */
    void onPlayerPause();

    /**
     * 更新进度, in milliseconds from the start of the track
     */
    void onPublish(int progress);

    /**
     * 缓冲百分比
     */
    void onBufferingUpdate(int percent);
}
