/*
 * Drives a now-playing screen for the shared AudioPlayer and mirrors its state. Registered as the
 * player's event listener, it moves the progress bar, time labels, lyrics and the rotating cover.
 * It redraws everything when the track changes. onCreateView binds views and requests the track's
 * server record. onActivityCreated then builds the two-page pager before the first onChangeImpl,
 * which needs the cover and lyrics views it creates. Each change calls initData, which stores a
 * server record in XMBGlobalData.personalMusicBean; the like, comment and share actions read it.
 * Sharing runs through a bottom dialog that sends WeChat or QQ requests or saves a poster image.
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
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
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
 * One instance serves as click, page-change, seek-bar, player-event and lyric-tap listener, so
 * each callback branches on the view or seek bar that fired it.
 */
public class SearchPlayFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        SeekBar.OnSeekBarChangeListener, OnPlayerEventListener, LrcView.OnPlayClickListener {

    /**
     * Volume slider on the lyrics page; stays null until initViewPager inflates that page.
     */
    private SeekBar sbVolume;
    /**
     * Round cover on the cover page, spun with the rotate animation while playback runs.
     */
    private RoundedImageView xxlogo;


    /**
     * Obtained in initVolume; read and written with STREAM_MUSIC by the slider and the volume
     * receiver.
     */
    private AudioManager mAudioManager;

    /**
     * Pager pages in order: cover page at index 0, full-lyrics page at index 1; its size sets the
     * indicator's dot count.
     */
    private List<View> mViewPagerContent;

    /**
     * Two lyric views, the single line on the cover page and the full list on the lyrics page;
     * every load and time update goes to both so they stay in step.
     */
    private LrcView mLrcViewSingle;
    private LrcView mLrcViewFull;


    IndicatorLayout ilIndicator;
    /**
     * When set to 1, the back button also finishes the hosting activity after the normal back
     * handling.
     */
    public int op = 0;
    RelativeLayout backImg;
    LinearLayout llContent;
    TextView tvTitle;
    ViewPager vpPlay;
    ImageView ivPlayingBg;
    /**
     * Rotation animation loaded in onCreateView; started on xxlogo only while the player reports
     * playing.
     */
    android.view.animation.Animation rotate;
    ImageView ivPrev, ivPlay, ivNext, ivMode, img_love;
    SeekBar sbProgress;
    TextView tvCurrentTime, tvTotalTime, tv_mv;
    /**
     * Share dialog, rebuilt on every forward tap; its option handlers dismiss it through this
     * field rather than through the local dialog.
     */
    Dialog wheelViewDialog;
    ImageView img_play_code, img_message, img_forward, img_xxd;
    LinearLayout ll_my_music;
    private LinearLayout ll_play_type, ll_play_types;
    private PopupWindowHelper popupWindowHelper;
    private PopupWindowHelper popupWindowHelpers;
    private LinearLayout ll_music_type01, ll_music_type02, ll_music_type03;
    private LinearLayout ll_music01, ll_music02, ll_music03;
    /**
     * Cover bitmap from the last successful forward load, used as the WeChat thumbnail; a failed
     * later load leaves the earlier bitmap in place.
     */
    Bitmap bmp;
    /**
     * Passed to Http.post by httpPosts; it is only created in showLoadingDialog, so it stays null
     * until that method runs.
     */
    protected Dialog loadingDialog;

