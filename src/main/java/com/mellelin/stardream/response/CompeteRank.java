/*
 * Holds five values, each stored and returned unchanged by a setter and getter pair.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class CompeteRank implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer competeRankId;
    private Integer talentid;
    /**
     * topRank is a boxed Integer, so an unset rank reads as null; comparing or sorting by it needs
     * a null check first.
     */
    private Integer topRank;
    private Integer artistid;
    /**
     * The time is a raw String, so ordering by it is textual unless the caller parses it.
     */
    private String ranktime;

    public void setCompeteRankId(Integer value) {
        this.competeRankId = value;
    }

    public Integer getCompeteRankId() {
        return this.competeRankId;
    }

    public void setTalentid(Integer value) {
        this.talentid = value;
    }

    public Integer getTalentid() {
        return this.talentid;
    }

    public void setTopRank(Integer value) {
        this.topRank = value;
    }

    public Integer getTopRank() {
        return this.topRank;
    }

    public void setArtistid(Integer value) {
        this.artistid = value;
    }

    public Integer getArtistid() {
        return this.artistid;
    }

    public void setRanktime(String value) {
        this.ranktime = value;
    }

    public String getRanktime() {
        return this.ranktime;
    }

}
