/*
 * Declares the one RxBus tag string, SCAN_MUSIC, for tagging bus events.
 */
package com.mellelin.stardream.music.constants;

/**
 * RxBus Tag
 */
public interface RxBusTags {

    String SCAN_MUSIC = "scan_music";
}
