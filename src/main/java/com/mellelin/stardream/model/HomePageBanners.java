/*
 * A Serializable holder for one picture address, read and written through getImageURL and
 * setImageURL. It is null until set.
 */
package com.mellelin.stardream.model;

import java.io.Serializable;

/**
 * One banner picture.
 */
public class HomePageBanners implements Serializable {

    private static final long serialVersionUID = 1L;
    private String imageURL;

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
