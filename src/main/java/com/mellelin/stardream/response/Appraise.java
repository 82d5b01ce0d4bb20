/*
 * Holds one rating, read-only: the writer's name, an image, the text, the creation time and the
 * grade, with getters and no setters.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 评价: one rating with its text, as the comment lists and the barrage show it.
 */
public class Appraise implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fromName;
    private String content;
    private String image;
    private String creationtime;
    /**
     * A boxed Double, so getGrade can return null; unboxing it without a check throws.
     */
    private Double grade;

    public String getFromName() {
        return fromName;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public Double getGrade() {
        return grade;
    }
}
