/*
 * Plays one video in a SurfaceView, shows its artist's header and a paged comment list under it,
 * and offers like, follow, comment and share actions. initView reads videoUrl, personalMusicId and
 * artistid from the intent extras. It then starts initData, which fills music,
 * XMBGlobalData.artist and the header, sets up the comment list that startGetData fills page by
 * page, wires the player callbacks and starts playback with changePlayLocalSource. HTTP callbacks
 * and click handlers share state through fields: the share sheet needs music from initData, the
 * follow button needs profileBean from initArtist, and pos, total, duration and isplay drive the
 * seek bar and time labels. onDestroy stops and releases the player and unregisters the receiver
 * that regToWx registered.
 */
package com.mellelin.stardream.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.CommentAdapter;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.Appraise;
import com.mellelin.stardream.response.PersonalMusicBean;
import com.mellelin.stardream.response.ProfileBean;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.SoftHideKeyBoardUtil;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_screen)
    LinearLayout ll_screen;

    @Override
    public void onClick(View v) {
        // Every tap first plays the alpha_action fade on the touched view and then dispatches on
        // its id. An id without a case, such as ll_message, gets only the fade.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_screen:
                // isSrceen is true at start and while portrait is requested, so the first tap asks
                // for landscape and the next asks for portrait. onConfigurationChanged resizes the
                // video container when the change is delivered.
                if (isSrceen) {
                    isSrceen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    isSrceen = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_forwards:
                // Sharing needs a video and its details. An empty or null videoUrl, or details not
                // loaded yet, make the tap do nothing.
                if (videoUrl != null && videoUrl.length() > 0 && music != null) {
                    // The cover is requested at a fixed 500 x 400 before the share sheet opens, so
                    // the WeChat handlers can use it as a thumbnail. The sheet opens only from the
                    // completion or failure callback, so a cancelled load opens nothing.
                    ImageLoader.getInstance().loadImage(music.getCoverPath()+"?x-oss-process=image/resize,m_fixed,h_400,w_500",new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // A failed load still opens the sheet. bmp keeps its earlier value,
                            // which is null before any success, and the WeChat handlers then fall
                            // back to the launcher icon.
                            wheelViewDialog = createWheelViewDialog();
                            wheelViewDialog.show();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            bmp=(Bitmap) loadedImage;
                            // A fresh sheet is built on every tap and kept in wheelViewDialog,
                            // because the sheet's channel buttons dismiss the dialog through that
                            // field.
                            wheelViewDialog = createWheelViewDialog();
                            wheelViewDialog.show();
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

                }

                break;
            case R.id.ll_love:
                // The liked id is the global XMBGlobalData.replyId. On success submitLikeid
                // reloads the details through initData.
                submitLikeid(XMBGlobalData.replyId);
                break;
        }
    }

    @Bind(R.id.ll_message)
    LinearLayout ll_message;
    @Bind(R.id.ll_body_label)
    LinearLayout ll_body_label;
    @Bind(R.id.ll_love)
    LinearLayout ll_love;
    @Bind(R.id.ll_forwards)
    LinearLayout ll_forwards;
    @Bind(R.id.img_love)
    ImageView img_love;


    private WbShareHandler shareHandler;


    /**
     * Reports one forward of this video after a share button is used, and ignores the response.
     * targetId prefers the artist from the last loaded details (XMBGlobalData.artist, set by
     * initData) and falls back to the artistid extra. fromtype is always 5.
     */
    private void submitForwards() {
        Map<String, String> maps = new HashMap<>();
        maps.put("fromid", XMBGlobalData.tokenBean.getMemberId());
        maps.put("targetId", XMBGlobalData.artist != null ? XMBGlobalData.artist.getArtistid() : artistid);
        maps.put("fromtype", "5");
        httpPosts(maps, "https://api.vocalhub.example/admin/forward/", new HttpCallback() {
            @Override
            public void onSuccess(Object model) {
            }
        });
    }

    /**
     * Posts a like by the current member for id, with liketype taken from the global
     * XMBGlobalData.type. Success re-runs initData, whose callback switches img_love to the
     * highlighted icon when the server reports isLikeMV.
     */
    private void submitLikeid(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("fromid", XMBGlobalData.tokenBean.getMemberId());
        maps.put("fromtype", XMBGlobalData.tokenBean.getMemberType());
        maps.put("liketype", XMBGlobalData.type + "");
        maps.put("likeid", id);
        httpPosts(maps, "https://api.vocalhub.example/admin//likes/", new HttpCallback() {
            @Override
            public void onSuccess(Object model) {
                initData();
            }
        });
    }

    /**
     * Sizes the video container for the orientation now in effect. The metrics are read inside
     * this callback, after the change, so width and height already belong to the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //根据不同的屏幕方向 来设置视频区域的大小
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏：视频区域铺满屏幕
            ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) ll_head_video.getLayoutParams();

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int w = outMetrics.widthPixels;
            int h = outMetrics.heightPixels;

            // Landscape fills the display, e.g. 2340 x 1080 px once a 1080 x 2340 screen is
            // turned.
            linearParams.height = h;
            linearParams.width = w;

            ll_head_video.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            //取视频区域当前的布局参数
            ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) ll_head_video.getLayoutParams();

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            int w = outMetrics.widthPixels;

            // Portrait keeps 16:9 plus 5 px with integer division. For example, with a width of
            // 1080, 1080 / 16 = 67, then 67 * 9 = 603, plus 5 gives 608 px. The width goes back to
            // MATCH_PARENT.
            linearParams.height = w / 16 * 9 + 5;
            linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            ll_head_video.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        }
    }

    /**
     * 播放视频
     *
     * @param urlSource
     */
    private void changePlayLocalSource(String urlSource) {
        /**
         * 设置数据源，以及播放准备
         */
        UrlSource urlSources = new UrlSource();
        // Plays urlSource with an empty title. initView calls it once with the videoUrl extra,
        // which may be empty or null when the extras lack it.
        urlSources.setUri(urlSource);
        urlSources.setTitle("");

        // Autoplay is on, so prepare alone leads to playback, and there is no start() call here.
        aliyunVodPlayer.setAutoPlay(true);
        aliyunVodPlayer.setDataSource(urlSources);
        aliyunVodPlayer.prepare();

    }

    @Bind(R.id.ll_head_video)
    FrameLayout ll_head_video;
    int height = 0;
    /**
     * Starts true, and each ll_screen tap flips it together with the requested orientation.
     */
    private boolean isSrceen = true;

    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.fr_ptr)
            PtrClassicFrameLayout
            ptr;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.videoView)
    SurfaceView video;

    CommentAdapter adapter;
    RefreshLoad refreshLoad;
    private List<Appraise> list;
    /**
     * Replaced by the intent extra in initView. Bundle.getString returns null for a missing key,
     * so this can become null, which is why the share guard checks both null and empty.
     */
    private String videoUrl = "";
    private String personalMusicId = "";
    private String artistid = "";
    /**
     * The comment page that startGetData requests, counted from 1. It is reset to 1 on the first
     * load and on refresh, and raised by one on load-more.
     */
    private int pageIndex = 1;

    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.iv_head)
    ImageView iv_head;

    /**
     * The latest profile from initArtist, or null until one arrives or when the server returns
     * none. attention does nothing while it is null.
     */
    ProfileBean profileBean;

    @Bind(R.id.img_play)
    ImageView img_play;

    /**
     * The whole setup runs inside one try, so an exception at any step is printed and every later
     * step is skipped; for example, listeners set after that step are never attached.
     */
    @Override
    public void initView(View rootView) {
        try {
            // Created first because both delayed hides of ll_p_xx post to it.
            handler = new Handler();
            // Keeps the screen on while this activity's window is visible, for video playback.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            /*****************************微信*********************************************/
            regToWx();
            /*****************************微博*********************************************/
            try {
                // Weibo setup has its own try, so a failure here loses only Weibo sharing instead
                // of aborting the rest of initView through the outer catch.
                shareHandler = new WbShareHandler(this);
                shareHandler.registerApp();
                shareHandler.setProgressColor(0xff33b5e5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Display display = getWindowManager().getDefaultDisplay();
            // The full display size is read once here. createWheelViewDialog sizes the share sheet
            // from w and h, so rotating afterwards does not update them.
            w = display.getWidth();
            h = display.getHeight();

            SoftHideKeyBoardUtil.assistActivity(this);
            // This single player instance serves every player call in this class. It is created
            // before any listener below is attached and is released in onDestroy.
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(mContext);
            Bundle bundle = this.getIntent().getExtras();
            // Without extras the three ids keep their empty-string defaults, and the requests
            // below are sent with empty ids.
            if (bundle != null) {
                videoUrl = bundle.getString("videoUrl");
                personalMusicId = bundle.getString("personalMusicId");
                artistid = bundle.getString("artistid");
            }
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
            ll_screen.setOnClickListener(this);
            ll_message.setOnClickListener(this);
            ll_forwards.setOnClickListener(this);
            ll_love.setOnClickListener(this);
            setBack(this);
            height = this.getWindowManager().getDefaultDisplay().getHeight();

            int width = screenWidth;
            // Uses the same 16:9 plus 5 px rule as portrait in onConfigurationChanged. For
            // example, with a width of 720, 720 / 16 = 45, then 45 * 9 = 405, plus 5 gives 410 px.
            int _H = (width / 16 * 9) + 5;
            LinearLayout.LayoutParams para1;
            para1 = new LinearLayout.LayoutParams(width, _H);//使用linerlayout布局设置宽和高
            ll_head_video.setLayoutParams(para1);

            // The avatar opens MyHomeActivity when artistid is the current member's id and
            // MyHomeActivitys otherwise, passing artistid as "id" in both cases.
            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id", artistid);
                    if (XMBGlobalData.tokenBean.getMemberId().equals(artistid)) {
                        intent.setClass(CommentActivity.this, MyHomeActivity.class);
                    } else {
                        intent.setClass(CommentActivity.this, MyHomeActivitys.class);
                    }

                    startActivity(intent);
                }
            });
            // Requested before the comment list exists. Its callback fills only music, the header
            // and XMBGlobalData.artist, so it does not depend on the list.
            initData();

            /*****************************************评论********************************************/
            list = new ArrayList<>();
            adapter = new CommentAdapter(this, list);
            listView.setAdapter(adapter);
            // RefreshLoad drives the pull-to-refresh frame and the list and calls back into these
            // three methods. Every path that fetches sets pageIndex first and then calls
            // startGetData.
            refreshLoad = new RefreshLoad(this, ptr, rootView, new RefreshLoadListener() {

                @Override
                public void onLoading(boolean loaded) {
                    // A loaded value of true only reveals the list. False is a fresh load: it goes
                    // back to page 1 with ptr hidden.
                    if (loaded) {
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startGetData();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    // When busy is true, no request is sent.
                    if (busy) {
                        //第一次不执行

                    } else {
                        //刷新时，页码变为1
                        pageIndex = 1;
                        startGetData();
                    }

                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (busy) {
                        //第一次不执行

                    } else {
                        // Incremented before the request. A failed load-more steps pageIndex
                        // back, so the next attempt asks for the same page again.
                        pageIndex++;
                        startGetData();
                    }
                }

            }, listView);


            // tv_time serves as the follow button: initArtist sets its text to the follow state,
            // and a tap runs attention.
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    attention();
                }
            });

            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    submitAppraises();
                }
            });
            /*********************************************视频播放*********************************************************/
            video.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The surface is handed to the player when it is created and taken away in
                    // surfaceDestroyed, so the player does not keep a released surface.
                    aliyunVodPlayer.setDisplay(holder);

                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                           int height) {
                    aliyunVodPlayer.redraw();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    aliyunVodPlayer.setDisplay(null);

                }
            });
            // Toggles between pause and play. isplay records the state, and the img_play overlay
            // is shown only while paused. While isplay is false, onInfo stops moving the seek bar
            // and the elapsed-time label.
            img_play_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isplay) {
                        isplay = false;
                        img_play.setVisibility(View.VISIBLE);
                        img_play_status.setImageDrawable(getResources().getDrawable(R.mipmap.icon_076));
                        aliyunVodPlayer.pause();
                    } else {
                        isplay = true;
                        img_play.setVisibility(View.GONE);
                        img_play_status.setImageDrawable(getResources().getDrawable(R.mipmap.xx_stop));
                        aliyunVodPlayer.start();
                    }
                }
            });


            // Hides the control panel ll_p_xx 10 s after setup. The null check covers the runnable
            // firing after the binder has cleared the field.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ll_p_xx != null) {
                            ll_p_xx.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10000);

            // A tap on the video area toggles the panel, and showing it schedules another hide 10
            // s later. When the video is paused, the second block then resumes playback and hides
            // the panel again. For example, paused with the panel hidden, the first block shows
            // the panel, the second hides it and starts the player, so the tap just resumes
            // playback.
            ll_play_xx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ll_p_xx != null) {
                        if (ll_p_xx.getVisibility() == View.VISIBLE) {
                            ll_p_xx.setVisibility(View.GONE);
                        } else {
                            ll_p_xx.setVisibility(View.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ll_p_xx != null) {
                                        ll_p_xx.setVisibility(View.GONE);
                                    }
                                }
                            }, 10000);
                        }

                    }
                    if (!isplay) {
                        isplay = true;
                        if (ll_p_xx != null) {
                            ll_p_xx.setVisibility(View.GONE);
                        }
                        img_play.setVisibility(View.GONE);
                        img_play_status.setImageDrawable(getResources().getDrawable(R.mipmap.xx_stop));
                        aliyunVodPlayer.start();

                    }
                }
            });


            aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });


            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user seek the player. setProgress calls from onInfo report
                    // fromUser as false, so they do not feed back into seekTo.
                    if (fromUser) {

                        aliyunVodPlayer.seekTo(progress);
                        // pos takes the target in ms, so the counted position in onInfo continues
                        // from there.
                        pos = progress;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            CacheConfig cacheConfig = new CacheConfig();
            cacheConfig.mEnable = true;
            // 能够缓存的单个文件最大时长。超过此长度则不缓存
            cacheConfig.mMaxDurationS = 100;
            // 缓存目录的位置
            cacheConfig.mDir = "缓存的文件目录";
            // 缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
            cacheConfig.mMaxSizeMB = 200;

            aliyunVodPlayer.setCacheConfig(cacheConfig);
            //设置循环播放
            aliyunVodPlayer.setLoop(true);
            aliyunVodPlayer.setAutoPlay(true);
            aliyunVodPlayer.setDisplay(video.getHolder());

            /**
             * 设置准备onPrepared回调
             */
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {

                }
            });

            // Playback of the extra's URL starts here. The info, rendering-start and completion
            // listeners below are attached after this call.
            changePlayLocalSource(videoUrl);
            seekbar.setProgress(0);
            // A max of 0 marks the duration as unknown; onInfo sets the real max the first time it
            // sees a duration above 0.
            seekbar.setMax(0);
            // The position is counted, not read from the player. An info event that comes at least
            // 1000 ms of wall time after the last increment adds 1000 to pos, e.g. events every
            // 300 ms raise pos by 1000 about once a second. pos_xx starts at 0, so the first event
            // always counts.
            aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    try {
                        // 每隔一秒进度前进1000毫秒
                        if (System.currentTimeMillis() - pos_xx >= 1000) {
                            pos_xx = System.currentTimeMillis();
                            pos += 1000;
                        }
                        int max = seekbar.getMax();
                        // While max is still 0, any positive pos is reset to 0, so counting in
                        // practice begins once the duration is known. Later, passing max wraps pos
                        // to 0 (e.g. pos 181000 with max 180000) as the player loops.
                        if (pos > max) {
                            pos = 0;
                        }
                        long postion = pos;

                        if (duration > 0) {
                            // The max is set from duration only once, while it is still 0, and
                            // initTotal then writes the end label from the same duration.
                            if (max == 0) {
                                seekbar.setMax((int) duration);
                                //更新时间
                                initTotal();
                            }
                        }
                        if (postion == max) {
                            total = 0;
                        }
                        total = postion;
                        if (isplay) {
                            seekbar.setProgress((int) total);
                        }
                        currPlay = total;
                        // Formats currPlay as two-digit mm:ss. For example, 75000 ms gives m = 75,
                        // which is 1 minute and 15 seconds, shown as "01:15"; 600000 ms gives
                        // "10:00".
                        long m = currPlay / 1000;
                        long call_time_m = m / 60;
                        long call_time_s = m - (call_time_m * 60);
                        if (call_time_s < 0) {
                            call_time_s = 0;
                        }
                        if (call_time_s < 0) {
                            call_time_s = 0;
                        }
                        String call_time_s_3 = "";
                        String call_time_m_3 = "";
                        if (call_time_s <= 9) {
                            call_time_s_3 = "0" + call_time_s;
                        } else {
                            call_time_s_3 = "" + call_time_s;
                        }
                        if (call_time_m <= 9) {
                            call_time_m_3 = "0" + call_time_m;
                        } else {
                            call_time_m_3 = "" + call_time_m;
                        }

                        // Like the seek bar, the elapsed label moves only while playing, so a
                        // paused video keeps the last time shown.
                        if (isplay) {
                            tv_b_date.setText(call_time_m_3 + ":" + call_time_s_3);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            /**
             * 开始播放显示视频的回调
             */
            aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    // The duration is read at the first rendered frame. Until then it is 0, and
                    // onInfo leaves the seek bar max at 0.
                    duration = aliyunVodPlayer.getDuration();
                    img_play.setVisibility(View.GONE);
                    total = 0;
                    img_play_status.setImageDrawable(getResources().getDrawable(R.mipmap.xx_stop));
                }
            });
            aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // total is cleared at completion as well as at rendering start.
                    total = 0;

                }
            });


            // artistid is null only when a bundle exists but its artistid entry is missing or
            // null. The empty-string default still passes this check.
            if (artistid != null) {
                initArtist();
            }
        } catch (Exception e) {

            // Any exception from setup is only printed, and the activity stays open with whatever
            // was set up before it.
            e.printStackTrace();

        }

    }


    /**
     * Writes the end-time label from duration in ms. For example, 185000 gives m = 185, which is 3
     * minutes and 5 seconds; the seconds are padded to "05", and the label reads "3:05" with the
     * minutes printed as counted.
     */
    private void initTotal() {
        try {
            long m = duration / 1000;
            long call_time_m = m / 60;
            long call_time_s = m - (call_time_m * 60);
            if (call_time_s < 0) {
                call_time_s = 0;
            }
            String call_time_s_3 = "";
            String call_time_m_3 = "";
            if (call_time_s <= 9) {
                call_time_s_3 = "0" + call_time_s;
            } else {
                call_time_s_3 = "" + call_time_s;
            }
            if (call_time_m < 9) {
                call_time_m_3 = "0" + call_time_m;
            } else {
                call_time_m_3 = "" + call_time_m;
            }
            tv_e_date.setText(call_time_m + ":" + call_time_s_3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows or unfollows artistid as the current member. Following oneself is refused with a
     * toast before any request. The label flips at once based on profileBean.isAttention, and on
     * success the server's state comes back through initArtist.
     */
    private void attention() {
        try {
            Map<String, String> map = new HashMap<>();
            if (artistid.equals(XMBGlobalData.tokenBean.getMemberId())) {
                ToastUtil.showToast(mContext, "自已不能关注自已!");
                return;
            }
            map.put("fromid", XMBGlobalData.tokenBean.getMemberId());
            map.put("attentid", artistid);
            map.put("fromtype", XMBGlobalData.tokenBean.getMemberType());
            map.put("type", "1");
            // Without a loaded profile the current follow state is unknown, so the tap is ignored.
            if (profileBean == null) return;
            // operateType is 2 (unfollow) when already following, and 1 otherwise.
            if (profileBean.isAttention) {
                map.put("operateType", "2"); //1表示关注,2表示取消关注
                tv_time.setText("+关注");
            } else {
                tv_time.setText("已关注");
                map.put("operateType", "1"); //1表示关注,2表示取消关注
            }
            // On failure the flipped label stays until the next initArtist, for example in
            // onResume.
            httpPosts(map, "https://api.vocalhub.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object model) {
                    initArtist();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on every return to the screen. refreshLoad, which is null if initView failed before
     * creating it, is asked to show loading, and the follow state is read again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (refreshLoad != null) {
                refreshLoad.showLoading();
            }
            initArtist();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads comment page pageIndex for personalMusicId with the global type. Whether the result
     * appends or replaces is decided by refreshLoad.isLoadMore, not by pageIndex.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        //页码
        map.put("page", pageIndex + "");
        map.put("replyId", personalMusicId);
        map.put("type", XMBGlobalData.type);
        httpGet(map, "https://apps.vocalhub.example/api/appraise/getAppraises", new HttpCallback<List<Appraise>>() {
            @Override
            public void onSuccess(List<Appraise> models) {
                // Load-more appends, and anything else replaces. complete then gets true as its
                // first flag when the page held 10 or more items (10 gives true, 7 gives false),
                // and true as its second when the adapter ends up empty.
                if (refreshLoad.isLoadMore()) {
                    adapter.addMore(models);//加载更多
                } else {
                    adapter.refresh(models);
                }
                adapter.notifyDataSetChanged();
                //参数true表示listview显示没有更多按钮，false表示不显示
                //参数true表示显示重新加载按钮，false表示不显示
                refreshLoad.complete(models.size() >= 10, adapter.isEmpty());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more keeps the rows already shown.
                if (refreshLoad.isLoadMore()) {
                    pageIndex--;
                    refreshLoad.showError(msg);
                } else {
                    // A failed first load or refresh empties the adapter, hides the list and shows
                    // the reset state.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });
    }

    /**
     * Loads the artist's profile as seen by the current member and sets the follow label from
     * isAttention. attention calls it again after each follow change.
     */
    private void initArtist() {
        Map<String, String> map = new HashMap<>();
        map.put("artistid", artistid);
        map.put("memberId", XMBGlobalData.tokenBean.getMemberId());
        map.put("memberType", XMBGlobalData.tokenBean.getMemberType());
        httpGet(map, "https://api.vocalhub.example/admin/xprofile/profile", new HttpCallback<ProfileBean>() {
            @Override
            public void onSuccess(ProfileBean model) {
                try {
                    // Stored before the null check, so a null result also clears the profile and
                    // disables attention until the next load.
                    profileBean = model;
                    if (model == null) return;
                    if (model.isAttention) {
                        tv_time.setText("已关注");

                    } else {
                        tv_time.setText("+关注");
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the video's details and fills XMBGlobalData.artist, music (id, title, singer and
     * cover) and the header. The like icon switches to the highlighted one when isLikeMV is true.
     * Any exception inside, including one from a null model, is only printed.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("personalMusicId", personalMusicId);
        map.put("artistid", artistid);
        map.put("type", "6");
        map.put("memberId", XMBGlobalData.tokenBean.getMemberId());
        map.put("memberType", XMBGlobalData.tokenBean.getMemberType());
        httpGet(map, "https://api.vocalhub.example/admin/personalmusic", new HttpCallback<PersonalMusicBean>() {
            @Override
            public void onSuccess(PersonalMusicBean model) {
                try {
                    // submitForwards reads this for the forward's targetId.
                    XMBGlobalData.artist = model.artist;
                    music = new Music();
                    music.setPersonalMusicId(model.personalMusicId);
                    music.setTitle(model.name);
                    music.setArtist(model.singer1);
                    music.setCoverPath(model.coverImage);
                    if (model.isLikeMV) {
                        img_love.setImageDrawable(getResources().getDrawable(R.mipmap.icon_love_high));
                    }
                    if (model.artist != null) {
                        tv_username.setText(model.artist.getNickname());
                        // The labels are cleared first because initData runs again after each like
                        // and would otherwise add them twice.
                        ll_body_label.removeAllViews();
                        ImageLoader.getInstance().displayImage(model.artist.getImage(), iv_head);
                        if (model.artist.getArtistBList() != null) {
                            int size = model.artist.getArtistBList().size();
                            // At most three labels are shown; for example, 5 labels from the
                            // server show the first 3.
                            if (size > 3) {
                                size = 3;
                            }
                            for (int i = 0; i < size; i++) {
                                View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                                TextView tv_lable_title = view.findViewById(R.id.tv_lable_title);
                                if (model.artist.getArtistBList() != null)
                                    tv_lable_title.setText(model.artist.getArtistBList().get(i).artLable);
                                ll_body_label.addView(view);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Created in initView, and stopped and released in onDestroy.
     */
    AliPlayer aliyunVodPlayer;
    long currPlay = 0;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.tv_b_date)
    TextView tv_b_date;
    @Bind(R.id.tv_e_date)
    TextView tv_e_date;

    private Handler handler;
    /**
     * The counted playback position in ms as last written to the seek bar. It is reset to 0 at
     * rendering start and at completion.
     */
    long total = 0;
    /**
     * Starts true because the player is set to autoplay. The play/pause button and the tap on the
     * video area change it.
     */
    boolean isplay = true;

    @Bind(R.id.img_play_status)
    ImageView img_play_status;
    @Bind(R.id.ll_p_xx)
    LinearLayout ll_p_xx;
    @Bind(R.id.ll_play_xx)
    LinearLayout ll_play_xx;
    /**
     * screenWidth sizes the video container in initView, and w and h hold the full display size
     * for the share sheet.
     */
    int screenWidth = 0;
    int w = 0;
    int h = 0;
    /**
     * The position in ms, counted by onInfo and moved by user seeks; the seek bar shows it.
     */
    long pos = 0;
    /**
     * Wall-clock time in ms of the last 1000 ms step in onInfo.
     */
    long pos_xx = 0;
    /**
     * The video length in ms, read from the player at the first rendered frame; it is 0 until
     * then.
     */
    long duration = 0;

    /**
     * Stops and then releases the player; after release it cannot be used, so release comes last
     * of the player calls. The receiver unregistered here is the one regToWx registered during
     * initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        handler.removeCallbacks(null);
        unregisterReceiver(broadcastReceiver);
    }


    /**
     * Posts the trimmed comment text for personalMusicId. The keyboard is hidden first, so it
     * closes even when the text is empty. Empty or whitespace-only text shows a toast and sends
     * nothing.
     */
    private void submitAppraises() {
        Map<String, String> map = new HashMap<>();
        hideKeyboard(edit_content);
        map.put("fromId", XMBGlobalData.tokenBean.getMemberId());
        map.put("fromType", XMBGlobalData.tokenBean.getMemberType());
        map.put("replyId", personalMusicId);
        if (edit_content.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "评论内容不能为空!");
            return;
        }
        map.put("content", edit_content.getText().toString().trim());
        map.put("type", XMBGlobalData.type);
        GlobalData.requestKind = 9;
        httpPosts(map, "https://apps.vocalhub.example/api/appraise/addAppraise", new HttpCallback() {
            @Override
            public void onSuccess(Object model) {
                // On success the input is cleared and the list is refreshed so that the new
                // comment can appear.
                edit_content.setText("");
                refreshLoad.showRefresh();
            }
        });


    }


    Dialog wheelViewDialog;
    Bitmap bmp;
    /**
     * This video as the share sheet names it; set once its details have loaded.
     */
    Music music;

    /**
     * Builds the bottom share sheet, sized to the full display (w x h). Each channel button
     * dismisses the sheet, shares this video, and reports the forward.
     */
    public Dialog createWheelViewDialog() {
        // Built fresh on each share tap with the Dialog style. The button handlers use
        // wheelViewDialog, which the caller sets to this dialog before showing it.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The cast applies before the multiplication. For example, a dp_10 of 27.5 px becomes 27,
        // and 27 * 18 gives 486 px for the share panel's height.
        int dpHeight = (int) getResources().getDimension(R.dimen.dp_10) * 18;
        // The window itself covers w x h and sits at the bottom of the screen.
        lp.height = h;
        lp.width = w;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        lp.height = h;
        lp.width = w;
        window.setAttributes(lp);
        final View view = View.inflate(App.mContext, R.layout.item_share_show, null);
        LinearLayout ll_share = view.findViewById(R.id.ll_share);
        FrameLayout.LayoutParams para1;
        para1 = new FrameLayout.LayoutParams(w, dpHeight);
        ll_share.setLayoutParams(para1);
        final RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);
        // The variable names and the id numbers run in opposite directions: black_share_06 is
        // ll_share01, ll_share05 is ll_share02, ll_share04 is ll_share03, ll_share03 is
        // ll_share04, ll_share02 is ll_share05 and ll_share01 is ll_share06.
        final LinearLayout black_share_06, ll_share05, ll_share04, ll_share03, ll_share02, ll_share01;
        black_share_06 = view.findViewById(R.id.ll_share01);
        ll_share05 = view.findViewById(R.id.ll_share02);
        ll_share04 = view.findViewById(R.id.ll_share03);
        ll_share03 = view.findViewById(R.id.ll_share04);
        ll_share02 = view.findViewById(R.id.ll_share05);
        ll_share01 = view.findViewById(R.id.ll_share06);
        final ImageView img_barcode, img_poster;
        img_barcode = view.findViewById(R.id.img_barcode);
        img_poster = view.findViewById(R.id.img_poster);
        // The poster and the QR code start hidden, and each channel shows or hides them before it
        // acts.
        img_poster.setVisibility(View.INVISIBLE);

        //二维码
        img_barcode.setVisibility(View.INVISIBLE);
        // The QR code, sized by the bar_code dimension, encodes an invite link with the member's
        // id and type rather than the video.
        CreateQRImage cqr = new CreateQRImage();
        int dinmension = (int) getResources().getDimension(R.dimen.bar_code);

        //扫二维码以后需要跳转的界面
        String content;
        content = "http://dev.vocalhub.example/invite?" + "mid" + "=" + XMBGlobalData.tokenBean.getMemberId() + "&mtype" + "=" + XMBGlobalData.tokenBean.getMemberType() + "&op=INVITE";
        Bitmap bitmap = cqr.createQRImage(content, dinmension, dinmension);//把要识别的内容转成二维码图片
        img_barcode.setImageBitmap(bitmap);
        // Shares to a WeChat chat as a web page with the video's title and singer. Like every
        // channel that reports a forward, it calls submitForwards right after sending without
        // waiting for the share's outcome. music is non-null here because the sheet opens only
        // once music is set.
        black_share_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                wheelViewDialog.dismiss();
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.VISIBLE);
                img_barcode.setVisibility(View.VISIBLE);
                //封面未加载时分享应用的icon
                Bitmap bitmap = BitmapFactory.decodeResource(CommentActivity.this.getResources(),
                        R.mipmap.ic_launcher);
                // The downloaded cover is used when there is one; otherwise the launcher icon is
                // the thumbnail.
                if (bmp != null) {
                    bitmap = bmp;
                }

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The thumbnail travels in thumbData as JPEG bytes at quality 80.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                byte[] image = bos.toByteArray();

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "https://share.vocalhub.example/#/mv?id=" + music.getPersonalMusicId() + "&invite=" + App.getMemberId();

                final WXMediaMessage msg = new WXMediaMessage(webpage);

                msg.title = music.getTitle();

                msg.description = music.getArtist() + "";
                msg.thumbData = image;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is "webpage" plus the current time in ms, so two sends get
                // different ids.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneSession sends to a chat, while the next handler uses WXSceneTimeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.userOpenId = "YOUR_WECHAT_OPEN_ID";
                api.sendReq(req);

                submitForwards();
            }
        });

        // Sends the same kind of message as the chat handler, but posts it to the WeChat timeline
        // with a different share link.
        ll_share05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                wheelViewDialog.dismiss();
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.INVISIBLE);
                img_barcode.setVisibility(View.INVISIBLE);
                //封面未加载时分享应用的icon
                Bitmap bitmap = BitmapFactory.decodeResource(CommentActivity.this.getResources(),
                        R.mipmap.ic_launcher);

                if (bmp != null) {
                    bitmap = bmp;
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                byte[] image = bos.toByteArray();

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://h5.vocalhub.example/#/mv?id=" + music.getPersonalMusicId() + "&invite=" + App.getMemberId();

                final WXMediaMessage msg = new WXMediaMessage(webpage);

                msg.title = music.getTitle();

                msg.description = music.getArtist();
                msg.thumbData = image;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.userOpenId = "YOUR_WECHAT_OPEN_ID";
                api.sendReq(req);
                submitForwards();

            }
        });

        // Shares to QQ with the title, the singer and a link. The image goes by URL (the cover
        // resized to 250) rather than from bmp, so a failed cover download does not affect this
        // channel.
        ll_share04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, music.getArtist());
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, music.getTitle());
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://h5.vocalhub.example/#/mv?id=" + music.getPersonalMusicId() + "&invite=" + App.getMemberId());
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, music.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    // Without a Tencent instance no share happens, but the forward is still
                    // reported below.
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQQ(CommentActivity.this, params, qqShareListener);

                    }

                    submitForwards();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Shares to Qzone as image and text, with a loading dialog shown first.
        ll_share03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    wheelViewDialog.dismiss();
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    // qqShareListener closes this loading dialog when the Qzone share is cancelled
                    // or fails; otherwise closing it is left to the base class or the return flow.
                    showLoadingDialog();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE,  music.getTitle());
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, music.getArtist());
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "https://share.vocalhub.example/#/mv?id="+music.getPersonalMusicId()+"&invite="+App.getMemberId());
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    // The resized cover is used when coverPath is non-empty; otherwise a fixed
                    // logo URL fills the image list, so the list is never sent empty.
                    if (music.getCoverPath() !=null&&music.getCoverPath().length() > 0) {
                        imageUrls.add( music.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                    }
                    if (imageUrls.size() > 0) {
                        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    } else {
                        imageUrls.add("https://media.vocalhub.example/logo/500fd70dff14a41ff9150abef76258d.png");
                        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    }
                    // Bit 0 is set on the field, so once any Qzone share has run it stays set for
                    // every later one.
                    mExtarFlag |= 1;
                    params.putInt("cflag", mExtarFlag);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQzone(CommentActivity.this, params, qqShareListener);
                    }
                    submitForwards();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // Shares to Weibo as a web page whose thumbnail is bmp, which is null if no cover has
        // loaded.
        ll_share02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    wheelViewDialog.dismiss();
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    // The singer serves as both the description and the default text.
                    weiboMessage.mediaObject = getWebpageObj(bmp,
                            music.getTitle(),
                            music.getArtist(),
                            "https://share.vocalhub.example/#/mv?id=" + music.getPersonalMusicId() + "&invite=" + App.getMemberId(),
                            music.getArtist()
                    );
                    shareHandler.shareMessage(weiboMessage, false);
                    submitForwards();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // Saves a poster instead of sharing: rel_photo is shown with the poster and QR code, and
        // after 500 ms it is passed to XImageUtils.viewSaveToImage and hidden again. This channel
        // neither dismisses the sheet nor reports a forward.
        ll_share01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    // The 500 ms delay gives the just-shown views time to lay out before rel_photo
                    // is passed on.
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            XImageUtils.viewSaveToImage(rel_photo, "dream");
                            img_poster.setVisibility(View.GONE);
                            img_barcode.setVisibility(View.GONE);
                            rel_photo.setVisibility(View.GONE);
                        }
                    }, 500L);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(Bitmap bmp, String title, String desc, String url, String defaultText) {
        // Builds the Weibo web-page object, with a fresh GUID as identify on each call.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = desc;

        // 设置缩略图
        mediaObject.setThumbImage(bmp);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = defaultText;
        return mediaObject;
    }

    /**
     * Passed to both the QQ and the Qzone share.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            closeLoadingDialog();
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
            closeLoadingDialog();
        }
    };
    /**
     * Extra flags for Qzone shares, sent as "cflag"; bits are only ever added.
     */
    int mExtarFlag = 0;

    public void hideKeyboard(View v) {
        // Hides the soft keyboard for v's window; v supplies only the context and the window
        // token.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comment;
    }


    private String buildTransaction(final String type) {
        // Builds WeChat transaction ids. For example, type "webpage" at time 1700 gives
        // "webpage1700", and a null type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private IWXAPI api;
    BroadcastReceiver broadcastReceiver;

    /**
     * Creates and registers the WeChat API object that the share handlers use. It also registers a
     * receiver that registers the app again on ConstantsAPI.ACTION_REFRESH_WXAPP, and onDestroy
     * unregisters that receiver.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        // 收到微信的刷新广播时重新注册
        registerReceiver(broadcastReceiver, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }
}
