/*
 * A mutable group holder: the parent label's id and title plus its TitlesBean choices, all
 * replaceable through setters. getTitleBeans returns the held list itself, so edits through it
 * change this group.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the label dialog: the parent label and its child choices.
 */
public class TitleBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private List<TitlesBean> titleBeans;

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

    public List<TitlesBean> getTitleBeans() {
        return titleBeans;
    }

    public void setTitleBeans(List<TitlesBean> titleBeans) {
        this.titleBeans = titleBeans;
    }
}
