/*
 * Holds one artist requirement of a notice: the skill label's id and name, the requirement text,
 * the sex code, the pay and the state, plus the nested artist and organization.
 * RequirementActivity fills five of these through the setters. state, creationtime, artist and
 * enterprise have no accessors and are read as fields.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * Public fields only; any of them, including artist and enterprise, may be null.
 */
public class AnnunciateArtist implements Serializable {

    /**
     * 邀约艺人id
     */
    public String annunciateArtistId;
    /**
     * 邀约id
     */
    public String annunciateid;
    /**
     * ARTISTLABID
     */
    public String artistlabid;
    /**
     * 要求
     */
    public String requires;
    /**
     * 性别
     */
    public String sex;
    /**
     * Strings with no parsing or checks here.
     */
    public String hire;
    public String state;
    /**
     * Display name of the label whose id sits in artistlabid; RequirementActivity always sets the
     * two together from one Labels entry.
     */
    public String labelStr;
    public String creationtime;

    /**
     * 艺人实体
     */
    public Artist artist;


    /**
     *企业实体
     */

    public Enterprise enterprise;

    // AddAdActivity builds its requirement entries (XMBGlobalData.adBeans) through these.
    public String getAnnunciateArtistId() {
        return annunciateArtistId;
    }

    public void setAnnunciateArtistId(String annunciateArtistId) {
        this.annunciateArtistId = annunciateArtistId;
    }

    public String getAnnunciateid() {
        return annunciateid;
    }

    public void setAnnunciateid(String annunciateid) {
        this.annunciateid = annunciateid;
    }

    public String getArtistlabid() {
        return artistlabid;
    }

    public void setArtistlabid(String artistlabid) {
        this.artistlabid = artistlabid;
    }

    public String getRequires() {
        return requires;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }

    public String getSex() {
        return sex;
    }

    /**
     * RequirementActivity passes "1", "0" or "2"; the setter itself accepts any string unchecked.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHire() {
        return hire;
    }

    public void setHire(String hire) {
        this.hire = hire;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }
}
