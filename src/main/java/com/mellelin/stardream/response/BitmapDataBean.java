/*
 * Holds a Bitmap directly and does not implement Serializable, unlike the other beans.
 */
package com.mellelin.stardream.response;

import android.graphics.Bitmap;

/**
 * One picked picture: its uploaded url and the bitmap that the grid shows.
 */
public class BitmapDataBean {

    public String url;
    private Bitmap imgUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Bitmap imgUrl) {
        this.imgUrl = imgUrl;
    }
}
