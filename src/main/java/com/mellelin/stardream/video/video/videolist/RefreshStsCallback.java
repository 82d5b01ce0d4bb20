/*
 * Declares a callback that takes a video's vid, quality, format, title and a show flag and returns
 * new VidSts credentials.
 */
package com.mellelin.stardream.video.video.videolist;

import com.aliyun.player.source.VidSts;

/**
 * sts过期时，刷新sts回调
 */
public interface RefreshStsCallback {
    VidSts refreshSts(String vid, String quality, String format, String title, boolean showType);
}
