/*
 * Flat view of a music work with public fields, where duration is an int and isLike and isLikeMV
 * are boxed Booleans that can be null as well as true or false.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 描述：个人音乐实体封装类
 */

public class PersonalMusicBean implements Serializable {

    /**
     * Primitive long id, 0 when unset.
     */
    public long personalMusicId;
    public String name;
    public String singer1;
    public String singer2;
    public String lyrics;
    public String music;
    public String coverImage;
    public String author1;
    public String author2;
    public String worktype;
    public String likes;
    public String playNum;
    public int duration;//播放时长
    public String forwards;
    public String state;
    public String creationtime;
    public String mv;
    public Boolean isLike;
    public Boolean isLikeMV;
    public Artist artist;
    public String appraise;
}
