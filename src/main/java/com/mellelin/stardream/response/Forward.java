/*
 * Holds six values behind setter and getter pairs that store and return them unchanged.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class Forward implements Serializable {
    /**
     * The version is pinned at 1 so streams stay readable after fields change.
     */
    private static final long serialVersionUID = 1L;
    /**
     * forwardId and forwardid differ only by case, so setForwardId and setForwardid are distinct
     * methods writing distinct fields; calling the wrong one writes the other value.
     */
    private Integer forwardId;
    private Integer type;
    private Integer forwardid;
    private Integer fromid;
    private Integer fromtype;
    /**
     * The creation time is a raw String with no format check.
     */
    private String creationtime;

    public void setForwardId(Integer value) {
        this.forwardId = value;
    }

    public Integer getForwardId() {
        return this.forwardId;
    }

    public void setType(Integer value) {
        this.type = value;
    }

    public Integer getType() {
        return this.type;
    }

    public void setForwardid(Integer value) {
        this.forwardid = value;
    }

    public Integer getForwardid() {
        return this.forwardid;
    }

    public void setFromid(Integer value) {
        this.fromid = value;
    }

    public Integer getFromid() {
        return this.fromid;
    }

    public void setFromtype(Integer value) {
        this.fromtype = value;
    }

    public Integer getFromtype() {
        return this.fromtype;
    }

    public void setCreationtime(String value) {
        this.creationtime = value;
    }

    public String getCreationtime() {
        return this.creationtime;
    }

}
