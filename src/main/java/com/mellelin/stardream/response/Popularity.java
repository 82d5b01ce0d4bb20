/*
 * Serializable record of three Integer ids, two Integer type codes and a creation string, each
 * behind a plain getter and setter.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class Popularity implements Serializable {
    /**
     * Fixed serialization version for Java serialization.
     */
    private static final long serialVersionUID = 1L;
    /**
     * popularityId and popularityid are two distinct fields that differ only in letter case, each
     * with its own getter and setter, so a call must use the exact case to reach the intended one.
     */
    private Integer popularityId;
    private Integer popularityid;
    private Integer popularitytype;
    private Integer fromid;
    private Integer fromtype;
    /**
     * Creation time as unparsed text.
     */
    private String creationtime;
    public void setPopularityId(Integer popularityId) {
        this.popularityId = popularityId;
    }

    public Integer getPopularityId() {
        return this.popularityId;
    }
    public void setPopularityid(Integer popularityid) {
        this.popularityid = popularityid;
    }

    public Integer getPopularityid() {
        return this.popularityid;
    }
    public void setPopularitytype(Integer popularitytype) {
        this.popularitytype = popularitytype;
    }

    public Integer getPopularitytype() {
        return this.popularitytype;
    }
    public void setFromid(Integer fromid) {
        this.fromid = fromid;
    }

    public Integer getFromid() {
        return this.fromid;
    }
    public void setFromtype(Integer fromtype) {
        this.fromtype = fromtype;
    }

    public Integer getFromtype() {
        return this.fromtype;
    }
    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCreationtime() {
        return this.creationtime;
    }
}
