/*
 * Shows a remote image in an ImageView through the Universal Image Loader singleton. defaultRes
 * covers loading, an empty url and a failed load. New options are built on every call, with memory
 * and disk caching on, so a repeated url can come from cache.
 */
package com.mellelin.stardream.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载: the picture at url, with defaultRes while it loads and when there is none.
 */
public class ImageLoaders {

    public static void display(Context context, ImageView imageView, String url, int defaultRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
