/*
 * Holds one application record as a serializable bean with nine private fields, each with a setter
 * and getter that store and return the value unchanged. Nothing is validated, derived or copied.
 * Ids and counts are boxed Integer, so each one can be null when it was never set. applytime stays
 * plain text, so no date parsing or ordering happens here.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class TalentApply implements Serializable {

    /**
     * Java serialization rejects a stream whose serialVersionUID differs from this value, so
     * changing it stops earlier serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;
    private Integer talentApplyId;
    private Integer talentid;
    private Integer artistid;
    private Integer state;
    private String applytime;
    private String artistname;
    private Integer fansnum;
    private Integer forwards;
    private Integer popularity;

    public void setTalentApplyId(Integer talentApplyId){
        this.talentApplyId = talentApplyId;
    }

    public Integer getTalentApplyId(){
        return this.talentApplyId;
    }

    public void setTalentid(Integer talentid){
        this.talentid = talentid;
    }

    public Integer getTalentid(){
        return this.talentid;
    }

    public void setArtistid(Integer artistid){
        this.artistid = artistid;
    }

    public Integer getArtistid(){
        return this.artistid;
    }

    public void setState(Integer state){
        this.state = state;
    }

    public Integer getState(){
        return this.state;
    }

    public void setApplytime(String applytime){
        this.applytime = applytime;
    }

    public String getApplytime(){
        return this.applytime;
    }

    public void setArtistname(String artistname){
        this.artistname = artistname;
    }

    public String getArtistname(){
        return this.artistname;
    }

    public void setFansnum(Integer fansnum){
        this.fansnum = fansnum;
    }

    public Integer getFansnum(){
        return this.fansnum;
    }

    public void setForwards(Integer forwards){
        this.forwards = forwards;
    }

    public Integer getForwards(){
        return this.forwards;
    }

    public void setPopularity(Integer popularity){
        this.popularity = popularity;
    }

    public Integer getPopularity(){
        return this.popularity;
    }

}
