/*
 * Declares string keys for saved state; HomeMusicFragment writes LOCAL_MUSIC_POSITION and
 * LOCAL_MUSIC_OFFSET when it saves its list's scroll point.
 */
package com.mellelin.stardream.music.constants;

/**
 * 这里面是一些，缓存数据
 */
public interface Keys {

    String LOCAL_MUSIC_POSITION = "local_music_position";
    String LOCAL_MUSIC_OFFSET = "local_music_offset";
    String PLAYLIST_POSITION = "playlist_position";
    String PLAYLIST_OFFSET = "playlist_offset";
    String VIEW_PAGER_INDEX = "view_pager_index";
}
