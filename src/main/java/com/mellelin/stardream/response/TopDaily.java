/*
 * A read-only entry: the title, the creation time as unparsed text, and the image, with getters
 * and no setters.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 今日热点: one entry of the daily hot list.
 */
public class TopDaily implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private String creationtime;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public String getImage() {
        return image;
    }
}
