/*
 * Plain holder pairing a local image path with its bitmap; it is filled through setters and
 * collected in Bimp.
 */
package com.pelvotia.anlib.utils;

import android.graphics.Bitmap;

/**
 * 选中的一张图片：本地路径与图片
 */
public class ImageItem {

    private String imagePath;
    private Bitmap bitmap;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
