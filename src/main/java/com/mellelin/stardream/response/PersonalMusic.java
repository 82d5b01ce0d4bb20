/*
 * Describes one personal music work as a serializable record: ids, names, credits, media strings,
 * counters and states, with a nested list of further PersonalMusic items and an optional Artist.
 * Every field is private and exposed through a getter and setter that store and return the value
 * unchanged, so defaults set in the declarations hold only until a setter replaces them.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

public class PersonalMusic implements Serializable {
    /**
     * Pinned serialization version; the nested list and artist are serialized along with this
     * object, so serialization fails if their runtime types are not serializable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive long, so an unset id reads as 0 rather than null and cannot be told apart from a
     * real id of 0.
     */
    private long personalMusicId;
    private String artistid;
    private String name;
    private String singer1;
    private String singer2;
    private String lyrics;
    private String music;
    private String mv;
    private String coverImage;
    private String author1;
    private String author2;
    private String worktype;
    /**
     * These counters are strings, not numbers; a caller adding to one must parse it first, and
     * Integer.parseInt fails on null or non-numeric text.
     */
    private String popularity;
    private String likes;
    private String forwards;
    private String appraise;
    /**
     * Both states are plain strings with no allowed values defined here.
     */
    private String auditstate;
    private String aduitor;
    private String state;
    private String creationtime;
    private String style1;
    private String style2;
    /**
     * Starts at 0, so an unset duration is 0; the unit is not fixed by this class.
     */
    private int duration = 0;
    /**
     * Defaults to the string "0" so a new item already has a group id; setGroupId(null) replaces
     * it with null.
     */
    private String groupId = "0";//组id
    /**
     * Holds further items of the same type, so one instance can carry a nested group; it is null
     * until setList is called.
     */
    private List<PersonalMusic> list;
    /**
     * Like groupId, defaults to "0", so getPlayNum returns "0" until a value is set.
     */
    private String playNum = "0";
    private Artist artist;

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public String getMv() {
        return mv;
    }

    public void setMv(String mv) {
        this.mv = mv;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this object.
     */
    public List<PersonalMusic> getList() {
        return list;
    }

    public void setList(List<PersonalMusic> list) {
        this.list = list;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    /**
     * Takes a primitive long, so a null id cannot be passed.
     */
    public void setPersonalMusicId(long personalMusicId) {
        this.personalMusicId = personalMusicId;
    }

    public long getPersonalMusicId() {
        return this.personalMusicId;
    }

    public void setArtistid(String artistid) {
        this.artistid = artistid;
    }

    public String getArtistid() {
        return this.artistid;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }

    public String getWorktype() {
        return this.worktype;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getPopularity() {
        return this.popularity;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLikes() {
        return this.likes;
    }

    public void setForwards(String forwards) {
        this.forwards = forwards;
    }

    public String getForwards() {
        return this.forwards;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public String getAppraise() {
        return this.appraise;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public String getAuditstate() {
        return this.auditstate;
    }

    public void setAduitor(String aduitor) {
        this.aduitor = aduitor;
    }

    public String getAduitor() {
        return this.aduitor;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return this.state;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCreationtime() {
        return this.creationtime;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getMusic() {
        return this.music;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getLyrics() {
        return this.lyrics;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setSinger1(String singer1) {
        this.singer1 = singer1;
    }

    public String getSinger1() {
        return this.singer1;
    }

    public void setSinger2(String singer2) {
        this.singer2 = singer2;
    }

    public String getSinger2() {
        return this.singer2;
    }

    public void setAuthor1(String author1) {
        this.author1 = author1;
    }

    public String getAuthor1() {
        return this.author1;
    }

    public void setAuthor2(String author2) {
        this.author2 = author2;
    }

    public String getAuthor2() {
        return this.author2;
    }

    public void setStyle1(String style1) {
        this.style1 = style1;
    }

    public String getStyle1() {
        return this.style1;
    }

    public void setStyle2(String style2) {
        this.style2 = style2;
    }

    public String getStyle2() {
        return this.style2;
    }
}
