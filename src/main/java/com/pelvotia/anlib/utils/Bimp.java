/*
 * Holds the shared, mutable list of currently selected images.
 */
package com.pelvotia.anlib.utils;

import java.util.ArrayList;
import java.util.List;

public class Bimp {

    /**
     * 已选（拍照或相册）的图片
     */
    public static List<ImageItem> tempSelectBitmap = new ArrayList<>();
}
