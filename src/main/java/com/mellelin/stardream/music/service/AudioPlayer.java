/*
 * Keeps one MediaPlayer and a small state machine over it. play(position) resets the player and
 * prepares the chosen song asynchronously, and onPrepared starts it; the play/pause, stop, next
 * and previous calls move the state between idle, preparing, playing and paused. init must run
 * first, because it creates the MediaPlayer and the main-thread Handler that the other methods
 * use. A position in the music list picks the song, wrapped at both ends, and step chooses the
 * next one by the saved play mode. While a song plays, a runnable on the handler reports its
 * position to every listener until a pause removes it.
 */
package com.mellelin.stardream.music.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.enums.PlayModeEnum;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.storage.preference.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 音乐播放器: the app's one player. It plays AppCache's music list in the saved play mode and
 * tells its listeners of every change, and of the progress every 300 ms while playing.
 */
public class AudioPlayer {
    /**
     * IDLE means nothing is loaded. PREPARING means a load is running and the song should start
     * when it ends. PAUSE can also be set before the load ends, which is why the separate prepared
     * flag is needed.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    private static final long TIME_UPDATE = 300L;

    private MediaPlayer mediaPlayer;
    private Handler handler;
    /**
     * The player indexes this list by playPosition, and the list's size can change while the
     * player holds it, which getPlayPosition guards against.
     */
    private final List<Music> musicList = AppCache.get().getLocalMusicList();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private int playPosition;
    private int state = STATE_IDLE;
    /**
     * True once the MediaPlayer has the track ready; only then can it start, seek or tell times.
     */
    private boolean prepared;

    /**
     * The holder class creates the instance on the first call, and JVM class initialisation makes
     * that thread-safe without locking.
     */
    public static AudioPlayer get() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AudioPlayer instance = new AudioPlayer();
    }

    private AudioPlayer() {
    }

    /**
     * Called again each time a screen refills the list; the MediaPlayer is made once.
     */
    public void init(Context context) {
        AppCache.get().init(context);
        if (mediaPlayer != null) {
            return;
        }
        // The main looper makes the progress runnable, and the listener calls it makes, run on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The next song follows the play mode, so SINGLE repeats the same song here.
                next();
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // A pause asked for while preparing keeps the track loaded but silent.
                if (isPreparing()) {
                    startPlayer();
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (OnPlayerEventListener listener : listeners) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Handled here, so a track that cannot play stops instead of going on to the next.
                stopPlayer();
                return true;
            }
        });
    }

    /**
     * Duplicates are ignored, so a screen that registers twice is still told of each event once.
     */
    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Plays the music, adding it at the end of the list when the list does not hold it yet.
     */
    public void addAndPlay(Context context, Music music) {
        init(context);
        // indexOf compares with Music's equals, so an equal Music already in the list is played in
        // place and not added again.
        int position = musicList.indexOf(music);
        if (position < 0) {
            musicList.add(music);
            position = musicList.size() - 1;
        }
        play(position);
    }

    /**
     * The position wraps at both ends. With 5 songs, -1 becomes 4 and 5 becomes 0, which is how
     * prev from the first song and next from the last one go round.
     */
    private void play(int position) {
        if (musicList.isEmpty()) {
            return;
        }
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }
        playPosition = position;
        Music music = getPlayMusic();
        try {
            // Cleared before the reset, so getDuration and getAudioPosition return 0 instead of
            // asking a player that has no track.
            prepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getPath());
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
            for (OnPlayerEventListener listener : listeners) {
                listener.onChange(music);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setDataSource or prepareAsync leaves the player idle, and listeners are not
            // told of the change.
            state = STATE_IDLE;
        }
    }

    /**
     * Preparing cancels the load, playing pauses, paused resumes, and idle loads the current song
     * again from its start.
     */
    public void playPause() {
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            play(getPlayPosition());
        }
    }

    private void startPlayer() {
        if (!isPreparing() && !isPausing()) {
            return;
        }
        if (!prepared) {
            // Starts in onPrepared.
            state = STATE_PREPARING;
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        // Starts the progress ticks; the runnable keeps reposting itself until pausePlayer removes
        // it.
        handler.post(mPublishRunnable);
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerStart();
        }
    }

    /**
     * Also while preparing: the track then stays loaded and paused until playPause.
     */
    public void pausePlayer() {
        if (!isPlaying() && !isPreparing()) {
            return;
        }
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        state = STATE_PAUSE;
        handler.removeCallbacks(mPublishRunnable);
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerPause();
        }
    }

    public void stopPlayer() {
        if (isIdle()) {
            return;
        }
        // Pausing first sends onPlayerPause and stops the progress ticks; the reset then frees the
        // loaded track.
        pausePlayer();
        prepared = false;
        mediaPlayer.reset();
        state = STATE_IDLE;
    }

    public void next() {
        step(1);
    }

    public void prev() {
        step(-1);
    }

    /**
     * The next (1) or previous (-1) song as the play mode says
     */
    private void step(int direction) {
        if (musicList.isEmpty()) {
            return;
        }
        switch (getPlayMode()) {
            case SHUFFLE:
                // Any index can come up, including the current song.
                play(new Random().nextInt(musicList.size()));
                break;
            case SINGLE:
                // Both next and prev replay the current song.
                play(getPlayPosition());
                break;
            case LOOP:
            default:
                play(getPlayPosition() + direction);
                break;
        }
    }

    /**
     * 跳转到指定的时间位置, in milliseconds; only a loaded track can seek.
     */
    public void seekTo(int msec) {
        // onPublish is sent at once, so listeners show the new position even while paused, when no
        // ticks run.
        if (prepared && (isPlaying() || isPausing())) {
            mediaPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : listeners) {
                listener.onPublish(msec);
            }
        }
    }

    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (OnPlayerEventListener listener : listeners) {
                    listener.onPublish(mediaPlayer.getCurrentPosition());
                }
            }
            handler.postDelayed(this, TIME_UPDATE);
        }
    };

    /**
     * The music at the play position; null when the list is empty.
     */
    public Music getPlayMusic() {
        if (musicList.isEmpty()) {
            return null;
        }
        return musicList.get(getPlayPosition());
    }

    /**
     * Back to 0 when the list was refilled with fewer songs.
     */
    public int getPlayPosition() {
        // With playPosition 7 and a list refilled to 5 songs, this returns 0.
        if (playPosition < 0 || playPosition >= musicList.size()) {
            playPosition = 0;
        }
        return playPosition;
    }

    /**
     * 总时长 of the loaded track in milliseconds; 0 before it is prepared.
     */
    public int getDuration() {
        if (prepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public long getAudioPosition() {
        if (prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Matches the saved int against each mode's value(); a value that no mode has gives LOOP.
     */
    private PlayModeEnum getPlayMode() {
        int value = Preferences.getPlayMode();
        for (PlayModeEnum mode : PlayModeEnum.values()) {
            if (mode.value() == value) {
                return mode;
            }
        }
        return PlayModeEnum.LOOP;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }
}
