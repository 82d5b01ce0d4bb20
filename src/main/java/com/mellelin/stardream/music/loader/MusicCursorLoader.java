/*
 * Queries the external media store for audio rows with the ten listed columns, sorted by
 * MediaStore's default audio order. The selection is null, so every audio row comes back, music or
 * not. The IS_MUSIC column is included so the reader can filter.
 */
package com.mellelin.stardream.music.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

/**
 * 本地音乐查询: the audio rows of the media store, with the columns MusicLoaderCallback reads.
 */
public class MusicCursorLoader extends CursorLoader {
    private static final String[] PROJECTION = new String[]{
            AudioColumns._ID,
            AudioColumns.IS_MUSIC,
            AudioColumns.TITLE,
            AudioColumns.ARTIST,
            AudioColumns.ALBUM,
            AudioColumns.ALBUM_ID,
            AudioColumns.DATA,
            AudioColumns.DISPLAY_NAME,
            AudioColumns.SIZE,
            AudioColumns.DURATION
    };

    public MusicCursorLoader(Context context) {
        super(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }
}
