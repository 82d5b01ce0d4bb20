/*
 * Describes one music club post as a serializable record of ids, text fields, a state, a publish
 * time and three counters; every field is private and reached only through a matching getter and
 * setter that stores or returns the value unchanged.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class MusicClub implements Serializable {
    /**
     * Pinned serialization version, so Java serialization compares against this value rather than
     * a hash of the current fields.
     */
    private static final long serialVersionUID = 1L;
    private Integer musicClubId;
    /**
     * Type and state are bare Integer codes; no allowed values are defined or checked in this
     * class.
     */
    private Integer type;
    private Integer publisher;
    private String musicname;
    private String author;
    private String coverman;
    private String musicdetails;
    private Integer state;
    private String auditor;
    /**
     * The publish time is stored as a string, with no parsing or format check.
     */
    private String publictime;
    /**
     * These counters are boxed Integers that start as null, so unboxing one before it is set
     * throws a NullPointerException.
     */
    private Integer heat;
    private Integer likes;
    private Integer forwards;
    public void setMusicClubId(Integer musicClubId) {
        this.musicClubId = musicClubId;
    }

    public Integer getMusicClubId() {
        return this.musicClubId;
    }
    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return this.type;
    }
    public void setPublisher(Integer publisher) {
        this.publisher = publisher;
    }

    public Integer getPublisher() {
        return this.publisher;
    }
    public void setMusicname(String musicname) {
        this.musicname = musicname;
    }

    public String getMusicname() {
        return this.musicname;
    }
    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return this.author;
    }
    public void setCoverman(String coverman) {
        this.coverman = coverman;
    }

    public String getCoverman() {
        return this.coverman;
    }
    public void setMusicdetails(String musicdetails) {
        this.musicdetails = musicdetails;
    }

    public String getMusicdetails() {
        return this.musicdetails;
    }
    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return this.state;
    }
    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getAuditor() {
        return this.auditor;
    }
    public void setPublictime(String publictime) {
        this.publictime = publictime;
    }

    public String getPublictime() {
        return this.publictime;
    }
    /**
     * Stores the value as given; negative or null counts are accepted.
     */
    public void setHeat(Integer heat) {
        this.heat = heat;
    }

    public Integer getHeat() {
        return this.heat;
    }
    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getLikes() {
        return this.likes;
    }
    public void setForwards(Integer forwards) {
        this.forwards = forwards;
    }

    public Integer getForwards() {
        return this.forwards;
    }
}
