/*
 * Stand-in for the Aliyun player's com.aliyun.player.AliPlayer, which no registry here serves. It
 * hands the playing on to Android's MediaPlayer and reports its states through the IPlayer
 * listeners: loading begins at prepare and ends when prepared, onPrepared, onRenderingStart when
 * playing first starts, onInfo with the play position every half second while playing,
 * onSeekComplete and onCompletion. A source that cannot be played is logged and stays unprepared.
 */
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.IOException;

public class AliPlayer implements IPlayer {

    private static final String TAG = "AliPlayer";
    private static final int INFO_INTERVAL_MS = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private UrlSource source;
    private SurfaceHolder holder;
    private Surface surface;
    /**
     * Kept and handed back only: nothing in it, such as mClearFrameWhenStop, reaches MediaPlayer,
     * whereas the Aliyun player applies its config.
     */
    private PlayerConfig config = new PlayerConfig();
    private boolean autoPlay;
    private boolean loop;
    private boolean log;
    private boolean prepared;
    private boolean rendered;
    /** Whether to play once prepared: autoPlay, or start() before the player was ready. */
    private boolean playWhenPrepared;

    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private OnLoadingStatusListener loadingStatusListener;
    private OnSeekCompleteListener seekCompleteListener;

    private final Runnable reportPosition = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !prepared || !mediaPlayer.isPlaying()) {
                return;
            }
            if (infoListener != null) {
                InfoBean info = new InfoBean();
                // Only the play position is reported, with no info code and only while playing;
                // the Aliyun player also reports the buffered position and other events through
                // onInfo.
                info.setExtraValue(mediaPlayer.getCurrentPosition());
                infoListener.onInfo(info);
            }
            handler.postDelayed(this, INFO_INTERVAL_MS);
        }
    };

    AliPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    private MediaPlayer player() {
        if (mediaPlayer != null) {
            return mediaPlayer;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                trace("prepared");
                if (loadingStatusListener != null) {
                    loadingStatusListener.onLoadingEnd();
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (playWhenPrepared) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(reportPosition);
                trace("completed");
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only the start and end of buffering are passed on; onLoadingProgress is never
                // called, whereas the Aliyun player reports load percent and speed through it.
                if (loadingStatusListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loadingStatusListener.onLoadingBegin();
                } else if (loadingStatusListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    loadingStatusListener.onLoadingEnd();
                }
                return false;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The error is only logged and no listener hears of it, whereas the Aliyun player
                // reports errors to an error listener.
                Log.e(TAG, "error " + what + "/" + extra + " playing " + (source == null ? null : source.getUri()));
                prepared = false;
                handler.removeCallbacks(reportPosition);
                return true;
            }
        });
        return mediaPlayer;
    }

    private void trace(String state) {
        if (log) {
            Log.d(TAG, state + ": " + (source == null ? null : source.getUri()));
        }
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public void prepare() {
        if (source == null || source.getUri() == null || source.getUri().length() == 0) {
            Log.e(TAG, "prepare: no source");
            return;
        }
        MediaPlayer mp = player();
        handler.removeCallbacks(reportPosition);
        prepared = false;
        rendered = false;
        playWhenPrepared = autoPlay;
        try {
            mp.reset();
            mp.setDataSource(context, Uri.parse(source.getUri()));
            mp.setLooping(loop);
            if (holder != null) {
                mp.setDisplay(holder);
            } else if (surface != null) {
                mp.setSurface(surface);
            }
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingBegin();
            }
            trace("preparing");
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + source.getUri(), e);
            mp.reset();
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingEnd();
            }
        }
    }

    public void start() {
        playWhenPrepared = true;
        if (mediaPlayer == null || !prepared || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        trace("started");
        // Fires as soon as start() first succeeds, before any frame is shown; the Aliyun player
        // calls onRenderingStart once the first frame is drawn.
        if (!rendered) {
            rendered = true;
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        }
        handler.removeCallbacks(reportPosition);
        handler.post(reportPosition);
    }

    public void pause() {
        playWhenPrepared = false;
        handler.removeCallbacks(reportPosition);
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            trace("paused");
        }
    }

    public void stop() {
        playWhenPrepared = false;
        handler.removeCallbacks(reportPosition);
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            mediaPlayer.stop();
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        trace("stopped");
    }

    public void reset() {
        playWhenPrepared = false;
        handler.removeCallbacks(reportPosition);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
    }

    public void release() {
        handler.removeCallbacks(reportPosition);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        trace("released");
    }

    public void seekTo(long position) {
        if (mediaPlayer != null && prepared) {
            // Cut to int milliseconds, as MediaPlayer takes an int; the Aliyun player takes the
            // long as it is.
            mediaPlayer.seekTo((int) position);
        }
    }

    /** The length of the prepared source in milliseconds, 0 while not known. */
    public long getDuration() {
        if (mediaPlayer == null || !prepared) {
            return 0;
        }
        return Math.max(0, mediaPlayer.getDuration());
    }

    public void setDisplay(SurfaceHolder holder) {
        this.holder = holder;
        this.surface = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        this.holder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /** MediaPlayer draws each frame on its surface itself; there is nothing to draw again. */
    public void redraw() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    /** MediaPlayer keeps no cache of its own; the source is streamed each time. */
    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void enableLog(boolean enable) {
        log = enable;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        loadingStatusListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }
}
