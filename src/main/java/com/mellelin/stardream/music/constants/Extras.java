/*
 * Declares four shared string constants used as keys when passing data between components.
 */
package com.mellelin.stardream.music.constants;

/**
 * 这里面是一些中转数据
 */
public interface Extras {

    String EXTRA_NOTIFICATION = "me.wcy.music.notification";

    String MUSIC_LIST_TYPE = "music_list_type";
    String MUSIC = "music";
    String TING_UID = "ting_uid";
}
