/*
 * Loads a local song's album art from the media store's album-art content URI, cuts it to a
 * 120-pixel square thumbnail and keeps it in an LRU memory cache keyed by album id, so all songs
 * of one album share one bitmap. init must be called with a Context before loadThumb.
 */
package com.mellelin.stardream.music.utils;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.LruCache;

import com.mellelin.stardream.music.model.Music;

import java.io.InputStream;

/**
 * 专辑封面图片加载器: album art of local songs, kept in memory once loaded.
 */
public class CoverLoader {
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");
    private static final int THUMB_SIZE = 120;

    private Context context;
    /**
     * The limit is in bytes, because sizeOf returns each bitmap's byte count. A 120×120 bitmap at
     * 4 bytes per pixel takes 57,600 of the 4,194,304 bytes, so about 72 such bitmaps fit before
     * the least recently used is dropped.
     */
    private final LruCache<Long, Bitmap> thumbCache = new LruCache<Long, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(Long key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static CoverLoader get() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static CoverLoader instance = new CoverLoader();
    }

    private CoverLoader() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The album art of a local song, scaled to a thumbnail; null when the album has none.
     */
    public Bitmap loadThumb(Music music) {
        Bitmap bitmap = thumbCache.get(music.getAlbumId());
        if (bitmap != null) {
            return bitmap;
        }
        try {
            InputStream is = context.getContentResolver().openInputStream(ContentUris.withAppendedId(ALBUM_ART, music.getAlbumId()));
            Bitmap cover = BitmapFactory.decodeStream(is);
            is.close();
            // An album without art is not cached, so its art is looked up again on every call.
            if (cover == null) {
                return null;
            }
            // extractThumbnail scales the cover and crops its centre to the square, so covers that
            // are not square lose their edges.
            bitmap = ThumbnailUtils.extractThumbnail(cover, THUMB_SIZE, THUMB_SIZE);
            thumbCache.put(music.getAlbumId(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
