/*
 * Holds one record for an artist awaiting signing, with the owning company id, as a serializable
 * bean. Each field has its own setter and getter that store and return the value unchanged. None
 * of them validates, so any state code or label text is accepted.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class SignArtist implements Serializable {

    /**
     * 待签艺人
     */
    private static final long serialVersionUID = 1L;
    private Integer signArtistId;        //待签艺人主键
    private Integer organid;            //所属公司
    private String artistname;        //艺人姓名
    /**
     * Any Integer is accepted; this class does not define which state codes are valid.
     */
    private Integer state;            //待签状态
    private String artistlabel;        //标签
    private String artistintro;        //简介
    /**
     * The poster value is a String, and this class does not read or check what it refers to.
     */
    private String artistposter;        //海报
    /**
     * The price is kept as text, not a number, so parse it before comparing or summing prices.
     */
    private String artistprice;        //报价
    /**
     * Creation time is text in whatever format it was set with and is never parsed here.
     */
    private String creationtime;        //创建时间

    public void setSignArtistId(Integer signArtistId) {
        this.signArtistId = signArtistId;
    }

    public Integer getSignArtistId() {
        return this.signArtistId;
    }

    public void setOrganid(Integer organid) {
        this.organid = organid;
    }

    public Integer getOrganid() {
        return this.organid;
    }

    public void setArtistname(String artistname) {
        this.artistname = artistname;
    }

    public String getArtistname() {
        return this.artistname;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return this.state;
    }

    public void setArtistlabel(String artistlabel) {
        this.artistlabel = artistlabel;
    }

    public String getArtistlabel() {
        return this.artistlabel;
    }

    public void setArtistintro(String artistintro) {
        this.artistintro = artistintro;
    }

    public String getArtistintro() {
        return this.artistintro;
    }

    public void setArtistposter(String artistposter) {
        this.artistposter = artistposter;
    }

    public String getArtistposter() {
        return this.artistposter;
    }

    public void setArtistprice(String artistprice) {
        this.artistprice = artistprice;
    }

    public String getArtistprice() {
        return this.artistprice;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCreationtime() {
        return this.creationtime;
    }

}
