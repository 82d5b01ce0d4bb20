/*
 * A mutable pair of an id and a display title, both Strings with getters and setters and no
 * checks.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * One choice of the label dialog: the label id and its name.
 */
public class TitlesBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
