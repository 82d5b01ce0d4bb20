/*
 * Runs the now-playing screen: a two-page pager (a rotating circular cover with one-line lyrics,
 * and full lyrics with a volume bar), transport buttons, a progress bar, a play-mode chooser, like
 * and comment entry points, and a share dialog. AudioPlayer is the single source of playback
 * state; the fragment registers as its listener in onActivityCreated and unregisters in onDestroy,
 * and onChangeImpl resets every view for each new track. Per-track server metadata arrives through
 * initData, which stores a Music in XMBGlobalData.personalMusicBean that the comment, like and
 * message actions read back. Views inflated in onCreateView and initViewPager must exist before
 * the player callbacks, setListener and onResume touch them.
 */
package com.mellelin.stardream.music.fragment;

import android.annotation.SuppressLint;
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
 * 播放界面
 */
public class PlayFragment extends BaseFragment implements
        View.OnClickListener, ViewPager.OnPageChangeListener,
        SeekBar.OnSeekBarChangeListener, OnPlayerEventListener, LrcView.OnPlayClickListener {
    /**
     * Mode flag: when it is 1, the back arrow also finishes the host activity after the normal
     * back press.
     */
    public int op = 0;

    /**
     * Last track handed to setCoverAndBg; the local variable of the same name in addMusic shadows
     * it and never writes this field.
     */
    Music musics;
    /**
     * 唱片、歌词
     */
    private List<View> mViewPagerContent;
    /**
     * Obtained in initVolume; the volume receiver and the volume seek bar both read it, so they
     * only work after initViewPager has run.
     */
    private AudioManager mAudioManager;
    /**
     * Track length in the same unit as the progress values, which are compared with
     * DateUtils.SECOND_IN_MILLIS, so milliseconds; 0 means "not yet known", and onPublish keeps
     * asking the player until it gets a value.
     */
    int duration = 0;

    ImageView ivPlay;
    ImageView ivMode;
    SeekBar sbProgress;
    private SeekBar sbVolume;
    TextView tvTotalTime;
    TextView tvCurrentTime;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch on the progress bar, so onPublish
     * does not move the thumb out from under the user's finger.
     */
    private boolean isDraggingProgress;

    TextView tvTitle;
    ImageView ivNext;
    ImageView ivPrev;
    RelativeLayout backImg;
    ViewPager vpPlay;
    IndicatorLayout ilIndicator;
    ImageView ivPlayingBg;
    /**
     * Share dialog; a new one is built on each forward tap, and the share entries dismiss it
     * through this field rather than through the local dialog.
     */
    Dialog wheelViewDialog;

    /**
     * Created lazily by showLoadingDialog and handed to Http.post in httpPosts, so requests made
     * before the first showLoadingDialog call pass null.
     */
    protected Dialog loadingDialog;
    /**
     * Holds the three-item type popup; popupWindowHelpers holds the play-mode popup.
     */
    private PopupWindowHelper popupWindowHelper;
    private PopupWindowHelper popupWindowHelpers;

    private RoundedImageView xxlogo;
    /**
     * Progress value last written to tvCurrentTime, used to limit text updates to once per second
     * of change.
     */
    private int mLastProgress;
    LinearLayout llContent;

    /**
     * mLrcViewSingle sits on the cover page and mLrcViewFull on the lyrics page; every load and
     * time update is applied to both so they stay in step.
     */
    private LrcView mLrcViewSingle;
    private LrcView mLrcViewFull;
    private Tencent mTencent;

    TextView tv_mv;
    ImageView img_xxd;
    private LinearLayout ll_play_type;
    private LinearLayout ll_play_types;

    private LinearLayout ll_music_type01;
    private LinearLayout ll_music_type02;
    private LinearLayout ll_music_type03;
    private LinearLayout ll_music01;
    private LinearLayout ll_music02;
    private LinearLayout ll_music03;

    ImageView img_play_code, img_forward, img_message, img_love;

    /**
     * 接收音量变化广播
     */
    private BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the current music-stream level from AudioManager instead of parsing intent
            // extras, so the bar matches the stream the player uses.
            sbVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    };
    LinearLayout ll_my_music;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_play, container,
                false);
        // Outer try: any failure during setup is logged and the partly wired view is still
        // returned, leaving later fields null.
        try {
            try {
                // Share handler setup has its own try so a failure here does not stop the rest of
                // the view setup; shareHandler then stays null.
                shareHandler = new WbShareHandler(getActivity());
                shareHandler.registerApp();
                shareHandler.setProgressColor(0xff33b5e5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());
            // Must be loaded here because initViewPager, called later from onActivityCreated, and
            // the player callbacks start this animation on the cover.
            rotate = AnimationUtils.loadAnimation(getContext(), R.anim.ld_rotate);
            // Registers the WeChat API and its refresh receiver; the receiver is unregistered in
            // onDestroy.
            regToWx();
            ivPrev = view.findViewById(R.id.iv_prev);
            ivNext = view.findViewById(R.id.iv_next);
            ivPlay = view.findViewById(R.id.iv_play);
            ivMode = view.findViewById(R.id.iv_mode);
            tvTotalTime = view.findViewById(R.id.tv_total_time);
            tvCurrentTime = view.findViewById(R.id.tv_current_time);
            // Reset so the first onChangeImpl or onPublish reads the real length from the player.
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

            // Both popup bodies are inflated without a parent: vc holds the three type items, vs
            // the three play-mode items.
            View vc = LayoutInflater.from(getContext()).inflate(R.layout.layout_show_my_music_type, null);
            View vs = LayoutInflater.from(getContext()).inflate(R.layout.layout_show_my_music_play_type, null);

            ll_music_type01 = vc.findViewById(R.id.ll_music_type01);
            ll_music_type02 = vc.findViewById(R.id.ll_music_type02);
            ll_music_type03 = vc.findViewById(R.id.ll_music_type03);

            ll_music01 = vs.findViewById(R.id.ll_music01);
            ll_music02 = vs.findViewById(R.id.ll_music02);
            ll_music03 = vs.findViewById(R.id.ll_music03);

            // First popup; each of its three items only dismisses it.
            popupWindowHelper = new PopupWindowHelper(vc);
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
                ll_music_type03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowHelper.dismiss();

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }


            // Second popup: choosing an item persists a play mode and swaps the icon on
            // img_play_code.
            popupWindowHelpers = new PopupWindowHelper(vs);
            popupWindowHelpers.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {


                }
            });

            try {
                // SINGLE shows icon_003, LOOP icon_m_002 and SHUFFLE icon_m_001; switchPlayMode
                // saves the mode and refreshes ivMode.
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

            // Opens the type popup below the tapped row, offset 10 by 10 pixels.
            ll_play_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupWindowHelper.showAsDropDown(v, 10, 10);
                }
            });
            // Opens the play-mode popup through the helper's showAsPopUp at the same offset;
            // failures are only logged.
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


            // Requests metadata for the current track; the id is turned into a string by
            // concatenation, and a null current track throws here after all views above are
            // already bound.
            initData(AudioPlayer.get().getPlayMusic().getPersonalMusicId() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Order matters: initViewPager creates the cover view, both lyrics views and sbVolume; the
     * screen size is kept for the share dialog; the current track is drawn; and the player
     * listener is added last so callbacks find these views ready.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        initViewPager();
        // Pixel width and height of the default display, stored in w and h for sizing the share
        // dialog.
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        w = mDisplay.getWidth();
        h = mDisplay.getHeight();
        // One indicator dot per pager page, which initViewPager fixes at two.
        ilIndicator.create(mViewPagerContent.size());

        initPlayMode();
        // Draws the current track at once instead of waiting for the next onChange callback.
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter mVolumeFilter = new IntentFilter(
                "android.media.VOLUME_CHANGED_ACTION");
        // Placeholder shown while the cover loads and whenever loading fails or is cancelled.
        final Drawable dw = getResources().getDrawable(R.mipmap.my_bg_music);
        try {
            // Reloads the circle-processed cover into xxlogo on every resume, so the cover matches
            // the track playing now.
            String urls = AudioPlayer.get().getPlayMusic().getCoverPath();

            ImageLoader.getInstance().loadImage(urls + "?x-oss-process=image/circle,r_800", new ImageLoadingListener() {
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
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    xxlogo.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    xxlogo.setImageDrawable(dw);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Registered on each resume and removed in onDestroy.
        getContext().registerReceiver(mVolumeReceiver, mVolumeFilter);
        try {
            // The MV link shows only for a non-blank MV string; a null MV throws, is logged, and
            // leaves the link's visibility unchanged.
            if (AudioPlayer.get().getPlayMusic().getMv().trim().length() > 0) {
                tv_mv.setVisibility(View.VISIBLE);
            } else {
                tv_mv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes all button taps to onClick and both seek bars to this fragment; sbVolume and xxlogo
     * are assigned in initViewPager, so if this runs before that, the caught exception skips the
     * pager listener added after it.
     */
    @Override
    protected void setListener() {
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
     * Builds the two pager pages, index 0 the cover page and index 1 the lyrics page, and keeps
     * references to their child views in fields.
     */
    private void initViewPager() {
        View coverView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_play_page_cover, null);
        View lrcView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_play_page_lrc, null);
        xxlogo = coverView.findViewById(R.id.xxlogo);
        mLrcViewSingle = coverView.findViewById(R.id.lrc_view_single);

        mLrcViewFull = lrcView.findViewById(R.id.lrc_view_full);
        sbVolume = lrcView.findViewById(R.id.sb_volume);
        // Matches the cover rotation to the player's state when the page is created.
        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();
        }


        // Only the full lyrics view handles tap-to-play; onPlayClick does the seek.
        mLrcViewFull.setOnPlayClickListener(this);
        // Needs sbVolume from the lyrics page, so it must come after the findViewById above.
        initVolume();


        // Page order fixes the positions that onPageSelected passes to the indicator.
        mViewPagerContent = new ArrayList<>(2);
        mViewPagerContent.add(coverView);
        mViewPagerContent.add(lrcView);
        vpPlay.setAdapter(new PlayPagerAdapter(mViewPagerContent));
    }

    /**
     * Sets the bar's maximum to the stream's maximum index so each bar step equals one volume
     * step, which onStopTrackingTouch writes straight back to the stream.
     */
    private void initVolume() {
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        sbVolume.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * The stored int mode becomes the image level of ivMode, which picks that mode's icon from its
     * drawable.
     */
    private void initPlayMode() {
        int mode = Preferences.getPlayMode();
        ivMode.setImageLevel(mode);
    }

    /**
     * Player callback for a track switch; all the work is in onChangeImpl so onActivityCreated can
     * reuse it.
     */
    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    /**
     * Selected state marks the play button as playing; rotation starts only if the player really
     * reports playing at this moment.
     */
    @Override
    public void onPlayerStart() {
        ivPlay.setSelected(true);
        getResources().getDrawable(R.mipmap.my_bg_music);
        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();
        }

    }

    /**
     * Clears the play button's selected state and stops the rotation unless the player still
     * reports playing.
     */
    @Override
    public void onPlayerPause() {
        ivPlay.setSelected(false);
        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();
        }
    }

    /**
     * Periodic progress from the player. While duration is 0 each tick asks again; for example,
     * once getDuration returns 215000, the bar max becomes 215000 and the total shows the mm:ss
     * text for that value. Lyrics still follow the progress while the user drags.
     */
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
            // Both lyrics views load the same file, so checking the single-line view stands for
            // both.
            if (mLrcViewSingle.hasLrc()) {
                mLrcViewSingle.updateTime(progress);
                mLrcViewFull.updateTime(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the buffered percent onto the bar's range, multiplying before dividing so integer
     * division does not round to 0: max 200000 at 40% gives 200000 * 40 / 100 = 80000.
     */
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

    /**
     * One try covers every branch, so a null anywhere in a branch is logged and that action simply
     * does nothing further.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {


                // Pauses playback, then opens CommentActivity with the MV URL and the ids of the
                // fetched track; type "6" and replyId are set in XMBGlobalData before the start.
                // personalMusicBean is null until initData's first response, and then the branch
                // stops with a caught exception.
                case R.id.tv_mv://查看MV

                    AudioPlayer.get().pausePlayer();
                    Intent intentvv = new Intent();
                    intentvv.putExtra("videoUrl", AudioPlayer.get().getPlayMusic().getMv());
                    intentvv.putExtra("personalMusicId", XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");
                    intentvv.putExtra("artistid", XMBGlobalData.personalMusicBean.getArtistid() + "");
                    XMBGlobalData.type = "6";
                    XMBGlobalData.replyId = AudioPlayer.get().getPlayMusic().getPersonalMusicId() + "";
                    intentvv.setClass(getContext(), CommentActivity.class);
                    startActivity(intentvv);
                    break;

                // Jumps to the artist's music list: it stores the current track in XMBGlobalData,
                // requires a non-empty artist id, clears the local music table and the cached
                // local list, stops the player and opens MyMusicActivity.
                case R.id.ll_my_music:
                    // Assigned before the null check below, so the global can be set to null.
                    XMBGlobalData.xxmusics = AudioPlayer.get().getPlayMusic();
                    if (AudioPlayer.get().getPlayMusic() != null) {
                        if (AudioPlayer.get().getPlayMusic().getArtistid() != null && AudioPlayer.get().getPlayMusic().getArtistid().length() != 0) {
                            App.getDaoInstant().getMusicDao().deleteAll();
                            AppCache.get().getLocalMusicList().clear();

                            AudioPlayer.get().stopPlayer();
                            Intent intent = new Intent();
                            intent.putExtra("artistId", AudioPlayer.get().getPlayMusic().getArtistid());
                            intent.setClass(getContext(), MyMusicActivity.class);
                            startActivity(intent);

                        } else {
                            ToastUtil.showToast(getContext(), "艺人信息不存在！");
                            return;
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "艺人信息不存在!");
                        return;
                    }


                    break;
                case R.id.iv_play:
                    play();
                    break;
                case R.id.iv_prev:
                    prev();
                    break;
                case R.id.iv_next:
                    next();
                    break;

                // Goes back and disables the arrow for 300 ms; with op equal to 1 the host
                // activity is also finished.
                case R.id.backImg:
                    onBackPressed();
                    if (op == 1) {
                        getActivity().finish();
                    }
                    break;

                // Loads a resized cover first so the share dialog has a thumbnail in bmp. On
                // failure the dialog still opens and bmp keeps its earlier value, null or a
                // previous cover; on cancel no dialog is shown.
                case R.id.img_forward:///转发
                    try {
                        Music mc = AudioPlayer.get().getPlayMusic();

                        ImageLoader.getInstance().loadImage(mc.getCoverPath() + "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                wheelViewDialog = createWheelViewDialog();
                                wheelViewDialog.show();
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                bmp = bitmap;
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
                // Opens EvaluatesActivity for the fetched track's artist after setting type "5"
                // and replyId in XMBGlobalData.
                case R.id.img_message:

                    XMBGlobalData.type = "5";
                    XMBGlobalData.replyId = XMBGlobalData.personalMusicBean.getPersonalMusicId() + "";

                    Intent intent = new Intent();
                    if (XMBGlobalData.personalMusicBean != null) {
                        intent.putExtra("artistId", XMBGlobalData.personalMusicBean.getArtistid());
                    }

                    intent.setClass(getContext(), EvaluatesActivity.class);
                    startActivity(intent);
                    break;

                // Shows the highlighted heart at once, then posts the like; the initData refresh
                // on success sets the icon from the server's answer.
                case R.id.img_love:
                    img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_high));
                    submitLikeid();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 点赞
     */
    private void submitLikeid() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("fromid", App.getMemberId());
            map.put("fromtype", App.getMemberType());
            map.put("liketype", "5");
            map.put("type", "5");
            map.put("likeid", XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");
            // getIsLike on the bean is the artist-level flag copied in addMusic, not the track
            // flag that initData uses for the icon.
            if (XMBGlobalData.personalMusicBean.getIsLike()) {
                img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_high));
            }
            httpPosts(map, "https://api.musicapp.example/admin//likes/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    // Refetches so the heart and the global bean reflect the server state after
                    // the like.
                    initData(XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");
                }

            });


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取音乐的基础数据
     */
    private void initData(String personalMusicId) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("personalMusicId", personalMusicId);
            map.put("memberId", App.getMemberId());
            map.put("type", "5");
            // Uses the player's current track for the artist id; if there is no current track the
            // exception is logged and no request is sent.
            map.put("artistId", AudioPlayer.get().getPlayMusic().getArtistid());
            map.put("memberType", App.getMemberType());
            Http.get(getContext(), map, "https://api.musicapp.example/admin/personalmusic", new HttpCallback<PersonalMusicBean>() {
                @Override
                public void onSuccess(PersonalMusicBean t) {
                    // addMusic returns null when mapping throws, and the global bean then becomes
                    // null.
                    Music music = addMusic(t);
                    XMBGlobalData.personalMusicBean = music;
                    if (t.isLike) {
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
     * 转发
     */
    private void submitForwards() {
        final Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("targetId", AudioPlayer.get().getPlayMusic().getArtistid());
            map.put("fromtype", "4");
            httpPosts(map, "https://api.musicapp.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {


                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin wrapper so every POST from this screen shows loadingDialog, which may still be null.
     */
    public void httpPosts(Map map, String url, HttpCallback httpCallback) {
        Http.post(getActivity(), map, url, httpCallback, loadingDialog);
    }


    /**
     * 显示加载对话框
     */
    protected void showLoadingDialog() {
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

    /**
     * Keeps the indicator dot on the page the user swiped to.
     */
    @Override
    public void onPageSelected(int position) {
        ilIndicator.setCurrent(position);
    }

    /**
     * Throttles the elapsed-time text to changes of at least one second: with mLastProgress 5000,
     * a value of 5600 is skipped and 6000 updates the text. It runs for both player updates and
     * drags, since fromUser is not checked; volume changes are applied only on release.
     */
    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress) {
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                tvCurrentTime.setText(formatTime(progress));
                mLastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        // Only the progress bar pauses onPublish; the volume bar has no drag state.
        if (seekBar == sbProgress) {
            isDraggingProgress = true;
        }
    }

    /**
     * On release the progress bar seeks only when a track is playing or paused; otherwise the
     * thumb snaps back to 0. The volume bar writes its value to the music stream with the flag
     * that suppresses sound and vibration feedback.
     */
    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        try {
            if (seekBar == sbProgress) {
                isDraggingProgress = false;
                if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                    int progress = seekBar.getProgress();
                    AudioPlayer.get().seekTo(progress);
                    // Moves the lyrics straight away instead of waiting for the next onPublish
                    // tick.
                    if (mLrcViewSingle.hasLrc()) {
                        mLrcViewSingle.updateTime(progress);
                        mLrcViewFull.updateTime(progress);
                    }
                } else {
                    // 若没在播放则seekTo无效
                    seekBar.setProgress(0);
                }
            } else if (seekBar == sbVolume) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        seekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap on a lyric line: seeks to that line's time and resumes if paused. It returns true only
     * when the player had a track playing or paused, and false otherwise, telling the lyrics view
     * the tap was not handled.
     */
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
     * 目的：切换歌曲
     */
    private void onChangeImpl(Music music) {
        if (music == null) {

            return;
        }


        try {
            tvTitle.setText(music.getTitle());
            // Starts from the player's actual position, which is non-zero when the screen opens on
            // a track already playing.
            sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
            sbProgress.setSecondaryProgress(0);
            // May be 0 while the track is still preparing; onPublish fills it in once the player
            // knows the length.
            duration = AudioPlayer.get().getDuration();
            sbProgress.setMax(duration);
            mLastProgress = 0;
            tvCurrentTime.setText(R.string.play_time_start);
            if (duration == 0) {
                duration = AudioPlayer.get().getDuration();
            }
            tvTotalTime.setText(formatTime(duration));
            // Default background first so the previous track's blurred image does not linger while
            // the new one loads.
            ivPlayingBg.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.my_bg_music));
            // Loads a blur-processed cover; only a successful load replaces the default
            // background.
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
            setCoverAndBg(music);
            setLrc(music);
            initData(music.getPersonalMusicId() + "");
            // The play button counts preparing as playing; rotation is cleared whenever the player
            // is not yet playing and is started later by onPlayerStart.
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
     * 将接口返回的音乐数据包装成 Music
     */
    public Music addMusic(PersonalMusicBean t) {
        try {
            Music musics = new Music();
            musics.setArtist(t.singer1);
            musics.setType(1);
            musics.setId(t.personalMusicId);
            musics.setPersonalMusicId(t.personalMusicId);
            musics.setMv(t.mv);
            if (t.artist != null) {
                musics.setArtistid(t.artist.getArtistid());
                musics.setNickname(t.artist.getNickname());
                musics.setImage(t.artist.getImage());
                musics.setIsAttention(t.artist.isAttention());
                musics.setIsLike(t.artist.isLike());
            }
            musics.setTitle(t.name);
            musics.setPath(t.music);
            musics.setCoverPath(t.coverImage);
            musics.setLyrics(t.lyrics);
            return musics;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * play, next and prev hand straight to AudioPlayer; the UI is updated from its callbacks, not
     * here.
     */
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

        // Persists the mode's int value, then redraws ivMode from the stored preference so the
        // icon shows what was saved.
        Preferences.savePlayMode(mode.value());
        initPlayMode();
    }

    /**
     * Disables the back arrow for 300 ms after a back press so a quick second tap is not
     * delivered.
     */
    private void onBackPressed() {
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
     * Remembers the track and loads its circle-processed cover into xxlogo, showing the
     * placeholder on start, failure or cancel.
     */
    private void setCoverAndBg(Music music) {

        musics = music;
        String cover = music.getCoverPath();
        music.getIsLike();

        final Drawable dw = getResources().getDrawable(R.mipmap.my_bg_music);
        // Makes the rounded view clip to an oval to match the circular cover.
        xxlogo.setOval(true);
        ImageLoader.getInstance().loadImage(cover + "?x-oss-process=image/circle,r_800", new ImageLoadingListener() {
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
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                xxlogo.setImageBitmap(loadedImage);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                xxlogo.setImageDrawable(dw);

            }

        });
    }

    /**
     * Blurs a bitmap with RenderScript's intrinsic Gaussian blur: the input and output allocations
     * share one context, the result is copied into output, and the context is destroyed before
     * returning. ScriptIntrinsicBlur accepts radii above 0 and up to 25, and Element.U8_4 expects
     * a 4-byte-per-pixel bitmap.
     */
    private Bitmap blur(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(getContext());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, output);
        blurScript.setRadius(radius);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        allOut.copyTo(output);
        rs.destroy();
        return output;
    }

    /**
     * Decides where the lyrics come from: MV link visibility first, then a local file for type 0
     * tracks, a cached file for network tracks, or a download into that cache.
     */
    private void setLrc(Music music) {
        try {
            if (AudioPlayer.get().getPlayMusic().getMv().trim().length() > 0) {
                tv_mv.setVisibility(View.VISIBLE);
            } else {
                tv_mv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Unlike onResume, a missing MV here hides the link.
            tv_mv.setVisibility(View.GONE);
            e.printStackTrace();
        }
        if (music.getLyrics() != null && music.getLyrics().length() != 0) {

            // Type 0 tracks resolve a local lyrics path through FileUtils and load it only when
            // that path is non-empty.
            if (music.getType() == 0) {
                String lrcPath = FileUtils.getLrcFilePath(music);
                if (!TextUtils.isEmpty(lrcPath)) {

                    loadLrc(lrcPath);
                }
            } else {
                // Network tracks cache lyrics under a name built from artist id and track id, so
                // each track maps to one file that later plays reuse.
                String lrcPath = FileUtils.getLrcDir() + FileUtils.getLrcFileName(music.getArtistid(), music.getPersonalMusicId() + "");
                // 优先使用已下载的歌词文件
                File fl = new File(lrcPath);
                if (fl.exists()) {
                    loadLrc(lrcPath);
                } else {
                    if (music.getLyrics() != null && music.getLyrics().length() > 0) {

                        //接下来下载网络文件
                        downFile(music.getLyrics(), lrcPath, getContext());

                    }
                }


            }
        } else {
            // No lyrics: an empty path is loaded into both views instead of leaving the previous
            // track's lyrics.
            loadLrc("");
        }
    }

    /**
     * Downloads url to fileName, overwriting any existing file, and loads it into both lyrics
     * views when complete. Errors, pauses and warnings are ignored, so a failed download leaves
     * the lyrics views unchanged.
     */
    public void downFile(String url, final String fileName, Context context) {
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


    //将字符串转换成流
    public static InputStream str2InputStream(String str) {
        return new ByteArrayInputStream(str.getBytes());
    }

    /**
     * Both views load the same file, which lets hasLrc on the single view stand for both.
     */
    private void loadLrc(String path) {
        File file = new File(path);
        mLrcViewSingle.loadLrc(file);
        mLrcViewFull.loadLrc(file);
    }

    /**
     * 设置歌词控件的提示文字
     *
     * @param text 显示的文字
     */
    private void setLrcLabel(String text) {
        mLrcViewSingle.setLabel(text);
        mLrcViewFull.setLabel(text);
    }

    /**
     * Formats a time value with the pattern mm:ss through SystemUtils.
     */
    private String formatTime(long time) {
        return SystemUtils.formatTime("mm:ss", time);
    }

    /**
     * Unregisters both receivers and removes the player listener so no callback reaches views of a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(mVolumeReceiver);
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDestroy();
    }

    /**
     * Creates and registers the WeChat API, then re-registers the app whenever WeChat broadcasts
     * its refresh action; the receiver is kept in a field for onDestroy.
     */
    private void regToWx() {
        try {
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
            api.registerApp("YOUR_WX_APP_ID");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp("YOUR_WX_APP_ID");
                }
            };
            getContext().registerReceiver(receiver, new IntentFilter(
                    "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成请求的 transaction 标识
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Cover thumbnail from the forward click; used as the WeChat thumbnail, with the launcher icon
     * as fallback, and as the Weibo thumbnail.
     */
    Bitmap bmp;
    Animation rotate;
    BroadcastReceiver receiver;
    private IWXAPI api;
    private WbShareHandler shareHandler;

    /**
     * Extra flags for QZone shares; each QZone tap ORs in bit 1 before it is sent as "cflag", and
     * being a field the bit stays set.
     */
    int mExtarFlag = 0x00;

    /**
     * 第三方分享
     *
     * @return 底部弹出对话框
     */
    @SuppressLint("WrongConstant")
    public Dialog createWheelViewDialog() {
        final Dialog shareDialog = new Dialog(getContext(), R.style.Dialog);
        Window window = shareDialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Panel height: the dp_10 dimension is cut to an int before the multiply, so 30.5 px gives
        // 30 * 18 = 540.
        int hT = (int) getResources().getDimension(R.dimen.dp_10) * 18;
        params.height = h;
        params.width = w;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        params.height = h;
        params.width = w;
        window.setAttributes(params);
        View inflate = View.inflate(getContext(), R.layout.item_share_show, null);
        LinearLayout android_share = inflate.findViewById(R.id.ll_share);
        android_share.setLayoutParams(new FrameLayout.LayoutParams(w, hT));
        final RelativeLayout rel_photo = inflate.findViewById(R.id.rel_photo);
        LinearLayout ll_share06 = inflate.findViewById(R.id.ll_share06);
        final LinearLayout ll_share05 = inflate.findViewById(R.id.ll_share05);
        final LinearLayout ll_share04 = inflate.findViewById(R.id.ll_share04);
        LinearLayout ll_share03 = inflate.findViewById(R.id.ll_share03);
        LinearLayout ll_share02 = inflate.findViewById(R.id.ll_share02);
        LinearLayout ll_share01 = inflate.findViewById(R.id.ll_share01);
        final ImageView img_barcode = inflate.findViewById(R.id.img_barcode);
        final ImageView img_poster = inflate.findViewById(R.id.img_poster);
        img_poster.setVisibility(View.INVISIBLE);
        img_barcode.setVisibility(View.INVISIBLE);
        img_barcode.setImageBitmap(new CreateQRImage().createQRImage("http://dev.musicapp.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", 450, 450));
        // Captured once when the dialog is built; the session and QQ entries read the current
        // track again instead.
        final Music mc = AudioPlayer.get().getPlayMusic();
        ll_share01.setOnClickListener(new View.OnClickListener() {//微信好友
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                wheelViewDialog.dismiss();


                img_poster.setVisibility(View.VISIBLE);
                img_barcode.setVisibility(View.VISIBLE);
                // The launcher icon stands in when no cover was loaded; the chosen bitmap is sent
                // as JPEG at quality 80.
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = (bmp != null) ? bmp : mBitmap;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] thumbdata = baos.toByteArray();
                WXWebpageObject webpage = new WXWebpageObject();
                Music mc = AudioPlayer.get().getPlayMusic();
                webpage.webpageUrl = "https://share.musicapp.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId();
                WXMediaMessage msg = new WXMediaMessage(webpage);

                msg.title = mc.getTitle();
                msg.description = mc.getArtist();
                msg.thumbData = thumbdata;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Session sends to a chat; the next entry uses the Timeline scene for the same
                // message.
                req.scene = SendMessageToWX.Req.WXSceneSession;

                req.userOpenId = "YOUR_WX_OPEN_ID";
                api.sendReq(req);
                submitForwards();
            }
        });

        ll_share02.setOnClickListener(new View.OnClickListener() {//朋友圈
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                wheelViewDialog.dismiss();
                try {
                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);
                    Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = (bmp != null) ? bmp : mBitmap;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumbBmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    byte[] thumbdata = baos.toByteArray();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://share.musicapp.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = mc.getTitle();
                    msg.description = mc.getArtist();
                    msg.thumbData = thumbdata;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.userOpenId = "YOUR_WX_OPEN_ID";
                    api.sendReq(req);
                    submitForwards();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ll_share03.setOnClickListener(new View.OnClickListener() {//QQ
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);

                    Bundle params = new Bundle();
                    Music mc = AudioPlayer.get().getPlayMusic();
                    params.putString("title", mc.getTitle());
                    params.putString("targetUrl", "https://share.musicapp.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId());
                    params.putString("summary", mc.getArtist());
                    // Passes a resized cover URL rather than a bitmap; the share goes out only
                    // when App holds a Tencent instance, but submitForwards runs either way.
                    params.putString("imageUrl", mc.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                    params.putInt("req_type", 1);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQQ(getActivity(), params, qqShareListener);
                    }
                    submitForwards();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        ll_share04.setOnClickListener(new View.OnClickListener() {//QQ空间
            @Override
            public void onClick(View view) {
                try {
                    wheelViewDialog.dismiss();
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    // Shows the loading dialog, which httpPosts then passes with this and every
                    // later POST.
                    showLoadingDialog();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", mc.getTitle());
                    params.putString("summary", mc.getArtist());
                    params.putString("targetUrl", "https://share.musicapp.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId());

                    ArrayList<String> imageUrls = new ArrayList<>();
                    if (mc.getCoverPath() != null && mc.getCoverPath().length() > 0) {
                        imageUrls.add(mc.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                    }
                    // QZone needs at least one image URL, so a fixed logo URL stands in when the
                    // track has no cover.
                    if (imageUrls.size() > 0) {
                        params.putStringArrayList("imageUrl", imageUrls);
                    } else {
                        imageUrls.add("https://icons.musicapp.example/logo/500fd70dff14a41ff9150abef76258d.png");
                        params.putStringArrayList("imageUrl", imageUrls);
                    }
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
        ll_share05.setOnClickListener(new View.OnClickListener() {//微博
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
                    // bmp may be null here when the cover failed to load, so the Weibo thumbnail
                    // can be missing.
                    WebpageObject Object = getWebpageObj(bmp, mc.getTitle(), mc.getArtist(), "https://share.musicapp.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId(), mc.getArtist());
                    weiboMessage.mediaObject = Object;  // 设置网页对象
                    shareHandler.shareMessage(weiboMessage, false);
                    submitForwards();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // The poster entry leaves the dialog open: it shows the poster layout, waits 500 ms so it
        // is laid out and drawn, saves it as an image under "dream", and hides it again.
        ll_share06.setOnClickListener(new View.OnClickListener() {//保存海报
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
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


        shareDialog.setContentView(inflate);


        return shareDialog;
    }

    /**
     * 初始化网页对象
     */
    private WebpageObject getWebpageObj(Bitmap bitmap, String title, String description, String targetUrl, String content) {
        WebpageObject webpageObj = new WebpageObject();

        webpageObj.identify = Utility.generateGUID();
        webpageObj.title = title;
        webpageObj.description = description;
        webpageObj.setThumbImage(bitmap);
        webpageObj.actionUrl = targetUrl;
        webpageObj.defaultText = content;
        return webpageObj;
    }

    /**
     * Screen pixel size set in onActivityCreated; 0 until then, which would give the share dialog
     * zero size.
     */
    int w = 0;
    int h = 0;
    /**
     * QQ and QZone results are ignored; success, error and cancel all do nothing.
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
}
