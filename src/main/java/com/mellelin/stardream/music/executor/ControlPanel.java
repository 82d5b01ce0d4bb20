/*
 * Keeps the play bar in step with AudioPlayer. The constructor finds the bar's views, wires the
 * play and next buttons, and fills the bar from the current music. As an OnPlayerEventListener it
 * then receives track changes, start and pause, progress ticks and buffering. It holds no player
 * state of its own; every value is read back from AudioPlayer.get().
 */
package com.mellelin.stardream.music.executor;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.music.service.OnPlayerEventListener;
import com.mellelin.stardream.music.utils.FileUtils;

/**
 * 底部播放控制栏: shows the playing music in the play bar, with play/pause, next and progress.
 */
public class ControlPanel implements View.OnClickListener, OnPlayerEventListener {
    private TextView tvPlayBarTitle;
    private TextView tvPlayBarArtist;
    private TextView tvPlayBarPlay;
    private TextView tvPlayBarNext;
    private ProgressBar mProgressBar;

    public ControlPanel(View view, Context context) {
        tvPlayBarTitle = view.findViewById(R.id.tv_play_bar_title);
        tvPlayBarArtist = view.findViewById(R.id.tv_play_bar_artist);
        tvPlayBarPlay = view.findViewById(R.id.tv_play_bar_play);
        tvPlayBarNext = view.findViewById(R.id.tv_play_bar_next);
        mProgressBar = view.findViewById(R.id.pb_play_bar);
        tvPlayBarPlay.setOnClickListener(this);
        tvPlayBarNext.setOnClickListener(this);
        // Fills the bar at once. It does nothing when no music is loaded yet.
        onChange(AudioPlayer.get().getPlayMusic());
    }

    @Override
    public void onClick(View v) {
        if (v == tvPlayBarPlay) {
            AudioPlayer.get().playPause();
        } else if (v == tvPlayBarNext) {
            AudioPlayer.get().next();
        }
    }

    @Override
    public void onChange(Music music) {
        // With no track, the bar keeps whatever it showed before.
        if (music == null) {
            return;
        }
        tvPlayBarTitle.setText(music.getTitle());
        tvPlayBarArtist.setText(FileUtils.getArtistAndAlbum(music.getArtist(), music.getAlbum()));
        // Selected means playing, and a track that is still preparing also shows as playing.
        tvPlayBarPlay.setSelected(AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing());
        mProgressBar.setMax(AudioPlayer.get().getDuration());
        // Max and progress are both set here, so the position is measured against the new track's
        // length.
        mProgressBar.setProgress((int) AudioPlayer.get().getAudioPosition());
    }

    @Override
    public void onPlayerStart() {
        tvPlayBarPlay.setSelected(true);
    }

    @Override
    public void onPlayerPause() {
        tvPlayBarPlay.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        // The length is known only once the track is prepared.
        if (mProgressBar.getMax() == 0) {
            mProgressBar.setMax(AudioPlayer.get().getDuration());
        }
        mProgressBar.setProgress(progress);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // The buffered percent is scaled to the bar's max. For example, max 200000 at 25 percent
        // gives a secondary progress of 50000. While max is still 0 the result stays 0.
        mProgressBar.setSecondaryProgress(mProgressBar.getMax() * percent / 100);
    }
}
