/*
 * Holds nine String values, each behind a getter and setter pair that returns exactly what was
 * stored. Even the ids and state are Strings, so nothing is parsed or checked here.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class Likes implements Serializable {
    /**
     * The version is pinned at 1 so serialized streams stay readable after fields are added, with
     * missing ones left null.
     */
    private static final long serialVersionUID = 1L;
    private String likesId;
    private String fromid;
    private String creationtime;
    private String likeid;
    private String liketype;
    private String state;
    private String image;
    private String name;
    private String parentid;

    /**
     * The accessors for parentid, image and name come first and assign their parameter directly;
     * the rest take a parameter named value, with the same effect.
     */
    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLikesId() {
        return this.likesId;
    }

    public void setLikesId(String value) {
        this.likesId = value;
    }

    public String getFromid() {
        return this.fromid;
    }

    public void setFromid(String value) {
        this.fromid = value;
    }

    public String getCreationtime() {
        return this.creationtime;
    }

    public void setCreationtime(String value) {
        this.creationtime = value;
    }

    public String getLikeid() {
        return this.likeid;
    }

    public void setLikeid(String value) {
        this.likeid = value;
    }

    public String getLiketype() {
        return this.liketype;
    }

    public void setLiketype(String value) {
        this.liketype = value;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String value) {
        this.state = value;
    }

}
