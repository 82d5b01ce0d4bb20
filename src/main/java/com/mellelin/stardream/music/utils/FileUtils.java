/*
 * Builds lyric-file paths and a display line for a song's artist and album. getLrcFilePath first
 * looks for a .lrc named like the audio file in the same folder, then for "artist - title.lrc" in
 * the lyric directory that getLrcDir creates when needed.
 */
package com.mellelin.stardream.music.utils;

import android.text.TextUtils;

import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.model.Music;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {
    private static final String LRC = ".lrc";

    /**
     * 歌词目录, ending with "/": the app's own files, so no storage permission is needed.
     */
    public static String getLrcDir() {
        File dir = new File(AppCache.get().getContext().getExternalFilesDir(null), "Lyric");
        // Creates the folder if it is missing; when the folder already exists the call does
        // nothing.
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    /**
     * 本地歌曲的歌词: the .lrc beside the file, else the one in the lyric directory; "" when
     * neither exists.
     */
    public static String getLrcFilePath(Music music) {
        // Only the last extension is cut, and a dot inside a folder name is kept because the
        // pattern excludes "/". So "/music/a.b.mp3" gives "/music/a.b.lrc", and "/my.dir/song"
        // gives "/my.dir/song.lrc".
        String lrcFilePath = music.getPath().replaceAll("\\.[^./]*$", "") + LRC;
        if (!new File(lrcFilePath).exists()) {
            lrcFilePath = getLrcDir() + getLrcFileName(music.getArtist(), music.getTitle());
        }
        return new File(lrcFilePath).exists() ? lrcFilePath : "";
    }

    public static String getLrcFileName(String artist, String title) {
        return artist + " - " + title + LRC;
    }

    /**
     * "歌手 - 专辑", or whichever of the two is known.
     */
    public static String getArtistAndAlbum(String artist, String album) {
        // TextUtils.isEmpty treats null like "". So ("A", null) gives "A", and ("A", "B") gives "A
        // - B".
        if (TextUtils.isEmpty(artist) && TextUtils.isEmpty(album)) {
            return "";
        } else if (!TextUtils.isEmpty(artist) && TextUtils.isEmpty(album)) {
            return artist;
        } else if (TextUtils.isEmpty(artist) && !TextUtils.isEmpty(album)) {
            return album;
        } else {
            return artist + " - " + album;
        }
    }
}
