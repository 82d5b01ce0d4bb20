/*
 * Holds one serializable record mainly in public fields that are read and written directly. Only
 * artistBList also has accessors, and those work on the same field. Nested Enterprise, Artist and
 * list references are stored as given, not copied.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

public class XXAnnunciateBean implements Serializable {

    public String annunciateId;
    public String title;
    public String address;
    public String starttime;
    public String endtime;
    public String applyendtime;

    public String state;
    public String details;

    public String thumbnail;

    public String fromid;
    public String fromtype;
    public long exceed;

    public boolean isAttention;
    /**
     * The explicit false matches the default for boolean fields, so instances start out not
     * joined.
     */
    public boolean isInJoin = false;

    /**
     * 企业实体
     */
    public Enterprise enterprise;

    public List<AnnunciateArtist> annunciateArtistList;
    public List<AnnunciateEnroll> artistList;
    public List<AnnunciateEnroll> enrollList;
    /**
     * 艺人实体
     */
    public Artist artist;

    /**
     * Returns the public artistBList field itself, so this getter and direct field access see the
     * same list.
     */
    public List<ArtistB> getArtistBList() {
        return artistBList;
    }

    public void setArtistBList(List<ArtistB> artistBList) {
        this.artistBList = artistBList;
    }

    public List<ArtistB> artistBList;

    /**
     * 环信ID
     */
    public String easemobId;
    /**
     * 环信密碼
     */
    public String easemobPassword;
    /**
     * 环信名字
     */
    public String easemobName;

}
