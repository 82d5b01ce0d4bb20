/*
 * Holds six values behind setter and getter pairs that pass each value through unchanged.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class CrewRecommend implements Serializable {
    /**
     * The explicit version 1 lets serialized forms survive field changes, with any missing field
     * left null.
     */
    private static final long serialVersionUID = 1L;
    private Integer crewRecommendId;
    /**
     * Ids and names are stored separately, so changing one does not update the other; callers must
     * set both together.
     */
    private Integer therecommendid;
    private String therecommendname;
    /**
     * Boxed Integer ids read back null when never set.
     */
    private Integer refereesid;
    private String refereesname;
    /**
     * The time is kept as a String with no format check.
     */
    private String creationtime;

    public void setCrewRecommendId(Integer value) {
        this.crewRecommendId = value;
    }

    public Integer getCrewRecommendId() {
        return this.crewRecommendId;
    }

    public void setTherecommendid(Integer value) {
        this.therecommendid = value;
    }

    public Integer getTherecommendid() {
        return this.therecommendid;
    }

    public void setTherecommendname(String value) {
        this.therecommendname = value;
    }

    public String getTherecommendname() {
        return this.therecommendname;
    }

    public void setRefereesid(Integer value) {
        this.refereesid = value;
    }

    public Integer getRefereesid() {
        return this.refereesid;
    }

    public void setRefereesname(String value) {
        this.refereesname = value;
    }

    public String getRefereesname() {
        return this.refereesname;
    }

    public void setCreationtime(String value) {
        this.creationtime = value;
    }

    public String getCreationtime() {
        return this.creationtime;
    }

}
