/*
 * Advertisement record with public fields, holding times and state as strings plus nested artist,
 * enterprise and enrolment lists; only artistBList has a getter and setter.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：我的广告
 */

public class MyAdBean implements Serializable {

    public String annunciateId;
    public String title;
    public String thumbnail;
    public String fromtype;
    public String fromid;
    public String grade;
    public String address;
    public String details;
    public String starttime;
    public String endtime;
    public String state;
    /**
     * Primitive long, so it reads 0 when never set rather than null.
     */
    public long exceed;
    public List<AnnunciateEnroll> artistList;
    public String applyendtime;
    /**
     * Both flags are primitive booleans, so an unset value reads as false.
     */
    public boolean isInJoin;
    public boolean isAttention;//是否关注
    public List<ArtistB> artistBList;
    public Artist artist;
    public Enterprise enterprise;
    public List<AnnunciateArtist> annunciateArtistList;
    public List<AnnunciateEnroll> enrollList;

    public List<ArtistB> getArtistBList() {
        return artistBList;
    }

    public void setArtistBList(List<ArtistB> artistBList) {
        this.artistBList = artistBList;
    }
}
