/*
 * Plays one video, whose address comes from the "videoUrl" extra, in a looping VideoView. initView
 * keeps the screen on, requests permissions, loads a snapshot image for the video as a
 * placeholder, and starts playback through a proxy address. Once the player is prepared the
 * placeholder is hidden, and tapping ll_video_xx toggles pause and play, tracked in isPay.
 * onResume calls start again each time the screen returns.
 */
package com.mellelin.stardream.activity;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;

public class VideoViewsActivity extends AfinalActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_video_views;
    }

    @Bind(R.id.videoView)
    VideoView video;
    @Bind(R.id.img_video)
    ImageView img_video;
    @Bind(R.id.ll_video_xx)
    LinearLayout ll_video_xx;
    /**
     * Attached to the VideoView but left invisible, so it never shows its controls.
     */
    private MediaController media = null;
    /**
     * Stays empty when the intent has no extras, and that empty value is still handed to the
     * proxy.
     */
    String videoUrl = "";
    private String videoId = "";
    int total = 0;
    /**
     * True while playback is meant to run: a tap sets it false on pause and true on resume, and
     * completion sets it true.
     */
    boolean isPay = true;
    private Handler handler;
    @Override
    public void initView(View v) {
        try {
            //保持屏幕常亮
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"返回");
        // Asks for all three permissions at once with code 1; playback setup goes on without
        // waiting for the answer.
        getPersimmions();
        media = new MediaController(this);
        media.setVisibility(View.INVISIBLE);
        //监听视频是否加载完毕
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    // The snapshot image covers the view until the player is ready; looping then
                    // restarts the video at its end.
                    img_video.setVisibility(View.GONE);
                    mp.setLooping(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //视频播放结束监听
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPay = true;
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoUrl = bundle.getString("videoUrl");
            //获取屏幕宽度
            WindowManager wm=(WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm=new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // This local shadows the screenWidth field, so the field stays 0 here.
            int screenWidth=dm.widthPixels;
            int h=dm.heightPixels;
            // On a 1080x1920 display the query ends with w_1080,h_1920,m_fast, which sizes the
            // snapshot to the screen.
            ImageLoader.getInstance().displayImage(videoUrl + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_"+screenWidth+",h_"+h+",m_fast", img_video);
        }
        // Runs even without extras, and then plays from an empty address.
        playVideoFromFile();
    }catch (Exception e){
        e.printStackTrace();
    }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after the first initView, so start is called again on top of the call inside
        // playVideoFromFile.
        video.start();
    }

    private void playVideoFromFile() {
        try {
            // 将网络地址变为代理服务器地址
            String proxyUrl = App.getInstance().getProxy(this).getProxyUrl(videoUrl);
            video.setVideoPath(proxyUrl);
            video.setMediaController(media);
            media.setMediaPlayer(video);
            ll_video_xx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current playing state decides the action, so one view both pauses and
                    // resumes.
                    if (video.isPlaying()) {
                        video.pause();
                        isPay = false;
                    } else {
                        video.start();
                        isPay = true;
                    }
                }
            });
            video.start();
            //获取屏幕宽度
            WindowManager wm=(WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm=new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Sets the field, unlike the local variable of the same name in initView.
            screenWidth=dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPersimmions() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        }, 1);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen right away and is reported as handled; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Remains 0 until playVideoFromFile reaches its assignment without an earlier exception.
     */
    int screenWidth = 0;

}
