/*
 * Holds one skill entry. Every field is private behind a getter except artLable, which is public.
 * artistId is the only field that has a setter.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 艺人的艺能标签 (one skill of an artist, with its price and its audit state).
 */
public class ArtistB implements Serializable {

    private static final long serialVersionUID = 1L;
    private String artistBId;
    private String artistB;
    private String artistId;
    private String myart;
    private String price;
    private String state;
    public String artLable;

    public String getArtistBId() {
        return artistBId;
    }

    public String getArtistB() {
        return artistB;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getMyart() {
        return myart;
    }

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }
}
