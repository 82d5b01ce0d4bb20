package com.mellelin.stardream.utils;

/**
 * IMPlayer播放监听回调接口
 *
 */
public interface IMPlayListener {
    /**
     * 准备开始播放
     *
     * @param player IMPlayer
     */
    void onStart(IMPlayer player);

    /**
     * 暂停播放
     *
     * @param player IMPlayer
     */
    void onPause(IMPlayer player);

    /**
     * 继续播放
     *
     * @param player IMPlayer
     */
    void onResume(IMPlayer player);

    /**
     * 播放完成
     *
     * @param player IMPlayer
     */
    void onComplete(IMPlayer player);
}
