/*
 * A full-screen player page that mirrors a shared AudioPlayer: it shows the title, a spinning
 * cover, a blurred background, the progress and volume bars, and a two-page pager (the cover with
 * a single-line lyric, then the full lyric), and it sends play, pause, next, previous, seek and
 * play-mode actions back to the player. It registers as the player's event listener in
 * onActivityCreated and removes itself in onDestroy; onChange hands each new track to
 * onChangeImpl, and onPublish moves the progress bar and the lyrics. Per-track like and artist
 * data is fetched by initData into XMBGlobalData.personalMusicBean, which the like, comment, MV
 * and message actions read. The forward button loads a cover thumbnail and then builds a bottom
 * share dialog that sends to WeChat, QQ, Qzone or Weibo, or saves a poster image. Lyrics come from
 * a local file or from a cached download of the lyrics URL.
 */
package com.mellelin.stardream.music.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.CommentActivity;
import com.mellelin.stardream.activity.music.MyMusicActivity;
import com.mellelin.stardream.music.adapter.PlayPagerAdapter;
import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.enums.PlayModeEnum;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.music.service.OnPlayerEventListener;
import com.mellelin.stardream.music.storage.preference.Preferences;
import com.mellelin.stardream.music.utils.FileUtils;
import com.mellelin.stardream.music.utils.SystemUtils;
import com.mellelin.stardream.music.widget.IndicatorLayout;
import com.mellelin.stardream.my.set.EvaluatesActivity;
import com.mellelin.stardream.response.PersonalMusicBean;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.PopupWindowHelper;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.DialogUtils;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.RoundedImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.wcy.lrcview.LrcView;

/**
 * The fragment handles the pager, seek bar, player event and lyric-tap callbacks itself, so this
 * one object is registered as the listener for each of them.
 */
