/*
 * Groups the music shop listings into original and cover sections, each with hot, new and popular
 * lists; for each list Gson also fills a matching image string and a count string from keys with
 * _img and _num suffixes.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//音乐商店封装类（美翻、原创）
public class MusicShop implements Serializable {
    //原创音乐
    @SerializedName("original_hot")
    public List<PersonalMusic> originalHot;
    @SerializedName("original_hot_img")
    public String originalHotImg;
    /**
     * The _num values are strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("original_hot_num")
    public String originalHotNum;
    /**
     * Each list stays null when its key is absent from the JSON, since Gson leaves the field at
     * its default.
     */
    @SerializedName("original_new")
    public List<PersonalMusic> originalNew;
    @SerializedName("original_new_img")
    public String originalNewImg;
    @SerializedName("original_new_num")
    public String originalNewNum;
    @SerializedName("original_pop")
    public List<PersonalMusic> originalPop;
    @SerializedName("original_pop_img")
    public String originalPopImg;
    @SerializedName("original_pop_num")
    public String originalPopNum;

    //美翻商店
    @SerializedName("cover_hot")
    public List<PersonalMusic> coverHot;
    @SerializedName("cover_hot_img")
    public String coverHotImg;
    @SerializedName("cover_hot_num")
    public String coverHotNum;
    @SerializedName("cover_new")
    public List<PersonalMusic> coverNew;
    @SerializedName("cover_new_img")
    public String coverNewImg;
    @SerializedName("cover_new_num")
    public String coverNewNum;
    @SerializedName("cover_pop")
    public List<PersonalMusic> coverPop;
    @SerializedName("cover_pop_img")
    public String coverPopImg;
    @SerializedName("cover_pop_num")
    public String coverPopNum;

    /**
     * Has no annotation, so Gson matches it by the key artist.
     */
    public Artist artist;
}
