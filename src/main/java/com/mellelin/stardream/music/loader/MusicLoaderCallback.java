/*
 * Scans device audio from the media store through a MusicCursorLoader and delivers the filtered
 * tracks to a ValueCallback. onLoadFinished reads duration and size thresholds from Preferences,
 * skips rows below them, builds a type-0 Music for each kept row and passes the list to the
 * callback. One list object is cleared and refilled on every load, so a receiver that keeps it
 * will see later scans.
 */
package com.mellelin.stardream.music.loader;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Audio.AudioColumns;
import android.webkit.ValueCallback;

import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.storage.preference.Preferences;
import com.mellelin.stardream.music.utils.CoverLoader;
import com.mellelin.stardream.music.utils.ParseUtils;
import com.mellelin.stardream.music.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐扫描
 */
public class MusicLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

    private final Context context;
    private final ValueCallback<List<Music>> callback;
    /**
     * This one list is reused across loads and handed directly to the callback.
     */
    private final List<Music> musicList;

    public MusicLoaderCallback(Context context, ValueCallback<List<Music>> callback) {
        this.context = context;
        this.callback = callback;
        this.musicList = new ArrayList<>();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new MusicCursorLoader(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // With a null cursor the callback is not called and the previous list is left unchanged.
        if (data == null) {
            return;
        }

        // Thresholds are scaled by 1000 and 1024 to compare with millisecond durations and byte
        // sizes. A setting of 30 becomes 30000 ms, and 100 becomes 102400 bytes.
        long filterTime = ParseUtils.parseLong(Preferences.getFilterTime()) * 1000;
        long filterSize = ParseUtils.parseLong(Preferences.getFilterSize()) * 1024;

        musicList.clear();
        int index = 0;
        while (data.moveToNext()) {
            int isMusic = data.getInt(data.getColumnIndex(AudioColumns.IS_MUSIC));
            // Rows not flagged as music are dropped, except on Flyme where the flag is ignored.
            if (!SystemUtils.isFlyme() && isMusic == 0) {
                continue;
            }
            long duration = data.getLong(data.getColumnIndex(AudioColumns.DURATION));
            if (duration < filterTime) {
                continue;
            }
            long size = data.getLong(data.getColumnIndex(AudioColumns.SIZE));
            if (size < filterSize) {
                continue;
            }

            long id = data.getLong(data.getColumnIndex(AudioColumns._ID));
            String title = data.getString(data.getColumnIndex(AudioColumns.TITLE));
            String artist = data.getString(data.getColumnIndex(AudioColumns.ARTIST));
            String album = data.getString(data.getColumnIndex(AudioColumns.ALBUM));
            long albumId = data.getLong(data.getColumnIndex(AudioColumns.ALBUM_ID));
            String path = data.getString(data.getColumnIndex(AudioColumns.DATA));
            String displayName = data.getString(data.getColumnIndex(AudioColumns.DISPLAY_NAME));

            Music music = new Music();
            music.setSongId(id);
            music.setType(0);
            music.setTitle(title);
            music.setArtist(artist);
            music.setAlbum(album);
            music.setAlbumId(albumId);
            music.setDuration(duration);
            music.setPath(path);
            music.setFileName(displayName);
            music.setFileSize(size);

            // index counts only rows that passed the filters, so thumbnails are requested for the
            // first 20 kept tracks.
            if (++index <= 20) { // 加载前20首歌曲的专辑图片
                CoverLoader.get().loadThumb(music);
            }
            musicList.add(music);
        }
        callback.onReceiveValue(musicList);
    }

    /**
     * Nothing is released on reset; the last list stays with any receiver that holds it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