    /**
     * Track length in milliseconds; 0 means not yet known, and onPublish then fetches it again
     * from the player.
     */
    int duration = 0;
    /**
     * True while the user holds the progress thumb, so player progress updates do not pull it
     * back.
     */
    private boolean isDraggingProgress;
    /**
     * Position at which the current-time label was last refreshed, used to throttle label updates
     * to one per second of movement.
     */
    private int mLastProgress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play, container, false);

        // One try covers all binding, so a failure partway leaves later fields unbound while the
        // inflated view is still returned.
        try {
            // QQ share client used by the two QQ share options in createWheelViewDialog.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getContext());
            rotate = AnimationUtils.loadAnimation(getContext(), R.anim.ld_rotate);
            // Registers the WeChat API and a refresh receiver; onDestroyView unregisters that
            // receiver.
            regToWx();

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
            // The two popups are inflated separately: popupWindowViews holds the music-type
            // options, popupWindowView holds the play-mode options.
            View popupWindowViews = LayoutInflater.from(getContext()).inflate(R.layout.layout_show_my_music_type, null);
            View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.layout_show_my_music_play_type, null);
            ll_music_type01 = popupWindowViews.findViewById(R.id.ll_music_type01);
            ll_music_type02 = popupWindowViews.findViewById(R.id.ll_music_type02);
            ll_music_type03 = popupWindowViews.findViewById(R.id.ll_music_type03);

            ll_music01 = popupWindowView.findViewById(R.id.ll_music01);
            ll_music02 = popupWindowView.findViewById(R.id.ll_music02);
            ll_music03 = popupWindowView.findViewById(R.id.ll_music03);
            popupWindowHelper = new PopupWindowHelper(popupWindowViews);
            popupWindowHelper.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {
                }
            });
            try {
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
                ll_music_type02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowHelper.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            popupWindowHelpers = new PopupWindowHelper(popupWindowView);
            popupWindowHelpers.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {
                }
            });
            try {
                // Each play-mode option dismisses the popup, persists its mode through
                // switchPlayMode and swaps the img_play_code icon to match the chosen mode.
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
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Type popup opens as a drop-down under the tapped view, offset 10 px both ways.
            ll_play_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowHelper.showAsDropDown(v, 10, 10);
                }
            });

            ll_play_types.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        popupWindowHelpers.showAsPopUp(v, 10, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Fetches the server record for the current track right away; a null current music
            // throws here and the catch leaves the rest of setup unaffected beyond this call.
            initData(AudioPlayer.get().getPlayMusic().getPersonalMusicId() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the next lines: it creates the pages that ilIndicator.create counts and
        // assigns xxlogo and the lyric views that onChangeImpl uses.
        initViewPager();
        // Display width and height in pixels, kept for sizing the share dialog; both stay 0 until
        // this runs.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();
        ilIndicator.create(mViewPagerContent.size());
        initPlayMode();
        // Draws the track already loaded in the player, so the screen is filled before any change
        // event arrives.
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        // Added only after the views exist so callbacks never hit unassigned fields; onDestroy
        // removes it.
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 监听音量
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        // Placeholder shown while the cover loads and whenever it fails or is cancelled.
        final Drawable dw = getResources().getDrawable(R.mipmap.my_bg_music);
        try {
            String imagePath = AudioPlayer.get().getPlayMusic().getCoverPath();
            // Reloads the processed cover on every resume, the same request setCoverAndBg makes on
            // track change.
            ImageLoader.getInstance().loadImage(imagePath + "?x-oss-process=image/circle,r_800", new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    xxlogo.setImageDrawable(dw);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    xxlogo.setImageDrawable(dw);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    xxlogo.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    xxlogo.setImageDrawable(dw);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered on each resume; onDestroy unregisters it.
        getContext().registerReceiver(mVolumeReceiver, filter);
        try {
            // MV label is shown only when the current track's MV string is non-blank; a null MV
            // throws and the catch leaves the label's visibility as it was.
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
        // sbVolume is assigned in initViewPager; if it is still null here, the exception skips the
        // ViewPager listener as well.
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

    private void initViewPager() {
        // Both pages are inflated without a parent; PlayPagerAdapter attaches them to the pager.
        View coverView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_play_page_cover, null);
        View lrcView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_play_page_lrc, null);
        xxlogo = coverView.findViewById(R.id.xxlogo);
        mLrcViewSingle = coverView.findViewById(R.id.lrc_view_single);
        mLrcViewFull = lrcView.findViewById(R.id.lrc_view_full);
        sbVolume = lrcView.findViewById(R.id.sb_volume);

        // Sets the starting rotation state, since onPlayerStart and onPlayerPause only fire on
        // later transitions.
        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();
        }
        mLrcViewFull.setOnPlayClickListener(this);

        // Needs sbVolume, so it must follow the findViewById above.
        initVolume();

        mViewPagerContent = new ArrayList<>(2);
        mViewPagerContent.add(coverView);
        mViewPagerContent.add(lrcView);

        vpPlay.setAdapter(new PlayPagerAdapter(mViewPagerContent));
    }

    private void initVolume() {
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Slider range equals the stream's volume steps. For example, with a maximum of 15,
        // progress 0..15 maps one-to-one to the volume index that onStopTrackingTouch writes back.
        sbVolume.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private void initPlayMode() {
        int mode = Preferences.getPlayMode();
        // The stored mode integer doubles as the drawable level, so ivMode's level-list picks the
        // icon for that mode.
        ivMode.setImageLevel(mode);
    }

    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        // Selected state switches the play button to its playing look; the rotation follows the
        // player's own isPlaying.
        ivPlay.setSelected(true);
        final Drawable dw = getResources().getDrawable(R.mipmap.my_bg_music);
        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();
        }

    }

    @Override
    public void onPlayerPause() {
        // Deselects the play button; the cover stops unless the player still reports playing.
        ivPlay.setSelected(false);
        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();
        }

    }

    @Override
    public void onPublish(int progress) {
        try {
            // While the user drags, the thumb and duration are left alone, but lyrics below still
            // advance with playback.
            if (!isDraggingProgress) {
                // Fills in the duration lazily when onChangeImpl got 0, for example while the
                // track was still preparing.
                if (duration == 0) {
                    duration = AudioPlayer.get().getDuration();
                    sbProgress.setMax(duration);
                    tvTotalTime.setText(formatTime(duration));
                }
                sbProgress.setProgress(progress);
            }
            // Only the single view's hasLrc is checked; both views are loaded from the same file,
            // so it stands for both.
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
                // Buffer percent becomes bar units by multiplying before dividing; with a max of
                // 200000 ms and 45 percent this gives 90000, where dividing first would give 0.
                sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.backImg:
                    // Back tap: defers to the activity's back handling, with a short lock on
                    // repeat taps.
                    onBackPressed();
                    if (op == 1) {
                        getActivity().finish();
                    }
                    break;
                case R.id.ll_my_music:
                    // The global is set before the null check, so it is overwritten even when the
                    // toast path follows.
                    XMBGlobalData.xxmusics = AudioPlayer.get().getPlayMusic();
                    if (AudioPlayer.get().getPlayMusic() != null) {
                        // An empty or missing artist id stops here with a toast and opens nothing.
                        if (AudioPlayer.get().getPlayMusic().getArtistid() == null || AudioPlayer.get().getPlayMusic().getArtistid().length() == 0) {
                            ToastUtil.showToast(getContext(), "艺人信息不存在！");
                            return;
                        }
                        // Clears the stored music table and the cached local list and stops
                        // playback before the artist's music screen opens with the artist id.
                        App.getDaoInstant().getMusicDao().deleteAll();
                        AppCache.get().getLocalMusicList().clear();
                        AudioPlayer.get().stopPlayer();
                        Intent intent = new Intent();
                        intent.putExtra("artistId", AudioPlayer.get().getPlayMusic().getArtistid());
                        intent.setClass(getContext(), MyMusicActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getContext(), "艺人信息不存在!");
                    }
                    break;

                case R.id.iv_prev:
                    prev();
                    break;
                case R.id.img_love:
                    // Highlights the heart at once, before the like request returns; initData
                    // later resets it from the server's answer.
                    img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_high));
                    submitLikeid();
                    break;
                case R.id.img_forward:
                    try {
                        Music xxmusic01 = AudioPlayer.get().getPlayMusic();

                        // Loads a resized cover for the share thumbnail. The dialog opens on
                        // success or failure. A failure keeps the previous bmp, and a cancelled
                        // load opens nothing.
                        ImageLoader.getInstance().loadImage(xxmusic01.getCoverPath() + "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                wheelViewDialog = createWheelViewDialog();
                                wheelViewDialog.show();
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, final Bitmap bitmaps) {
                                bmp = bitmaps;
                                wheelViewDialog = createWheelViewDialog();
                                wheelViewDialog.show();
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_mv:
                    // Pauses audio before opening the comment screen with the MV URL. The
                    // personalMusicBean reads throw if initData has not succeeded yet, and the
                    // outer catch then opens nothing.
                    AudioPlayer.get().pausePlayer();
                    Intent intent = new Intent();
                    intent.putExtra("videoUrl", AudioPlayer.get().getPlayMusic().getMv());
                    intent.putExtra("personalMusicId", XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");
                    intent.putExtra("artistid", XMBGlobalData.personalMusicBean.getArtistid() + "");
                    // Sets global type and reply id before starting the activity.
                    XMBGlobalData.type = "6";
                    XMBGlobalData.replyId = AudioPlayer.get().getPlayMusic().getPersonalMusicId() + "";
                    intent.setClass(getContext(), CommentActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iv_next:
                    next();
                    break;
                case R.id.img_message:
                    // Comment entry uses type 5 and the record's id; the artist id is added only
                    // when the record exists.
                    XMBGlobalData.type = "5";
                    XMBGlobalData.replyId = XMBGlobalData.personalMusicBean.getPersonalMusicId() + "";
                    Intent intent1 = new Intent();
                    if (XMBGlobalData.personalMusicBean != null) {
                        intent1.putExtra("artistId", XMBGlobalData.personalMusicBean.getArtistid());
                    }
                    intent1.setClass(getContext(), EvaluatesActivity.class);
                    startActivity(intent1);

                    break;
                case R.id.iv_play:
                    play();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a like for the current record with like type and type both 5, then refetches it so the
     * icon reflects the server.
     */
    private void submitLikeid() {
        try {
            final Map map = new HashMap<>();
            map.put("fromid", App.getMemberId());
            map.put("fromtype", App.getMemberType());
            map.put("liketype", "5");
            map.put("type", "5");
            map.put("likeid", XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");
            // A record already marked liked keeps the highlighted heart.
            if (XMBGlobalData.personalMusicBean.getIsLike()) {
                img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_high));
            }
            // The success callback runs initData with the same id, which redraws the heart from
            // the fresh record.
            httpPosts(map, "https://api.music-app.example/admin//likes/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    initData(XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the server record for a track id with the member and artist ids, stores it globally
     * and sets the heart icon.
     */
    private void initData(String id) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("personalMusicId", id);
            map.put("memberId", App.getMemberId());
            map.put("type", "5");
            map.put("artistId", AudioPlayer.get().getPlayMusic().getArtistid());
            map.put("memberType", App.getMemberType());
            Http.get(getContext(), map, "https://api.music-app.example/admin/personalmusic", new HttpCallback<PersonalMusicBean>() {
                @Override
                public void onSuccess(PersonalMusicBean personalMusicBean) {
                    // The global receives the Music built by addMusic, whose like flag comes from
                    // the artist object. The icon below uses the bean's own isLike field, so the
                    // two can differ.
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
     * Records a forward against the current artist with fromtype 4; the response is ignored.
     */
    private void submitForwards() {
        final Map map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("targetId", AudioPlayer.get().getPlayMusic().getArtistid());
            map.put("fromtype", "4");
            httpPosts(map, "https://api.music-app.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts through the shared Http helper, handing over loadingDialog, which may be null.
     */
    public void httpPosts(Map map, String url, HttpCallback back) {
        Http.post(getActivity(), map, url, back, loadingDialog);
    }

    /**
     * Creates the loading dialog once and reuses it on later calls.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = DialogUtils.createLoadingDialog(getContext(), true, true);
        loadingDialog.show();
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator dot on the visible page.
        ilIndicator.setCurrent(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The check also fires during drags, so the time label follows the thumb before release.
        if (seekBar == sbProgress) {
            // 避免跳动进度条跳动,更新频率不要过快
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                tvCurrentTime.setText(formatTime(progress));
                mLastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            // Stops onPublish from moving the thumb until release.
            isDraggingProgress = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            if (seekBar == sbProgress) {
                isDraggingProgress = false;
                // Seeks only when a track is playing or paused. Otherwise the thumb snaps back to
                // 0, since there is nothing to seek.
                if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                    int progress = seekBar.getProgress();
                    AudioPlayer.get().seekTo(progress);

                    // Lyrics are moved at once instead of waiting for the next onPublish tick.
                    if (mLrcViewSingle.hasLrc()) {
                        mLrcViewSingle.updateTime(progress);
                        mLrcViewFull.updateTime(progress);
                    }
                } else {
                    seekBar.setProgress(0);
                }
            } else if (seekBar == sbVolume) {
                // Volume is applied only on release, with the sound and vibration feedback of the
                // change removed; mVolumeReceiver keeps the slider in sync between drags.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPlayClick(long time) {
        // Lyric-line tap: seeks to that line's time and resumes playback if paused. The return
        // value reports whether the seek happened; false when the player is neither playing nor
        // paused.
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
            AudioPlayer.get().seekTo((int) time);
            if (AudioPlayer.get().isPausing()) {
                AudioPlayer.get().playPause();
            }
            return true;
        }
        return false;
    }

    private void onChangeImpl(Music music) {
        // Null music leaves the screen unchanged.
        if (music == null) {
            return;
        }
        try {
            tvTitle.setText(music.getTitle());
            // 进度
            sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
            sbProgress.setSecondaryProgress(0);
            // Duration may be 0 while preparing; onPublish retries on its next tick.
            duration = AudioPlayer.get().getDuration();
            sbProgress.setMax(duration);
            // Resets the throttle mark so the label refreshes as soon as the new track has moved
            // one second.
            mLastProgress = 0;
            tvCurrentTime.setText(R.string.play_time_start);

            if (duration == 0) {
                duration = AudioPlayer.get().getDuration();
            }
            tvTotalTime.setText(formatTime(duration));
            // Placeholder background first. A successful load replaces it with the blurred
            // variant, and failure or cancel leaves the placeholder.
            Drawable Cover = getContext().getResources().getDrawable(R.mipmap.my_bg_music);
            ivPlayingBg.setImageDrawable(Cover);
            ImageLoader.getInstance().loadImage(music.getCoverPath() + "?x-oss-process=image/blur,r_40,s_40", new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    ivPlayingBg.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            // Also records the music in musics, which the share dialog uses for titles.
            setCoverAndBg(music);
            setLrc(music);
            // Refetches the server record on every track change, replacing the global record and
            // heart state.
            initData(music.getPersonalMusicId() + "");

            // Preparing counts as playing for the button look, but the rotation is cleared unless
            // the player is actually playing; only onPlayerStart and initViewPager start it.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
                ivPlay.setSelected(true);
                if (AudioPlayer.get().isPlaying()) {
                } else {
                    xxlogo.clearAnimation();
                }

            } else {
                ivPlay.setSelected(false);
                if (AudioPlayer.get().isPlaying()) {
                } else {
                    xxlogo.clearAnimation();
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    // 构造一个音乐
    public Music addMusic(PersonalMusicBean personalMusicBean) {
        try {
            // Copies the server record into a Music. Artist-linked fields are filled only when the
            // record carries an artist; otherwise they keep the Music defaults. Any exception
            // returns null.
            Music music = new Music();
            music.setArtist(personalMusicBean.singer1);
            // 1: online music
            music.setType(1);
            // The record id serves as both the Music id and its personal music id.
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

    private void switchPlayMode(PlayModeEnum mode) {
        // Each case assigns its own value, so the mode is saved as passed; a new enum value needs
        // no case here.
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

        // Persists the mode, then initPlayMode reads it back to update ivMode's level.
        Preferences.savePlayMode(mode.value());
        initPlayMode();
    }

    private void onBackPressed() {
        // Disables the back button for 300 ms after handing off, so quick repeat taps are ignored.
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
     * Last music passed to setCoverAndBg; the WeChat shares take their title and description from
     * it.
     */
    Music musics;
    /**
     * WeChat API created in regToWx and used by both WeChat share options.
     */
    private IWXAPI api;
    private Tencent mTencent;

    private void setCoverAndBg(Music music) {
        // Recorded first so the share dialog has a title source even if the image load fails.
        musics = music;
        String imagePath = music.getCoverPath();
        Boolean like = music.getIsLike();
        final Drawable dw = getResources().getDrawable(R.mipmap.my_bg_music);
        // Oval mode makes the view draw the cover as a circle.
        xxlogo.setOval(true);
        ImageLoader.getInstance().loadImage(imagePath + "?x-oss-process=image/circle,r_800", new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                xxlogo.setImageDrawable(dw);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                xxlogo.setImageDrawable(dw);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                xxlogo.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                xxlogo.setImageDrawable(dw);
            }
        });
    }

    private Bitmap blur(Bitmap bitmap, float radius) {
        // Output starts as a copy of the input and is overwritten with the blurred pixels.
        // ScriptIntrinsicBlur accepts radii above 0 up to 25.
        Bitmap output = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(getContext());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output1 = Allocation.createFromBitmap(rs, output);
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output1);
        output1.copyTo(output);
        // The RenderScript context is destroyed only after copyTo has pulled the pixels back into
        // output.
        rs.destroy();
        return output;
    }

    private void setLrc(Music music) {
        try {
            // Updates the MV label first. Any exception, such as a null MV, hides it.
            if (AudioPlayer.get().getPlayMusic().getMv().trim().length() > 0) {
                tv_mv.setVisibility(View.VISIBLE);
            } else {
                tv_mv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tv_mv.setVisibility(View.GONE);
            e.printStackTrace();
        }
        // Without a lyrics URL the method stops after a single loadLrc call.
        if (music.getLyrics() == null || music.getLyrics().length() == 0) {
            loadLrc("");
            return;
        }
        // 0: local music
        if (music.getType() == 0) {
            String lrcPath = FileUtils.getLrcFilePath(music);

            if (!TextUtils.isEmpty(lrcPath)) {
                loadLrc(lrcPath);
            }

        } else {
            // Online music caches lyrics under the lyrics directory, in a file named from the
            // artist id and track id. An existing file is reused; otherwise the URL is downloaded
            // to that path.
            String s = FileUtils.getLrcDir() + FileUtils.getLrcFileName(music.getArtistid(), music.getPersonalMusicId() + "");
            File file = new File(s);
            if (file.exists()) {
                loadLrc(s);
            } else {
                if (music.getLyrics() != null && music.getLyrics().length() > 0) {
                    downFile(music.getLyrics(), s, getContext());
                }
            }

        }
    }

    public void downFile(String url, String fileName, Context context) {
        // Sets up the downloader on each call, then downloads the URL to fileName with forced
        // re-download, replacing any file already there.
        FileDownloader.setup(context);
        FileDownloader.getImpl().create(url)
                .setPath(fileName)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, int i, int i1) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {
                        // Lyrics appear only after a completed download; error and warn do
                        // nothing, so a failed download shows no lyrics.
                        loadLrc(fileName);
                    }

                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {
                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                    }

                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {
                    }
                }).start();
    }

    public static InputStream str2InputStream(String str) {
        // Encodes with the platform default charset.
        return new ByteArrayInputStream(str.getBytes());
    }

    private void loadLrc(String path) {
        // The same file goes to both views so the single-line and full lyrics always match.
        File file = new File(path);
        mLrcViewSingle.loadLrc(file);
        mLrcViewFull.loadLrc(file);
    }

    private void setLrcLabel(String label) {
        mLrcViewSingle.setLabel(label);
        mLrcViewFull.setLabel(label);
    }

    private String formatTime(long time) {
        // Formats millisecond positions with the mm:ss pattern.
        return SystemUtils.formatTime("mm:ss", time);
    }

    private BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-reads the music stream volume on each change broadcast, so changes made outside
            // this screen move the slider.
            sbVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    };

    @Override
    public void onDestroy() {
        // 注销广播
        getContext().unregisterReceiver(mVolumeReceiver);
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDestroy();
    }

    /**
     * QQ share results are received and ignored.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Set by regToWx; nulled after unregistering so onDestroyView never unregisters it twice.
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

    private void regToWx() {
        try {
            // Creates the WeChat API and registers the app; the receiver below registers again
            // whenever WeChat broadcasts its refresh action.
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");

            mWxRefreshReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            };
            getContext().registerReceiver(mWxRefreshReceiver,
                    new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Display width and height in pixels from onActivityCreated; createWheelViewDialog sizes the
     * dialog window with them.
     */
    int w = 0;
    int h = 0;

    private String buildTransaction(final String type) {
        // Builds a unique transaction id from the type and the current millisecond time: "webpage"
        // followed by the digits, or the digits alone for a null type.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public Dialog createWheelViewDialog() {

        // Builds a bottom share dialog as large as the display, with six options sharing the
        // poster views and the bmp thumbnail.
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        float wvHeight = getResources().getDimension(R.dimen.dp_10);
        int count = 18;


        // The cast applies to wvHeight before multiplying. A 10 dp dimension at density 2.75 is
        // 27.5 px, which becomes 27 and gives 27 × 18 = 486 px.
        int listHeight = (int) wvHeight * count;

        params.height = h;
        params.width = w;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        params.height = h;
        params.width = w;
        window.setAttributes(params);
        View contentView = View.inflate(getContext(), R.layout.item_share_show, null);
        LinearLayout ll_share = contentView.findViewById(R.id.ll_share);
        ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, listHeight));
        final RelativeLayout rel_photo = contentView.findViewById(R.id.rel_photo);
        LinearLayout ll_share06 = contentView.findViewById(R.id.ll_share06);
        LinearLayout ll_share05 = contentView.findViewById(R.id.ll_share05);
        LinearLayout ll_share04 = contentView.findViewById(R.id.ll_share04);
        LinearLayout ll_share03 = contentView.findViewById(R.id.ll_share03);
        LinearLayout ll_share02 = contentView.findViewById(R.id.ll_share02);
        LinearLayout ll_share01 = contentView.findViewById(R.id.ll_share01);
        final ImageView img_barcode = contentView.findViewById(R.id.img_barcode);
        final ImageView img_poster = contentView.findViewById(R.id.img_poster);
        // Poster and QR stay invisible until an option reveals them.
        img_poster.setVisibility(View.INVISIBLE);
        img_barcode.setVisibility(View.INVISIBLE);
        CreateQRImage createQRImage = new CreateQRImage();
        // QR code of 450 × 450 px encodes an invite link carrying the member id and type.
        Bitmap mBitmap = createQRImage.createQRImage("http://dev.music-app.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", 450, 450);
        img_barcode.setImageBitmap(mBitmap);

        ll_share01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat chat option: sends a mini-program card and is the only option that
                // records a forward.
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                wheelViewDialog.dismiss();
                img_poster.setVisibility(View.VISIBLE);
                img_barcode.setVisibility(View.VISIBLE);
                // The launcher icon is the thumbnail fallback when no cover bitmap was loaded.
                Bitmap resource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                if (bmp != null) {
                    resource = bmp;
                }
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // The thumbnail is sent as JPEG bytes at quality 80, as the timeline option below,
                // to keep within WeChat's thumbnail size limit.
                resource.compress(Bitmap.CompressFormat.JPEG, 80, output);
                byte[] result = output.toByteArray();
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                // 兼容低版本的网页链接
                miniProgramObj.webpageUrl = "http://www.music-app.example/";
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                // With no server record there is nothing to link to, so nothing is sent and no
                // forward is recorded.
                if (XMBGlobalData.personalMusicBean == null) {
                    return;
                }
                // Mini-program path carries the record id and the member type and id.
                miniProgramObj.path = "pages/shared/music/index?personalMusicId=" + XMBGlobalData.personalMusicBean.getPersonalMusicId() + "&memberType=" + App.getMemberType() + "&memberId=" + App.getMemberId();
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = musics.getTitle();                    // 小程序消息title
                msg.description = musics.getTitle();               // 小程序消息desc
                msg.thumbData = result;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                // Session scene sends to a single chat.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                submitForwards();
            }
        });
        ll_share02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat timeline option: shares a fixed webpage with the cover thumbnail; no
                // forward is recorded.
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                wheelViewDialog.dismiss();
                try {
                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);
                    Bitmap resource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    if (bmp != null)
                        resource = bmp;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    resource.compress(Bitmap.CompressFormat.JPEG, 80, output);
                    byte[] result = output.toByteArray();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://www.music-app.example";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = musics.getTitle();
                    msg.description = musics.getTitle();
                    msg.thumbData = result;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.userOpenId = "YOUR_MINI_PROGRAM_ID";
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ll_share03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // QQ option: shares the current track as audio, with its path as both target
                    // and audio URL.
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    Music music = AudioPlayer.get().getPlayMusic();
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, music.getTitle());   // 标题
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, music.getPath());   //音频URL
                    params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, music.getPath());   //音频URL
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, music.getArtist());  // 摘要
                    // Cover is requested through a resize suffix for the preview image.
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, music.getCoverPath() + "?x-oss-process=image/resize,l_150 ,w_150");// 展示的图片
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "草根变大咖,就上星梦吧");
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_AUDIO);       // 类型
                    // Extra flag 0x00 here; the next option is the same share with 0x01.
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0x00);   // QQ 空间参数
                    mTencent.shareToQQ(getActivity(), params, qqShareListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ll_share04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same QQ audio share with extra flag 0x01. Only resource errors are caught
                    // here, unlike the option above.
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    Music music = AudioPlayer.get().getPlayMusic();

                    params.putString(QQShare.SHARE_TO_QQ_TITLE, music.getTitle());   // 标题
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, music.getPath());   //音频URL
                    params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, music.getPath());   //音频URL
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, music.getArtist());  // 摘要
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, music.getCoverPath() + "?x-oss-process=image/resize,l_150 ,w_150");// 展示的图片
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "草根变大咖,就上星梦吧");
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_AUDIO);       // 类型
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0x01);   // QQ 空间参数
                    mTencent.shareToQQ(getActivity(), params, qqShareListener);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        ll_share05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only reveals the poster and QR inside the dialog; nothing is sent.
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        ll_share06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Save option keeps the dialog open. It shows the poster, saves rel_photo as
                    // an image named "dream" after 500 ms, then hides the poster parts.
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    // The 500 ms delay lets the newly visible views draw before the capture.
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
        // The dialog is returned unshown; callers store it in wheelViewDialog and show it.
        dialog.setContentView(contentView);
        return dialog;
    }
}
