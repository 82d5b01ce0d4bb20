/*
 * initView picks one of two modes from the videoUrl extra. With no extra, the inline player is
 * hidden and the home fragment is placed in fl_video_home. With an extra, the player is wired to a
 * MediaController and starts at once.
 */
package com.mellelin.stardream.video.activity;

import android.view.View;
import android.widget.MediaController;

import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.IVideoView;
import com.pelvotia.anlib.AfinalActivity;

/**
 * 视频首页：承载 HomeVideoFragment（视频与艺人两页）。Intent 带 "videoUrl" 时（如 VCR 列表点开的一条）
 * 只播放这一条视频。
 */
public class VideoHomeActivity extends AfinalActivity {

    @Override
    public void initView(View view) {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        IVideoView videoView = findViewById(R.id.video_home_view);
        if (videoUrl == null) {
            videoView.setVisibility(View.GONE);
            // The check avoids adding a second copy when the activity is recreated, because the
            // fragment manager restores the earlier fragment by itself.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_video_home) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_video_home, new HomeVideoFragment()).commit();
            }
            return;
        }
        MediaController media = new MediaController(this);
        videoView.setMediaController(media);
        media.setMediaPlayer(videoView);
        videoView.setVideoPath(videoUrl);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_home;
    }
}
