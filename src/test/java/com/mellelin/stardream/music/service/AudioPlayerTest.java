/*
 * Drives the AudioPlayer singleton over Robolectric's ShadowMediaPlayer. Three songs are
 * registered with media info and copied into AppCache's local list. A listener records every
 * onChange and counts the onPlayerStart calls. The test saves a play mode through Preferences just
 * before each next or prev, so it relies on the player reading the mode at each call rather than
 * at init. AudioPlayer and AppCache are process-wide singletons, so their list is reset first.
 */
package com.mellelin.stardream.music.service;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.enums.PlayModeEnum;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.storage.preference.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player as the music screens use it: the list filled in AppCache, a song picked, then next in
 * each play mode, with a listener told of each change and of the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayerTest {

    @Test
    public void playModesChooseTheNextSongAndListenersHearIt() {
        Context context = RuntimeEnvironment.getApplication();
        List<Music> songs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Music music = new Music();
            music.setTitle("song" + i);
            music.setPath("http://music.example/" + i + ".mp3");
            // Without media info for this path, the shadow player could not prepare it. The info
            // sets a 180000 ms duration and a 0 ms preparation delay, so preparation finishes as
            // soon as the main looper runs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()),
                    new ShadowMediaPlayer.MediaInfo(180000, 0));
            songs.add(music);
        }
        // Clearing first drops songs left in the singleton cache, keeping the positions 0..2 that
        // the assertions use.
        AppCache.get().getLocalMusicList().clear();
        AppCache.get().getLocalMusicList().addAll(songs);
        AudioPlayer.get().init(context);
        final List<Music> changes = new ArrayList<>();
        // A one-element array, because the anonymous listener can change only an element of an
        // effectively final local.
        final int[] starts = {0};
        AudioPlayer.get().addOnPlayEventListener(new OnPlayerEventListener() {
            public void onChange(Music music) {
                changes.add(music);
            }

            public void onPlayerStart() {
                starts[0]++;
            }

            public void onPlayerPause() {
            }

            public void onPublish(int progress) {
            }

            public void onBufferingUpdate(int percent) {
            }
        });

        Preferences.savePlayMode(PlayModeEnum.LOOP.value());
        // Starts with the last song (index 2), so the first next in LOOP has to wrap around to
        // index 0.
        AudioPlayer.get().addAndPlay(context, songs.get(2));
        // Running the main looper delivers the prepared callback, which starts playback; only
        // after that do isPlaying and the start count hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals(1, starts[0]);
        assertEquals(180000, AudioPlayer.get().getDuration());

        // LOOP goes on from the last song to the first.
        AudioPlayer.get().next();
        assertSame(songs.get(0), AudioPlayer.get().getPlayMusic());
        AudioPlayer.get().prev();
        assertSame(songs.get(2), AudioPlayer.get().getPlayMusic());

        // SINGLE plays the same song again.
        Preferences.savePlayMode(PlayModeEnum.SINGLE.value());
        AudioPlayer.get().next();
        assertSame(songs.get(2), AudioPlayer.get().getPlayMusic());

        // SHUFFLE stays within the list.
        Preferences.savePlayMode(PlayModeEnum.SHUFFLE.value());
        AudioPlayer.get().next();
        assertTrue(songs.contains(AudioPlayer.get().getPlayMusic()));

        // Five changes: addAndPlay (song 2), next (0), prev (2), next in SINGLE (2) and next in
        // SHUFFLE.
        assertEquals(5, changes.size());
        assertSame(songs.get(2), changes.get(0));
        assertSame(songs.get(0), changes.get(1));

        // A song not in the list is added at its end and played.
        Music other = new Music();
        // This song shares song 0's path but is a new object. The test expects it appended at
        // position 3, so the player must not treat a song with an equal path as one already in the
        // list.
        other.setPath(songs.get(0).getPath());
        AudioPlayer.get().addAndPlay(context, other);
        assertEquals(3, AudioPlayer.get().getPlayPosition());
        assertSame(other, changes.get(5));

        // After stopPlayer the state must be idle, not paused.
        AudioPlayer.get().stopPlayer();
        assertTrue(AudioPlayer.get().isIdle());
    }
}
