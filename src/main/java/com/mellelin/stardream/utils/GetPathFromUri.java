/*
 * Resolves a picked video's Uri to a file path by delegating entirely to URIUtils.getPathFromUri.
 */
package com.mellelin.stardream.utils;

import android.content.Context;
import android.net.Uri;

/**
 * 选择的视频的文件路径, as URIUtils finds it
 */
public class GetPathFromUri {

    public static String getPath(Context context, Uri uri) {
        return URIUtils.getPathFromUri(context, uri);
    }
}
