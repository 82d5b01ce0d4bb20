/*
 * Loads an image URL into an ImageView through Glide, tied to the application context. A
 * placeholder shows while loading and an error image shows on failure. Every overload skips the
 * memory cache and uses DiskCacheStrategy.ALL for the disk cache.
 */
package com.mellelin.stardream.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;

public class GlideUtils {

    // 加载占位符， 加载失败占位符 跳过缓存
    public static void load(String url, ImageView iv, int placeImgResource) {
        // One resource serves as both placeholder and error image.
        RequestOptions options = new RequestOptions().placeholder(placeImgResource)
                .error(placeImgResource)
                .skipMemoryCache(true)    // 跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);  // 缓存策略
        // Binding the request to App.mContext ties it to the application lifecycle rather than to
        // the screen holding the view.
        Glide.with(App.mContext).load(url).apply(options).into(iv);
    }

    // 加载占位符， 加载失败占位符 跳过缓存
    public static void load(String url, ImageView iv, int placeImgResource, int errorResource) {
        // The error image can differ from the placeholder here.
        RequestOptions options = new RequestOptions().placeholder(placeImgResource)
                .error(errorResource)
                .skipMemoryCache(true)    // 跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);  // 缓存策略
        Glide.with(App.mContext).load(url).apply(options).into(iv);
    }

    public static void load(String url, ImageView iv) {
        // A fixed app image serves as both placeholder and error image.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.xxxx_e)  // 加载占位符， 加载失败占位符 跳过缓存
                .error(R.mipmap.xxxx_e)
                .skipMemoryCache(true)    // 跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);  // 缓存策略
        Glide.with(App.mContext).load(url).apply(options).into(iv);
    }
}
