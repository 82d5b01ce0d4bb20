/*
 * Resolves a gallery image's Uri to a file path by delegating entirely to URIUtils.getPathFromUri.
 */
package com.mellelin.stardream.utils;

import android.content.Context;
import android.net.Uri;

/**
 * 相册图片的真实路径, as URIUtils finds it
 */
public class PhotoRealPathUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        return URIUtils.getPathFromUri(context, uri);
    }
}
