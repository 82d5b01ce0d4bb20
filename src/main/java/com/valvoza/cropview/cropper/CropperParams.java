/*
 * Immutable pair of ratio sides read by CropperManager.crop, which uses them only when both are
 * above zero.
 */
package com.valvoza.cropview.cropper;

/**
 * Aspect ratio of the crop, e.g. 16 and 9. A zero on either side keeps the whole picture.
 */
public class CropperParams {

    public final int aspectX;
    public final int aspectY;

    public CropperParams(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }
}
