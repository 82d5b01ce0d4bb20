/*
 * Records one personal work entry that points to a resource by id and type code, with counters,
 * audit fields and a state; each private field has a getter and setter that pass the value through
 * unchanged.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class PersonalWorks implements Serializable {
    /**
     * Fixed serialization version 1, so Java serialization checks against this value rather than a
     * computed one.
     */
    private static final long serialVersionUID = 1L;
    private Integer personalWorksId;
    private Integer artistid;
    /**
     * resourceid and resourcetype are set independently; no code here checks that they agree.
     */
    private Integer resourceid;
    private Integer resourcetype;
    private Integer worktype;
    /**
     * These counters are boxed Integers that stay null until set, so unboxing one for arithmetic
     * before then throws a NullPointerException.
     */
    private Integer popularity;
    private Integer likes;
    private Integer forwards;
    private Integer appraise;
    /**
     * auditstate and state are separate Integer codes; neither is validated or derived from the
     * other.
     */
    private Integer auditstate;
    /**
     * A String, unlike the Integer codes around it.
     */
    private String aduitor;
    private Integer state;
    private String creationtime;
    public void setPersonalWorksId(Integer personalWorksId) {
        this.personalWorksId = personalWorksId;
    }

    public Integer getPersonalWorksId() {
        return this.personalWorksId;
    }
    public void setArtistid(Integer artistid) {
        this.artistid = artistid;
    }

    public Integer getArtistid() {
        return this.artistid;
    }
    public void setResourceid(Integer resourceid) {
        this.resourceid = resourceid;
    }

    public Integer getResourceid() {
        return this.resourceid;
    }
    public void setResourcetype(Integer resourcetype) {
        this.resourcetype = resourcetype;
    }

    public Integer getResourcetype() {
        return this.resourcetype;
    }
    public void setWorktype(Integer worktype) {
        this.worktype = worktype;
    }

    public Integer getWorktype() {
        return this.worktype;
    }
    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public Integer getPopularity() {
        return this.popularity;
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
    public void setAppraise(Integer appraise) {
        this.appraise = appraise;
    }

    public Integer getAppraise() {
        return this.appraise;
    }
    public void setAuditstate(Integer auditstate) {
        this.auditstate = auditstate;
    }

    public Integer getAuditstate() {
        return this.auditstate;
    }
    public void setAduitor(String aduitor) {
        this.aduitor = aduitor;
    }

    public String getAduitor() {
        return this.aduitor;
    }
    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return this.state;
    }
    /**
     * Stores the time text as given; no format is enforced.
     */
    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCreationtime() {
        return this.creationtime;
    }
}