public class MyShopPlayFragment extends BaseFragment implements View.OnClickListener, ViewPager
        .OnPageChangeListener, SeekBar.OnSeekBarChangeListener, OnPlayerEventListener, LrcView
        .OnPlayClickListener {

    ImageView ivPrev, ivNext, ivPlay, ivMode;                   // 上、下、播放、模式
    TextView tvTotalTime, tvCurrentTime;                        // 总时长、当前播放时间
    /**
     * Track length used as the progress bar maximum; 0 means it is not known yet, which makes
     * onPublish ask the player again on its next tick.
     */
    int duration = 0;
    SeekBar sbProgress;                                         // 播放进度
    IndicatorLayout ilIndicator;                                // 指示器
    ViewPager vpPlay;                                           // 中间的 Pager
    private List<View> mViewPagerContent;
    TextView tvTitle;                                           // 标题
    ImageView ivPlayingBg;                                    // 背景
    ImageView img_xxd, img_forward, img_message, img_love;
    LinearLayout llContent;                                     // 整体内容
    RelativeLayout backImg;
    LinearLayout ll_my_music;
    private RoundedImageView xxlogo; // 专辑封面
    private LrcView mLrcViewSingle;                             // 单行歌词
    private LrcView mLrcViewFull;                               // 完整歌词
    private SeekBar sbVolume;                           // 音量
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch on sbProgress; while set, onPublish
     * leaves the bar alone so the thumb does not jump under the user's finger.
     */
    private boolean isDraggingProgress;
    private AudioManager mAudioManager;
    TextView tv_mv;
    private LinearLayout ll_play_type;
    private LinearLayout ll_play_types;
    /**
     * When 1, the back button also finishes the hosting activity after the back press; any other
     * value leaves closing to the activity's own back handling.
     */
    public int op = 0;
    /**
     * Two popups: the first is the music-type menu opened from ll_play_type, the second is the
     * play-mode menu opened from ll_play_types.
     */
    private PopupWindowHelper popupWindowHelper;
    private PopupWindowHelper popupWindowHelpers;
    private LinearLayout ll_music_type01;
    private LinearLayout ll_music_type02;
    private LinearLayout ll_music_type03;
    private LinearLayout ll_music01;
    private LinearLayout ll_music02;
    private LinearLayout ll_music03;

    /**
     * Spin animation for the cover, started only while the player reports isPlaying and cleared
     * otherwise.
     */
    Animation rotate;
    private IWXAPI api;
    ImageView img_play_code;
    /**
     * Created lazily by showLoadingDialog and passed to every POST through httpPosts; it stays
     * null until the first Qzone share calls showLoadingDialog.
     */
    protected Dialog loadingDialog;
    private Tencent mTencent;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play, container, false);
        // One try guards the whole setup, so an exception at any step leaves the fields after it
        // unbound, and the inflated view is still returned.
        try {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());
            //加载动画
            rotate = AnimationUtils.loadAnimation(getContext(), R.anim.ld_rotate);

            // Registers with WeChat and installs the refresh receiver that onDestroyView later
            // unregisters.
            regToWx();
            try {
                // The Weibo handler is set up in its own try, so a failure here does not stop the
                // views below from being bound; the Weibo share button later calls shareMessage on
                // it.
                shareHandler = new WbShareHandler(getActivity());
                shareHandler.registerApp();
                shareHandler.setProgressColor(0xff33b5e5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ivPrev = view.findViewById(R.id.iv_prev);
            ivNext = view.findViewById(R.id.iv_next);
            ivPlay = view.findViewById(R.id.iv_play);
            ivMode = view.findViewById(R.id.iv_mode);
            tvTotalTime = view.findViewById(R.id.tv_total_time);
            tvCurrentTime = view.findViewById(R.id.tv_current_time);
            duration = 0;
            sbProgress = view.findViewById(R.id.sb_progress);
            ilIndicator = view.findViewById(R.id.il_indicator);
            vpPlay = view.findViewById(R.id.vp_play_page);
            tvTitle = view.findViewById(R.id.tv_title);
            ivPlayingBg = view.findViewById(R.id.iv_play_page_bg);
            img_xxd = view.findViewById(R.id.img_xxd);
            llContent = view.findViewById(R.id.ll_content);
            backImg = view.findViewById(R.id.backImg);
            ll_my_music = view.findViewById(R.id.ll_my_music);
            tv_mv = view.findViewById(R.id.tv_mv);
            ll_play_type = view.findViewById(R.id.ll_play_type);
            ll_play_types = view.findViewById(R.id.ll_play_types);
            img_play_code = view.findViewById(R.id.img_play_code);
            img_forward = view.findViewById(R.id.img_forward);
            img_message = view.findViewById(R.id.img_message);
            img_love = view.findViewById(R.id.img_love);
            // The popup contents are inflated without a parent because they are handed to
            // PopupWindowHelper rather than added to this fragment's view tree.
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout
                    .layout_show_my_music_type, null);
            View contentViews = LayoutInflater.from(getContext()).inflate(R.layout
                    .layout_show_my_music_play_type, null);
            ll_music_type01 = contentView.findViewById(R.id.ll_music_type01);
            ll_music_type02 = contentView.findViewById(R.id.ll_music_type02);
            ll_music_type03 = contentView.findViewById(R.id.ll_music_type03);
            ll_music01 = contentViews.findViewById(R.id.ll_music01);
            ll_music02 = contentViews.findViewById(R.id.ll_music02);
            ll_music03 = contentViews.findViewById(R.id.ll_music03);
            popupWindowHelper = new PopupWindowHelper(contentView);
            popupWindowHelper.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {
                }
            });
            try {
                // The three music-type entries do nothing beyond closing the menu.
                ll_music_type01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowHelper.dismiss();
                    }
                });
                ll_music_type02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popupWindowHelper.dismiss();

                    }
                });
                ll_music_type03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popupWindowHelper.dismiss();

                    }
                });
            } catch (Exception exx) {
                exx.printStackTrace();
            }
            popupWindowHelpers = new PopupWindowHelper(contentViews);
            popupWindowHelpers.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {
                }
            });
            try {
                // Each play-mode entry closes the menu, saves its mode through switchPlayMode and
                // swaps the img_play_code icon: SINGLE shows icon_003, LOOP shows icon_m_002 and
                // SHUFFLE shows icon_m_001.
                ll_music01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popupWindowHelpers.dismiss();
                        switchPlayMode(PlayModeEnum.SINGLE);
                        img_play_code.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_003));

                    }
                });
                ll_music02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switchPlayMode(PlayModeEnum.LOOP);

                        popupWindowHelpers.dismiss();
                        img_play_code.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_m_002));


                    }
                });
                ll_music03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popupWindowHelpers.dismiss();

                        img_play_code.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_m_001));

                        switchPlayMode(PlayModeEnum.SHUFFLE);
                    }
                });
            } catch (Exception exx) {
                exx.printStackTrace();
            }
            ll_play_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Anchors the type menu below the tapped view, offset by 10 in each direction.
                    popupWindowHelper.showAsDropDown(v, 10, 10);

                }
            });
            ll_play_types.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        // The play-mode menu uses showAsPopUp instead, and a failure to show it is
                        // only logged.
                        popupWindowHelpers.showAsPopUp(v, 10, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Fetches the like state for the track that is already loaded when the page opens;
            // string concatenation turns the numeric id into the request value.
            initData(AudioPlayer.get().getPlayMusic().getPersonalMusicId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViewPager must run before anything below, because it creates xxlogo, the lyric
        // views, sbVolume and mViewPagerContent, which the following calls use.
        initViewPager();
        // Screen size is cached in w and h for createWheelViewDialog, which sizes the share
        // dialog's window to it.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();
        // One indicator dot per pager page, two here.
        ilIndicator.create(mViewPagerContent.size());
        initPlayMode();
        // Draws the current track at once instead of waiting for the next onChange; the listener
        // is registered only after the views are filled.
        onChangeImpl(AudioPlayer.get().getPlayMusic());

        AudioPlayer.get().addOnPlayEventListener(this);
    }

    /**
     * 音量变化监听
     */
    private BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            sbVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // 监听音量变化
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        // Placeholder shown while the cover loads, and again whenever loading fails or is
        // cancelled.
        final Drawable dw = getResources().getDrawable(
                R.mipmap.my_bg_music);

        try {
            String path = AudioPlayer.get().getPlayMusic().getCoverPath();
            // The cover URL gets an image-processing query asking for a circular crop, to match
            // the oval cover view.
            ImageLoader.getInstance().loadImage(path + "?x-oss-process=image/circle,r_800",
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            xxlogo.setImageDrawable(dw);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            xxlogo.setImageDrawable(dw);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap
                                loadedBitmap) {
                            xxlogo.setImageBitmap(loadedBitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            xxlogo.setImageDrawable(dw);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered on each resume and unregistered in onDestroy.
        getContext().registerReceiver(mVolumeReceiver, filter);

        try {
            // The MV entry is shown only when the track's mv string has non-blank text; a null mv
            // throws, and the catch leaves the visibility as it was.
            if (AudioPlayer.get().getPlayMusic().getMv().trim().length() > 0) {
                tv_mv.setVisibility(View.VISIBLE);
            } else {
                tv_mv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        // All clickable controls go to this fragment's onClick, both seek bars to the SeekBar
        // callbacks and the pager to onPageSelected. sbVolume is assigned only in initViewPager,
        // so registering on it needs that to have run first; if it has not, the catch swallows the
        // failure and the pager listener is skipped too.
        try {
            ivMode.setOnClickListener(this);
            ivPlay.setOnClickListener(this);
            ivPrev.setOnClickListener(this);
            ivNext.setOnClickListener(this);
            backImg.setOnClickListener(this);
            tv_mv.setOnClickListener(this);
            img_forward.setOnClickListener(this);
            img_love.setOnClickListener(this);
            img_message.setOnClickListener(this);
            ll_my_music.setOnClickListener(this);
            sbProgress.setOnSeekBarChangeListener(this);
            sbVolume.setOnSeekBarChangeListener(this);
            vpPlay.addOnPageChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 初始化歌词和唱片的ViewPage
     */
    private void initViewPager() {
        // Page 0 holds the cover with the single-line lyric and page 1 the full lyric with the
        // volume bar; both are inflated without a parent because they are handed to
        // PlayPagerAdapter.
        View coverView = LayoutInflater.from(getContext()).inflate(R.layout
                .fragment_play_page_cover,
                null);
        View lrcView = LayoutInflater.from(getContext()).inflate(R.layout
                .fragment_play_page_lrc, null);

        xxlogo = coverView.findViewById(R.id.xxlogo);
        mLrcViewSingle = coverView.findViewById(R.id.lrc_view_single);
        mLrcViewFull = lrcView.findViewById(R.id.lrc_view_full);
        sbVolume = lrcView.findViewById(R.id.sb_volume);

        // Matches the spin to the player's state when the pager is created; later changes arrive
        // through onPlayerStart and onPlayerPause.
        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();
        }

        // Tapping a line in the full lyric view lands in onPlayClick.
        mLrcViewFull.setOnPlayClickListener(this);
        initVolume();

        mViewPagerContent = new ArrayList<>(2);
        mViewPagerContent.add(coverView);
        mViewPagerContent.add(lrcView);

        vpPlay.setAdapter(new PlayPagerAdapter(mViewPagerContent));
    }

    /**
     * The slider uses the stream's own scale, so a maximum of 15 gives steps 0 to 15, and its
     * progress can be passed to setStreamVolume unchanged.
     */
    private void initVolume() {
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        sbVolume.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private void initPlayMode() {
        // The saved mode value is used directly as the ImageView level, so ivMode's drawable can
        // show a separate state for each mode value.
        int mode = Preferences.getPlayMode();
        ivMode.setImageLevel(mode);
    }

    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        ivPlay.setSelected(true);
        final Drawable dw = getResources().getDrawable(
                R.mipmap.my_bg_music);

        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();
        }
    }

    @Override
    public void onPlayerPause() {
        ivPlay.setSelected(false);
        if (AudioPlayer.get().isPlaying()) {
            //开始动画
            xxlogo.startAnimation(rotate); //动画开始
        } else {
            xxlogo.clearAnimation();  //停止动画
        }
    }

    @Override
    public void onPublish(int progress) {
        try {
            if (!isDraggingProgress) {
                if (duration == 0) {
                    duration = AudioPlayer.get().getDuration();
                    sbProgress.setMax(duration);
                    tvTotalTime.setText(formatTime(duration));
                }
                sbProgress.setProgress(progress);
            }

            if (mLrcViewSingle.hasLrc()) {
                mLrcViewSingle.updateTime(progress);
                mLrcViewFull.updateTime(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBufferingUpdate(int percent) {
        try {
            if (sbProgress != null) {
                sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backImg:
                    onBackPressed();
                    // op == 1 means the host should also close after the back press.
                    if (op == 1) {
                        getActivity().finish();
                    }
                    break;
                case R.id.iv_play:
                    play();
                    break;
                case R.id.iv_next:
                    next();
                    break;
                case R.id.iv_prev:
                    prev();
                    break;
                case R.id.tv_mv:
                    // Playback is paused before the comment screen opens, and the screen gets the
                    // mv URL and ids from the current track and the cached personalMusicBean.
                    AudioPlayer.get().pausePlayer();
                    Intent intent_1 = new Intent();
                    intent_1.putExtra("videoUrl", AudioPlayer.get().getPlayMusic().getMv());
                    intent_1.putExtra("personalMusicId", "" + XMBGlobalData.personalMusicBean.getPersonalMusicId());
                    intent_1.putExtra("artistid", "" + XMBGlobalData.personalMusicBean.getArtistid());
                    XMBGlobalData.type = "6";
                    XMBGlobalData.replyId = AudioPlayer.get().getPlayMusic().getPersonalMusicId() + "";

                    intent_1.setClass(getContext(), CommentActivity.class);
                    startActivity(intent_1);
                    break;

                case R.id.img_forward:
                    try {
                        // The share dialog is built only after the resized cover thumbnail
                        // finishes loading or fails. On success, bmp becomes the thumbnail for the
                        // WeChat and Weibo shares; on failure, bmp keeps whatever it held, so
                        // WeChat falls back to the launcher icon only when no cover has loaded
                        // yet. A cancelled load shows no dialog.
                        Music music = AudioPlayer.get().getPlayMusic();
                        String path = music.getCoverPath();
                        ImageLoader.getInstance().loadImage(path + "?x-oss-process=image/resize,m_fixed,h_400,w_500",
                                new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                        wheelViewDialog = createWheelViewDialog();
                                        wheelViewDialog.show();
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {

                                        bmp = loadedBitmap;
                                        wheelViewDialog = createWheelViewDialog();
                                        wheelViewDialog.show();
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.img_message:
                    // Same global handoff as the MV case, with type "5" and the server's personal
                    // music id, before EvaluatesActivity starts.
                    XMBGlobalData.type = "5";
                    XMBGlobalData.replyId = XMBGlobalData.personalMusicBean.getPersonalMusicId() + "";
                    Intent intent = new Intent();
                    if (XMBGlobalData.personalMusicBean != null) {
                        intent.putExtra("artistId", XMBGlobalData.personalMusicBean.getArtistid());
                    }
                    intent.setClass(getContext(), EvaluatesActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_love:
                    // The icon turns highlighted at once; when submitLikeid succeeds, initData
                    // reloads the like state from the server, and that may set the icon back.
                    img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_high));
                    submitLikeid();
                    break;
                case R.id.ll_my_music:
                    // The current track is stored globally before anything is cleared. Opening the
                    // artist's list then wipes the stored music table and the cached local list
                    // and stops playback, and finally passes the artist id to MyMusicActivity.
                    XMBGlobalData.xxmusics = AudioPlayer.get().getPlayMusic();
                    if (AudioPlayer.get().getPlayMusic() != null) {
                        if (AudioPlayer.get().getPlayMusic().getArtistid() != null && AudioPlayer.get().getPlayMusic().getArtistid().length() != 0) {

                            App.getDaoInstant().getMusicDao().deleteAll();

                            AppCache.get().getLocalMusicList().clear();
                            AudioPlayer.get().stopPlayer();
                            Intent intent1 = new Intent();
                            intent1.putExtra("artistId", AudioPlayer.get().getPlayMusic().getArtistid());
                            intent1.setClass(getContext(), MyMusicActivity.class);
                            startActivity(intent1);
                        } else {
                            ToastUtil.showToast(getContext(), "艺人信息不存在！");
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "艺人信息不存在!");
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * POSTs a like of type 5 for the cached personal music id; on success it calls initData again
     * so the icon shows the server's state. Only Resources.NotFoundException is caught here, so
     * other exceptions go back to onClick, whose catch logs them.
     */
    private void submitLikeid() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("fromid", App.getMemberId());
            map.put("fromtype", App.getMemberType());
            map.put("liketype", "5");
            map.put("type", "5");
            map.put("likeid", XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");

            // If the cached data already marks the track as liked, the icon is set to highlighted
            // again.
            if (XMBGlobalData.personalMusicBean.getIsLike()) {
                img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_high));
            }
            httpPosts(map, "https://api.example/admin//likes/", new HttpCallback() {
                @Override
                public void onSuccess(Object response) {

                    initData(XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");

                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * GETs the track details for the given id and the current member, converts them with addMusic
     * and caches the result globally, where the like, comment, MV and message actions read it. The
     * love icon follows the response's isLike flag: highlighted when true, the plain icon
     * otherwise.
     */
    private void initData(String personalMusicId) {
        Map<String, String> map = new HashMap<>();

        try {

            map.put("personalMusicId", personalMusicId);
            map.put("memberId", App.getMemberId());
            map.put("type", "5");
            // artistId is taken from the track the player holds, not derived from the id argument.
            map.put("artistId", AudioPlayer.get().getPlayMusic().getArtistid());
            map.put("memberType", App.getMemberType());
            Http.get(getContext(), map, "https://api.example/admin/personalmusic", new HttpCallback<PersonalMusicBean>() {
                @Override
                public void onSuccess(PersonalMusicBean personalMusicBean) {
                    XMBGlobalData.personalMusicBean = addMusic(personalMusicBean);

                    if (personalMusicBean.isLike) {
                        img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_high));
                    } else {
                        img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_xx));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a share to the server with fromtype 4 and the playing artist as the target; the
     * reply is ignored. The WeChat, Moments, QQ and Qzone buttons call it, while the Weibo and
     * save buttons do not.
     */
    private void submitForwards() {
        Map<String, String> map = new HashMap<>();

        try {

            map.put("fromid", App.getMemberId());
            map.put("targetId", AudioPlayer.get().getPlayMusic().getArtistid());
            map.put("fromtype", "4");
            httpPosts(map, "https://api.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object response) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * post 请求
     */
    public void httpPosts(Map params, String path, HttpCallback httpCallback) {
        // Passes the host activity and the current loadingDialog to Http.post; the dialog is null
        // until showLoadingDialog has run once.
        Http.post(getActivity(), params, path, httpCallback, loadingDialog);
    }

    /**
     * 显示加载进度条
     */
    protected void showLoadingDialog() {
        // Creates the dialog once and reuses it on later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getContext(), true, true);
        }
        loadingDialog.show();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Moves the indicator dot to the page the user swiped to.
        ilIndicator.setCurrent(position);
    }

    /**
     * Position at which tvCurrentTime was last rewritten; onChangeImpl resets it to 0 for each new
     * track.
     */
    private int mLastProgress;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The time label is rewritten only after the bar moves at least a second away from
        // mLastProgress, in either direction: from 4800, a change to 5400 is skipped (600 apart),
        // but 5900 (1100 apart) updates it. This applies to user drags and to onPublish updates
        // alike.
        if (seekBar == sbProgress) {
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                tvCurrentTime.setText(formatTime(progress));
                mLastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks a drag on the progress bar so that onPublish stops moving it.
        if (seekBar == sbProgress) {
            isDraggingProgress = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When the progress bar is released, the position goes to the player only if a track is
        // playing or paused; otherwise the bar snaps back to 0. The lyric views are moved at once
        // rather than on the next onPublish. For the volume bar, the released value is written to
        // STREAM_MUSIC with no sound or vibration.
        try {
            if (seekBar == sbProgress) {
                isDraggingProgress = false;
                if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                    int progress = seekBar.getProgress();
                    AudioPlayer.get().seekTo(progress);

                    if (mLrcViewSingle.hasLrc()) {
                        mLrcViewSingle.updateTime(progress);
                        mLrcViewFull.updateTime(progress);
                    }
                } else {
                    seekBar.setProgress(0);
                }
            } else if (seekBar == sbVolume) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(),
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onPlayClick(long time) {
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
            AudioPlayer.get().seekTo((int) time);
            if (AudioPlayer.get().isPausing()) {
                AudioPlayer.get().playPause();
            }
            return true;
        }
        return false;
    }

    /**
     * 改变 title、封面、背景、进度
     */
    private void onChangeImpl(Music music) {
        // A null track leaves every view as it was.
        if (music == null) {
            return;
        }
        try {
            tvTitle.setText(music.getTitle());
            // The bar starts from the player's current position, so reopening the page mid-track
            // shows where playback actually is; buffering is cleared until the next
            // onBufferingUpdate.
            sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
            sbProgress.setSecondaryProgress(0);
            // Duration can still be 0 if the player has not prepared; onPublish then fills it in
            // on its first tick.
            duration = AudioPlayer.get().getDuration();
            sbProgress.setMax(duration);
            mLastProgress = 0;
            tvCurrentTime.setText(R.string.play_time_start);
            if (duration == 0) {
                duration = AudioPlayer.get().getDuration();
            }
            tvTotalTime.setText(formatTime(duration));
            // The default background shows first, and the blurred cover replaces it only when its
            // load completes, so a failed load leaves the default.
            ivPlayingBg.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.my_bg_music));
            // The blur is requested from the image server through the query suffix rather than
            // computed on the device.
            ImageLoader.getInstance().loadImage(music.getCoverPath() + "?x-oss-process=image/blur,r_40,s_40",
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason
                                failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap
                                loadedBitmap) {
                            ivPlayingBg.setImageBitmap(loadedBitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
            // Cover first, then lyrics and MV visibility, then the server fetch for the like
            // state.
            setCoverAndBg(music);
            setLrc(music);
            initData(music.getPersonalMusicId() + "");

            // The play button is selected while the player is playing or preparing. This method
            // only ever clears the spin; starting it is left to onPlayerStart and initViewPager.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
                ivPlay.setSelected(true);
                if (!AudioPlayer.get().isPlaying()) {
                    xxlogo.clearAnimation();
                }

            } else {
                ivPlay.setSelected(false);
                if (!AudioPlayer.get().isPlaying()) {
                    xxlogo.clearAnimation();
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Copies the server bean into a Music. Type 1 marks the track as not local, which sends setLrc
     * to the download branch. Artist id, nickname, image, attention and like flags are copied only
     * when the bean has an artist object. Any exception returns null, and initData stores that
     * null globally.
     */
    public Music addMusic(PersonalMusicBean personalMusicBean) {
        try {
            Music music = new Music();
            music.setArtist(personalMusicBean.singer1);
            music.setType(1);
            music.setId(personalMusicBean.personalMusicId);
            music.setPersonalMusicId(personalMusicBean.personalMusicId);
            music.setMv(personalMusicBean.mv);
            if (personalMusicBean.artist != null) {
                music.setArtistid(personalMusicBean.artist.getArtistid());
                music.setNickname(personalMusicBean.artist.getNickname());
                music.setImage(personalMusicBean.artist.getImage());
                music.setIsAttention(personalMusicBean.artist.isAttention());
                music.setIsLike(personalMusicBean.artist.isLike());
            }
            music.setTitle(personalMusicBean.name);
            music.setPath(personalMusicBean.music);
            music.setCoverPath(personalMusicBean.coverImage);
            music.setLyrics(personalMusicBean.lyrics);
            return music;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void play() {
        AudioPlayer.get().playPause();
    }

    private void next() {
        AudioPlayer.get().next();
    }

    private void prev() {
        AudioPlayer.get().prev();
    }

    /**
     * Stores the chosen mode's value, then redraws ivMode from the saved preference, so the icon
     * shows what was stored.
     */
    private void switchPlayMode(PlayModeEnum mode) {

        switch (mode) {
            case LOOP:
                mode = PlayModeEnum.LOOP;
                break;
            case SHUFFLE:
                mode = PlayModeEnum.SHUFFLE;
                break;
            case SINGLE:
                mode = PlayModeEnum.SINGLE;
                break;
        }
        Preferences.savePlayMode(mode.value());
        initPlayMode();
    }

    private void onBackPressed() {
        // Passes the press to the activity and disables the back button for 300 ms, so a quick
        // double tap cannot fire a second back press in that window.
        getActivity().onBackPressed();
        backImg.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backImg.setEnabled(true);
            }
        }, 300);
    }

    /**
     * Last track drawn by setCoverAndBg.
     */
    Music musics;
    /**
     * Cover thumbnail from the forward flow, used by the WeChat and Weibo shares; null until one
     * load has completed.
     */
    Bitmap bmp;

    /**
     * Loads the circular-crop cover into the oval xxlogo, showing the default drawable while
     * loading and when the load fails or is cancelled.
     */
    private void setCoverAndBg(Music music) {
        musics = music;
        String path = music.getCoverPath();
        music.getIsLike();
        final Drawable dw = getResources().getDrawable(
                R.mipmap.my_bg_music);

        xxlogo.setOval(true);
        ImageLoader.getInstance().loadImage(path + "?x-oss-process=image/circle,r_800",
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        xxlogo.setImageDrawable(dw);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason
                            failReason) {
                        xxlogo.setImageDrawable(dw);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap
                            loadedBitmap) {
                        xxlogo.setImageBitmap(loadedBitmap);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        xxlogo.setImageDrawable(dw);
                    }
                });

    }

    private Bitmap blur(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(getContext());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output1 = Allocation.createFromBitmap(rs, output);
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output1);
        output1.copyTo(output);
        rs.destroy();
        return output;
    }

    /**
     * First sets MV visibility and hides the entry if reading mv throws. Then it picks lyrics:
     * with no lyrics string, an empty path goes to both views; type 0 (local) loads the file
     * FileUtils finds, if any; any other type loads the file cached under getLrcDir by artist and
     * music id, downloading it from the lyrics URL first when it is absent.
     */
    private void setLrc(Music music) {
        try {
            // The MV check reads the player's current track, not the music argument.
            if (AudioPlayer.get().getPlayMusic().getMv().trim().length() > 0) {
                tv_mv.setVisibility(View.VISIBLE);
            } else {
                tv_mv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tv_mv.setVisibility(View.GONE);
            e.printStackTrace();
        }
        if (music.getLyrics() == null || music.getLyrics().length() == 0) {
            loadLrc("");
        } else {
            // 本地音乐
            if (music.getType() == 0) {
                String lrcPath = FileUtils.getLrcFilePath(music);
                if (!TextUtils.isEmpty(lrcPath)) {
                    loadLrc(lrcPath);
                }
            } else {

                String fileName = FileUtils.getLrcDir() + FileUtils.getLrcFileName(music.getArtistid(), music.getPersonalMusicId() + "");
                // The cached file lets later plays of the same track skip the network.
                File lrcDownFile = new File(fileName);
                if (lrcDownFile.exists()) {
                    loadLrc(fileName);
                } else {
                    if (music.getLyrics() != null && music.getLyrics().length() > 0) {
                        String lyricsUrl = music.getLyrics();
                        downFile(lyricsUrl, fileName, getContext());
                    }
                }
            }
        }


    }


    /**
     * Starts an asynchronous download of the lyrics URL to fileName and forces a fresh fetch; only
     * the completed callback loads the file into the lyric views, so on an error the views stay as
     * they were.
     */
    public void downFile(String Urls, final String fileName, Context context) {
        // FileDownloader needs setup with a context before getImpl is used.
        FileDownloader.setup(context);
        FileDownloader.getImpl().create(Urls).setPath(fileName).setForceReDownload(true).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                loadLrc(fileName);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    /**
     * 从字符串中获取数据流
     */
    public static InputStream str2InputStream(String sInputString) {
        return new ByteArrayInputStream(sInputString.getBytes());
    }


    /**
     * Both lyric views load the same file, so the single-line and full views stay in step.
     */
    private void loadLrc(String path) {
        File file = new File(path);
        mLrcViewSingle.loadLrc(file);
        mLrcViewFull.loadLrc(file);
    }

    private void setLrcLabel(String label) {
        mLrcViewSingle.setLabel(label);
        mLrcViewFull.setLabel(label);
    }

    /**
     * Formats a position with the pattern mm:ss through SystemUtils, for both the current-time and
     * total-time labels.
     */
    private String formatTime(long time) {
        return SystemUtils.formatTime("mm:ss", time);
    }


    @Override
    public void onDestroy() {
        // Undoes the receiver registration from onResume and the player listener added in
        // onActivityCreated.
        getContext().unregisterReceiver(mVolumeReceiver);
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDestroy();
    }

    /**
     * WeChat application id, used both when the API is created and when it is registered again on
     * refresh.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Created in regToWx and released in onDestroyView; it is set to null once released, so a
     * later onDestroyView skips it.
     */
    private BroadcastReceiver mWxRefreshReceiver;

    @Override
    public void onDestroyView() {
        if (mWxRefreshReceiver != null) {
            getContext().unregisterReceiver(mWxRefreshReceiver);
            mWxRefreshReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Creates the WeChat API with signature checking on (the true argument), registers the app,
     * and registers it again whenever WeChat broadcasts its refresh action.
     */
    private void regToWx() {
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);

            // 将应用的appId注册到微信
            api.registerApp(APP_ID);

            // 收到微信刷新广播时重新注册
            mWxRefreshReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    api.registerApp(APP_ID);
                }
            };
            getContext().registerReceiver(mWxRefreshReceiver,
                    new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gives each WeChat request a distinct tag: the type followed by the current millisecond
     * count, or the count alone when the type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The share dialog built by the latest forward; each share button dismisses it.
     */
    Dialog wheelViewDialog;
    private WbShareHandler shareHandler;

    /**
     * Builds the bottom share sheet. The window spans the cached screen size w by h, and a hidden
     * poster area holds a 450 by 450 QR code of the member's invite link. All six buttons share
     * the track captured in mc when the dialog was built.
     */
    public Dialog createWheelViewDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);

        int m = (int) getResources().getDimension(R.dimen
                .dp_10);
        // The visible panel is 18 times dp_10 tall; if dp_10 resolves to 30 px, that gives 540 px.
        int height = 18 * m;  //分享面板高度
        params.height = h;
        params.width = w;
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM);
        params.height = h;
        params.width = w;

        win.setAttributes(params);

        View contentView = View.inflate(getContext(), R.layout.item_share_show, null);
        LinearLayout ll_share = contentView.findViewById(R.id.ll_share);


        ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, height));
        RelativeLayout rel_photo = contentView.findViewById(R.id.rel_photo);
        LinearLayout ll_share06 = contentView.findViewById(R.id.ll_share06);
        LinearLayout ll_share05 = contentView.findViewById(R.id.ll_share05);
        LinearLayout ll_share04 = contentView.findViewById(R.id.ll_share04);//QQ空间
        LinearLayout ll_share03 = contentView.findViewById(R.id.ll_share03);//QQ好友
        LinearLayout ll_share02 = contentView.findViewById(R.id.ll_share02);
        LinearLayout ll_share01 = contentView.findViewById(R.id.ll_share01);
        ImageView img_barcode = contentView.findViewById(R.id.img_barcode);
        ImageView img_poster = contentView.findViewById(R.id.img_poster);
        img_poster.setVisibility(View.INVISIBLE);
        img_barcode.setVisibility(View.INVISIBLE);
        CreateQRImage createQRImage = new CreateQRImage();
//      生成二维码图片
        String url = "http://dev.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE";
        // The QR image is created here, while it is still invisible; it appears only when a share
        // choice shows it.
        img_barcode.setImageBitmap(createQRImage.createQRImage(url, 450, 450));


        // mc is read once, so a track change while the dialog is open does not change what is
        // shared.
        final Music mc = AudioPlayer.get().getPlayMusic();
        /**
         * 微信
         */
        ll_share01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                wheelViewDialog.dismiss();

                img_poster.setVisibility(View.VISIBLE);
                img_barcode.setVisibility(View.VISIBLE);



                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                thumb = MyShopPlayFragment.this.bmp != null ? MyShopPlayFragment.this.bmp : thumb;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] thumbData = baos.toByteArray();
                WXWebpageObject wxWebpageObject = new WXWebpageObject();
                String str1 = "https://share.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId();
                wxWebpageObject.webpageUrl = str1;
                //进行设置
                WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
                msg.title = mc.getTitle();
                msg.description = mc.getArtist();
                msg.thumbData = thumbData;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;  //分享到会话
                req.userOpenId = "YOUR_WECHAT_OPEN_ID";
                api.sendReq(req);
                submitForwards();
            }
        });
        /**
         * 朋友圈
         */
        ll_share02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                wheelViewDialog.dismiss();

                try {
                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    thumb = MyShopPlayFragment.this.bmp != null ? MyShopPlayFragment.this.bmp : thumb;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    byte[] thumbData = baos.toByteArray();
                    WXWebpageObject wxWebpageObject = new WXWebpageObject();
                    String str1 = "https://share.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId();
                    wxWebpageObject.webpageUrl = str1;
                    //进行设置
                    WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
                    msg.title = mc.getTitle();
                    msg.description = mc.getArtist();
                    msg.thumbData = thumbData;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;  //分享到朋友圈
                    req.userOpenId = "YOUR_WECHAT_OPEN_ID";
                    api.sendReq(req);
                    submitForwards();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * QQ好友
         */
        ll_share03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mc.getTitle());
                    String str1 = "https://share.example/#/video?id=" + mc.getPersonalMusicId();
                    bundle.putString("targetUrl", str1);
                    bundle.putString("summary", mc.getArtist());
                    String st = mc.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250";
                    bundle.putString("imageUrl", st);
                    bundle.putInt("req_type", 1);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQQ(getActivity(), bundle, qqShareListener);
                    }
                    submitForwards();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        /**
         * QQ空间
         */
        ll_share04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    wheelViewDialog.dismiss();
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim
                            .alpha_action));
                    wheelViewDialog.dismiss();
                    showLoadingDialog();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", mc.getTitle());
                    params.putString("summary", mc.getArtist());
                    String s1 = "https://share.example/#/video?id=" + mc.getPersonalMusicId();
                    params.putString("targetUrl", s1);
                    ArrayList<String> imageUrls = new ArrayList<>();
                    if (mc.getCoverPath() != null && mc.getCoverPath().length() > 0) {
                        imageUrls.add(mc.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                    }
                    if (imageUrls.size() > 0) {
                        params.putStringArrayList("imageUrl", imageUrls);
                    } else {
                        imageUrls.add("https://icons.example/logo/500fd70dff14a41ff9150abef76258d.png");
                        params.putStringArrayList("imageUrl", imageUrls);
                    }
                    // Sets the low bit: from 0 the flag becomes 1, and it stays 1 on later shares
                    // because OR-ing the same bit again changes nothing.
                    mExtarFlag |= 1;
                    params.putInt("cflag", mExtarFlag);


                    if (App.getTencent() != null) {
                        App.getTencent().shareToQzone(getActivity(), params, qqShareListener);
                    }
                    submitForwards();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 微博
         */
        ll_share05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息


                    weiboMessage.mediaObject = getWebpageObj(MyShopPlayFragment.this.bmp, mc.getTitle(), mc.getArtist(),
                            "https://share.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId(), mc.getArtist());
                    shareHandler.shareMessage(weiboMessage, false);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }


            }
        });
        /**
         * 保存图片
         */
        ll_share06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            XImageUtils.viewSaveToImage(rel_photo, "dream");
                            img_poster.setVisibility(View.GONE);
                            img_barcode.setVisibility(View.GONE);
                            rel_photo.setVisibility(View.GONE);
                        }
                    }, 500);

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.setContentView(contentView);

        return dialog;
    }

    /**
     * Wraps a link for Weibo; identify gets a fresh GUID for each share.
     */
    private WebpageObject getWebpageObj(Bitmap thumb, String title, String description, String url, String defaultText) {

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        // 设置缩略图
        mediaObject.setThumbImage(thumb);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = defaultText;
        return mediaObject;
    }

    /**
     * Receives the results of QQ and Qzone shares; all three outcomes are ignored.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError uiError) {
        }
    };

    /**
     * Screen width and height in pixels, set in onActivityCreated and used to size the share
     * dialog's window.
     */
    int w = 0, h = 0;
    /**
     * Extra flag bits for Qzone shares; only the low bit is ever set.
     */
    int mExtarFlag = 0;

}
