/*
 * Read-only show data with getters only. talentShowId is a boxed Long that may be null, starttime
 * is unparsed text, and state is a primitive int that defaults to 0.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 达人秀: one talent show.
 */
public class TalentShow implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long talentShowId;
    private String name;
    private String details;
    private String address;
    private String image;
    private String label;
    private String starttime;
    private int state;

    public Long getTalentShowId() {
        return talentShowId;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getState() {
        return state;
    }
}
