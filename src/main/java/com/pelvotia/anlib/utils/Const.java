/*
 * Builds the path of the shared public Pictures directory with a trailing slash, ready for
 * appending file names.
 */
package com.pelvotia.anlib.utils;

import android.os.Environment;

public class Const {

    /**
     * 本地图片目录，以 "/" 结尾
     */
    public static String getUrl() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/";
    }
}
