/*
 * Two screen modes a player can be in: small or full screen.
 */
package com.mellelin.stardream.video.video.videolist;

/**
 * 播放器的屏幕模式：小屏或全屏
 */
public enum AliyunScreenMode {
    Small,
    Full
}
