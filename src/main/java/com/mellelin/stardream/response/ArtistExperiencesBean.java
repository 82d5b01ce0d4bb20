/*
 * Public fields for the experience's date, text and image; the date is kept as an unparsed String.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 演艺经历: one experience of an artist intro.
 */
public class ArtistExperiencesBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String experienceDate;
    public String content;
    public String image;
}
