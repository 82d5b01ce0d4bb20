/*
 * Runs the full-screen player screen by mirroring the shared AudioPlayer into the UI and sending
 * taps back to it. The UI is a title, a progress bar, a volume bar, a blurred background and a
 * two-page ViewPager: a spinning round cover with a one-line lyric view, then a full lyric view.
 * Views are bound in onCreateView, the pager and the player listener are set up in
 * onActivityCreated, and each track change runs onChangeImpl. onChangeImpl reloads cover,
 * background and lyrics and fetches the track's server record into
 * XMBGlobalData.personalMusicBean. The like, comment, MV and message actions read that shared
 * record. The share sheet sends the track to WeChat, QQ, QZone or Weibo, or saves a poster, and
 * the WeChat, QQ and QZone targets also post a forward record.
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
 * 播放界面Fragment
 */
public class HomePlayFragment extends BaseFragment
        implements View.OnClickListener, ViewPager.OnPageChangeListener, SeekBar.OnSeekBarChangeListener,
        OnPlayerEventListener, LrcView.OnPlayClickListener {
    // 这里的this不是上下文，需要getContext()或getActivity()
    ImageView ivPlayingBg;
    ImageView ivPlay;
    ImageView ivNext;
    ImageView ivPrev;
    ImageView ivMode;
    /**
     * Round cover on the first pager page. It is bound in initViewPager, not onCreateView, and it
     * spins with the rotate animation only while AudioPlayer reports that it is playing.
     */
    private RoundedImageView xxlogo;
    ImageView img_forward;
    ImageView img_message;
    ImageView img_love;
    ImageView img_xxd;
    RelativeLayout backImg;
    TextView tvTitle;
    TextView tvTotalTime;
    TextView tvCurrentTime;
    /**
     * One-line lyric view on the cover page. Its hasLrc alone decides whether both lyric views
     * receive time updates in onPublish and onStopTrackingTouch.
     */
    private LrcView mLrcViewSingle;
    /**
     * Full lyric view on the second page. Its play-click listener is this fragment, so tapping a
     * lyric line goes through onPlayClick and can seek.
     */
    private LrcView mLrcViewFull;
    IndicatorLayout ilIndicator;

    ViewPager vpPlay;
    /**
     * Holds exactly two pages, cover first and lyrics second. Its size sets how many dots the
     * indicator creates, and onPageSelected positions map onto this order.
     */
    private List<View> mViewPagerContent;
    SeekBar sbProgress;
    /**
     * Lives on the lyric page, so it is bound in initViewPager. Its range runs from 0 to the music
     * stream's maximum volume index.
     */
    private SeekBar sbVolume;
    LinearLayout ll_my_music;
    TextView tv_mv;
    private LinearLayout ll_play_type, ll_play_types;
    ImageView img_play_code;

    private AudioManager mAudioManager;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch on the progress bar. While it is
     * set, onPublish stops moving the thumb, so playback ticks do not fight the user's drag.
     */
    private boolean isDraggingProgress;
    /**
     * Progress value whose time was last written to tvCurrentTime. onProgressChanged rewrites the
     * label only after the value moves at least one second away from it, and onChangeImpl resets
     * it to 0 for each track.
     */
    private int mLastProgress;
    /**
     * Created lazily by showLoadingDialog and passed to every httpPosts call. Until the first
     * QZone share calls showLoadingDialog, this field is still null.
     */
    protected Dialog loadingDialog;
    LinearLayout llContent;
    /**
     * The first helper shows the three-entry type menu (popu1) and the second shows the play-mode
     * menu (popu2).
     */
    private PopupWindowHelper popupWindowHelper, popupWindowHelpers;
    /**
     * Last track handed to setCoverAndBg.
     */
    Music musics;
    Animation rotate;
    /**
     * Share thumbnail, set only when the forward button's cover load completes. A failed later
     * load leaves the previous bitmap in place, and the WeChat handlers fall back to the launcher
     * icon only while this is null.
     */
    Bitmap bmp;
    /**
     * QQ SDK instance created in onCreateView. The QQ and QZone share handlers call
     * App.getTencent() instead of this field.
     */
    private Tencent mTencent;
    private IWXAPI api;
    /**
     * Share sheet, rebuilt on every forward tap. Each share handler dismisses it through this
     * field rather than through its local dialog variable.
     */
    Dialog wheelViewDialog;

    /**
     * Total track length from AudioPlayer.getDuration, used as the progress bar's max, and 0 means
     * not yet known. Example: a track still preparing reports 0 here, and the first onPublish tick
     * after that re-reads it, say 215000, then sets the max and the total-time label.
     */
    int duration = 0;
    /**
     * Keeps the volume bar in step with the music-stream volume whenever the volume-change
     * broadcast arrives. It is registered in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sbVolume.setProgress(mAudioManager.getStreamVolume(
                    AudioManager.STREAM_MUSIC));
        }
    };

    /**
     * Entries of the first popup menu, and each of them only closes the popup.
     */
    private LinearLayout ll_music_type01;
    private LinearLayout ll_music_type02;
    private LinearLayout ll_music_type03;

    /**
     * Entries of the play-mode popup for single, loop and shuffle.
     */
    private LinearLayout ll_music01;
    private LinearLayout ll_music02;
    private LinearLayout ll_music03;
    /**
     * Weibo share handler. It is set up in its own try, so a failure there still lets the views
     * below be bound.
     */
    private WbShareHandler shareHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_play, container, false);
        // All setup below shares one outer try. An exception at any step skips the remaining
        // bindings and listeners, and the inflated view is still returned.
        try {
            this.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());
            rotate = AnimationUtils.loadAnimation(getContext(), R.anim.ld_rotate);
            regToWx();
            //微博分享
            try {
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
            // Reset to 0 so that the first onPublish after the view is recreated re-reads the
            // length.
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

            // Both popup layouts are inflated without a parent because PopupWindowHelper shows
            // them, not the fragment's layout.
            View popu1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_show_my_music_type, null);
            View popu2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_show_my_music_play_type, null);

            ll_music_type01 = popu1.findViewById(R.id.ll_music_type01);
            ll_music_type02 = popu1.findViewById(R.id.ll_music_type02);
            ll_music_type03 = popu1.findViewById(R.id.ll_music_type03);

            ll_music01 = popu2.findViewById(R.id.ll_music01);
            ll_music02= popu2.findViewById(R.id.ll_music02);
            ll_music03= popu2.findViewById(R.id.ll_music03);

            popupWindowHelper = new PopupWindowHelper(popu1);
            popupWindowHelper.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {
                }
            });
            try{
                // Each of the three entries only dismisses the popup and changes nothing else.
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

            }catch (Exception e){
                e.printStackTrace();
            }

            popupWindowHelpers = new PopupWindowHelper(popu2);
            popupWindowHelpers.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {
                }
            });
            try{
                // Picking a mode persists it through switchPlayMode and swaps img_play_code's
                // icon. The three entries differ only in the mode and the icon they set.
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
            }catch (Exception e){
                e.printStackTrace();
            }
            // The type menu opens as a drop-down anchored to the tapped view, offset by 10 px on
            // both axes.
            ll_play_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindowHelper.showAsDropDown(view, 10, 10);
                }
            });
            // The play-mode menu uses the helper's showAsPopUp with the same 10 px offsets,
            // wrapped in its own try so a failure only prints a trace.
            ll_play_types.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        popupWindowHelpers.showAsPopUp(view, 10, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Fetches the server record for the track already current when the screen opens. The
            // ID is concatenated with an empty string because initData's params map holds Strings.
            initData(AudioPlayer.get().getPlayMusic().getPersonalMusicId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViewPager has to run first because it binds xxlogo, both lyric views and sbVolume,
        // and onChangeImpl below uses those.
        initViewPager();
        // Screen width and height in pixels are kept in w and h, and createWheelViewDialog uses
        // them to size the share sheet.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();
        // The indicator gets one dot per pager page, which is 2.
        ilIndicator.create(mViewPagerContent.size());
        initPlayMode();
        // Paints the track that is current right now. Later track switches arrive through onChange
        // once the listener on the next line is added, and onDestroy removes that listener.
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        // Default cover drawable, shown while the round cover loads and again if the load fails or
        // is cancelled.
        final Drawable dw = getResources().getDrawable(R.mipmap.my_bg_music);
        try {
            final String coverPath = AudioPlayer.get().getPlayMusic().getCoverPath();
            // Reloads the round cover on every resume, using the circle-crop query appended to the
            // cover URL.
            ImageLoader.getInstance().loadImage(coverPath + "?x-oss-process=image/circle,r_800", new ImageLoadingListener() {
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
        // Registered on every resume and unregistered only in onDestroy.
        getContext().registerReceiver(mVolumeReceiver, filter);
        try {
            // The MV button is shown only when the current track has a non-blank MV string. A null
            // MV makes trim() throw, and the catch then leaves the button's visibility unchanged.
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
        // Wires this fragment as the click, seek-bar and page listener. sbVolume is bound by
        // initViewPager, so if it is still null here the call throws and the catch skips the lines
        // after it.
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
            ll_my_music.setVisibility(View.GONE);
            sbProgress.setOnSeekBarChangeListener(this);
            sbVolume.setOnSeekBarChangeListener(this);
            vpPlay.addOnPageChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the two pager pages from their own layouts and binds the views inside them. It then
     * sets the cover spin to match the current play state and hands the pages to PlayPagerAdapter,
     * cover first.
     */
    private void initViewPager() {
        View coverView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_play_page_cover,
                null);

        View lrcView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_play_page_lrc, null);
        xxlogo = coverView.findViewById(R.id.xxlogo);
        mLrcViewSingle = coverView.findViewById(R.id.lrc_view_single);
        mLrcViewFull = lrcView.findViewById(R.id.lrc_view_full);
        sbVolume = lrcView.findViewById(R.id.sb_volume);

        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();

        }
        mLrcViewFull.setOnPlayClickListener(this);
        // Needs sbVolume, which was bound just above.
        initVolume();

        mViewPagerContent = new ArrayList<>(2);

        mViewPagerContent.add(coverView);
        mViewPagerContent.add(lrcView);

        vpPlay.setAdapter(new PlayPagerAdapter(mViewPagerContent));
    }

    private void initVolume() {
        // The bar's max equals the music stream's maximum index, for example 15, so a bar value
        // maps one-to-one onto a volume step.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        sbVolume.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private void initPlayMode() {
        // Reads back the int saved by switchPlayMode and uses it directly as ivMode's image level,
        // so each stored mode value selects the drawable level of the same number.
        int mode = Preferences.getPlayMode();
        ivMode.setImageLevel(mode);
    }

    @Override
    public void onChange(Music music) {
        // Every track change from AudioPlayer takes the same path as the initial paint in
        // onActivityCreated.
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        // ivPlay is marked selected for the playing state. The spin is then started or cleared
        // from the player's actual isPlaying, not assumed from the event.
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
        // Clears the selected state, and the spin again follows isPlaying.
        ivPlay.setSelected(false);
        if (AudioPlayer.get().isPlaying()) {
            xxlogo.startAnimation(rotate);
        } else {
            xxlogo.clearAnimation();
        }
    }

    @Override
    public void onPublish(int progress) {
        // Called on each playback tick with the current position, in the same unit as getDuration.
        // onProgressChanged treats that unit as milliseconds.
        try {
            if (!isDraggingProgress) {
                // A zero duration means onChangeImpl read it before the length was known, so the
                // length is fetched again here and the bar and label are updated once.
                if (duration == 0) {
                    duration = AudioPlayer.get().getDuration();
                    sbProgress.setMax(duration);
                    tvTotalTime.setText(formatTime(duration));
                }
                sbProgress.setProgress(progress);
            }
            // The lyric views keep advancing even while the user drags the progress thumb.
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
                // Buffer percent is scaled onto the bar's range. Example: max 200000 at 25 percent
                // gives 200000 * 25 / 100 = 50000. Multiplying first keeps integer precision, and
                // the int product stays in range while max is below 21,474,837.
                sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // One switch over view IDs handles every control registered in setListener. The whole
        // switch sits in a try, so a failing action only prints a stack trace.
        try {
            switch (v.getId()) {
                case R.id.backImg:
                    getActivity().finish();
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
                case R.id.ll_my_music:
                    // The current track is stored in XMBGlobalData.xxmusics before the artist
                    // check, so that global changes even when the toast path returns.
                    XMBGlobalData.xxmusics = AudioPlayer.get().getPlayMusic();
                    if(null != AudioPlayer.get().getPlayMusic()){
                        if(AudioPlayer.get().getPlayMusic().getArtistid() != null && AudioPlayer.get().getPlayMusic().getArtistid().length() != 0){
                        }else{
                            ToastUtil.showToast(getContext(),"艺人信息不存在！");
                            return;
                        }
                    }else{
                        ToastUtil.showToast(getContext(),"艺人信息不存在!");
                        return;
                    }
                    // Before the artist's music screen opens, the local music table and the cached
                    // local list are emptied and playback is stopped.
                    App.getDaoInstant().getMusicDao().deleteAll();
                    AppCache.get().getLocalMusicList().clear();
                    AudioPlayer.get().stopPlayer();
                    Intent intents = new Intent();
                    intents.putExtra("artistId", AudioPlayer.get().getPlayMusic().getArtistid());
                    intents.setClass(getContext(), MyMusicActivity.class);
                    startActivity(intents);
                    break;
                case R.id.tv_mv:

                    // Audio is paused before the video and comment screen starts. The IDs come
                    // from XMBGlobalData.personalMusicBean, which initData fills asynchronously.
                    // Type 6 and the reply ID are set as globals before startActivity.
                    AudioPlayer.get().pausePlayer();
                    Intent intent = new Intent();
                    intent.putExtra("videoUrl", AudioPlayer.get().getPlayMusic().getMv());
                    intent.putExtra("personalMusicId", XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");
                    intent.putExtra("artistid", XMBGlobalData.personalMusicBean.getArtistid() +"");
                    XMBGlobalData.type = "6";
                    XMBGlobalData.replyId = AudioPlayer.get().getPlayMusic().getPersonalMusicId()+"";
                    intent.setClass(getContext(), CommentActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_love:
                    // The heart is lit at once, before the request. submitLikeid's success then
                    // re-fetches the record, and initData repaints the icon from the server's
                    // isLike.
                    img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_high));
                    submitLikeid();
                    break;
                case R.id.img_forward:
                    try {
                        // The share sheet is built only after the resized cover either loads or
                        // fails. A successful load puts the bitmap in bmp before any handler reads
                        // it, and a cancelled load opens no sheet.
                        Music music = AudioPlayer.get().getPlayMusic();
                        ImageLoader.getInstance().loadImage(music.getCoverPath() + "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {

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
                case R.id.img_message:
                    // Sets type 5 and the track's ID as globals for the evaluation screen. The
                    // artist ID is added as an extra only when the shared record exists.
                    XMBGlobalData.type = "5";
                    XMBGlobalData.replyId = XMBGlobalData.personalMusicBean.getPersonalMusicId() + "";
                    Intent intents2 = new Intent();
                    if (null != XMBGlobalData.personalMusicBean) {
                        intents2.putExtra("artistId", XMBGlobalData.personalMusicBean.getArtistid());
                    }
                    intents2.setClass(getContext(), EvaluatesActivity.class);
                    startActivity(intents2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts a like of type 5 from the current member for the shared record. Only
     * Resources.NotFoundException is caught here, so other exceptions propagate to onClick's try.
     */
    private void submitLikeid() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("fromid", App.getMemberId());
            params.put("fromtype", App.getMemberType());
            params.put("liketype", "5");
            params.put("type", "5");
            params.put("likeid", XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");
            // If the shared record already says liked, the icon is lit again. The request is sent
            // either way.
            if (XMBGlobalData.personalMusicBean.getIsLike()) {
                img_love.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_love_high));
            }
            httpPosts(params, "https://api.musicapp.example/admin//likes/", new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object bean) {
                    // On success the record is fetched again, so the shared record and the heart
                    // follow the server's state.
                    initData(XMBGlobalData.personalMusicBean.getPersonalMusicId() + "");
                }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the personal-music record for musicId, along with the member and the current track's
     * artist. Any exception while building the params, for example from a null current track,
     * skips the request.
     */
    private void initData(String musicId) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("personalMusicId", musicId);
            params.put("memberId", App.getMemberId());
            params.put("type", "5");
            params.put("artistId", AudioPlayer.get().getPlayMusic().getArtistid());
            params.put("memberType", App.getMemberType());
            Http.get(getContext(), params, "https://api.musicapp.example/admin/personalmusic", new HttpCallback<PersonalMusicBean>() {

                @Override
                public void onSuccess(PersonalMusicBean bean) {
                    // The bean is converted by addMusic, and the resulting Music becomes the
                    // shared record read by the like, MV, comment and message actions. It is null
                    // if the conversion threw.
                    XMBGlobalData.personalMusicBean = addMusic(bean);
                    // The icon follows the bean's own isLike field. submitLikeid instead reads
                    // getIsLike, which addMusic copies from the nested artist.
                    if (bean.isLike) {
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
     * 记录转发
     */
    private void submitForwards() {
        // Records a share with fromtype 4, the member as source and the current track's artist as
        // target. The response is ignored.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("fromid", App.getMemberId());
            params.put("targetId", AudioPlayer.get().getPlayMusic().getArtistid());
            params.put("fromtype", "4");
            httpPosts(params, "https://api.musicapp.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void httpPosts(Map params, String key, HttpCallback httpCallback) {
        // key is the request URL. The current loadingDialog is passed along, and it may still be
        // null.
        Http.post(getActivity(), params, key, httpCallback, loadingDialog);
    }

    protected void showLoadingDialog() {
        // Created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getContext(), true, true);
        }
        loadingDialog.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the cover page and 1 is the lyric page.
        ilIndicator.setCurrent(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress) {
            // Only the progress bar updates the time label, and only after a change of at least
            // 1000 ms from the last written value, in either direction. Example: last 11500, new
            // 12300 differs by 800, so no update; new 12600 differs by 1100, so the label and
            // mLastProgress both become 12600.
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                tvCurrentTime.setText(formatTime(progress));
                mLastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            // Stops onPublish from moving the thumb until the drag ends.
            isDraggingProgress = true;
        }
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        try {
            if (seekBar == sbProgress) {
                isDraggingProgress = false;
                // A seek is sent only while the player is playing or paused. In any other state,
                // such as stopped or preparing, the thumb is reset to 0.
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
                // The bar value is written directly as the stream index, since its max was set to
                // the stream maximum. The flag asks for no sound or vibration feedback.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onPlayClick(long time) {
        // LrcView calls this with the tapped line's time. Playback jumps there and resumes if it
        // was paused, and the method returns true; with no active playback it returns false and
        // nothing changes.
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
        if (music == null)
            return;
        try {
            tvTitle.setText(music.getTitle());

            // Progress starts from the player's current position, so a screen opened mid-track
            // shows the right place. Buffer progress is cleared for the new track.
            sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
            sbProgress.setSecondaryProgress(0);
            duration = AudioPlayer.get().getDuration();
            sbProgress.setMax(duration);
            mLastProgress = 0;
            tvCurrentTime.setText(R.string.play_time_start);
            if(duration == 0){
                duration = AudioPlayer.get().getDuration();
            }
            tvTotalTime.setText(formatTime(duration));
            // The default background is shown first. The blurred cover replaces it only when the
            // load completes, so on failure or cancel the default stays.
            ivPlayingBg.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.my_bg_music));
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
            // Round cover, lyrics and the server record are all refreshed for the new track, and
            // initData runs again on every change.
            setCoverAndBg(music);
            setLrc(music);
            initData(music.getPersonalMusicId() + "");

            // ivPlay is selected while the player is playing or preparing. In both branches the
            // spin is cleared whenever the player is not yet playing, so a preparing track shows a
            // still cover until onPlayerStart.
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
     * Converts the server bean into a Music. Type 1 is the value that sends setLrc past its type-0
     * branch to the cached-download branch. The plain ID and the personal-music ID get the same
     * value, artist fields are copied only when the nested artist exists, and null is returned if
     * anything throws.
     */
    public Music addMusic(PersonalMusicBean musicBean) {
        try {
            Music music = new Music();
            music.setArtist(musicBean.singer1);
            music.setType(1);
            music.setId(musicBean.personalMusicId);
            music.setPersonalMusicId(musicBean.personalMusicId);
            music.setMv(musicBean.mv);
            if (null != musicBean.artist) {
                music.setArtistid(musicBean.artist.getArtistid());
                music.setNickname(musicBean.artist.getNickname());
                music.setImage(musicBean.artist.getImage());
                music.setIsAttention(musicBean.artist.isAttention());
                music.setIsLike(musicBean.artist.isLike());
            }
            music.setTitle(musicBean.name);
            music.setPath(musicBean.music);
            music.setCoverPath(musicBean.coverImage);
            music.setLyrics(musicBean.lyrics);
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
     * 切换播放模式
     */
    private void switchPlayMode(PlayModeEnum mode) {
        // Each case assigns the value the switch already matched, so the saved mode is exactly the
        // argument.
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

        // Persists the mode as its int value, then refreshes ivMode from the stored preference.
        Preferences.savePlayMode(mode.value());
        initPlayMode();
    }

    /**
     * After going back, the back button is disabled for 300 ms, so repeated taps in that window
     * are ignored.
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

    private void setCoverAndBg(Music music) {

        musics = music;
        final String coverPath = music.getCoverPath();
        final boolean isLike = music.getIsLike();

        final Drawable dw = getResources().getDrawable(R.mipmap.my_bg_music);
        // The oval flag makes the rounded view draw its image as a circle, matching the
        // circle-cropped cover requested below.
        xxlogo.setOval(true);
        ImageLoader.getInstance().loadImage(coverPath + "?x-oss-process=image/circle,r_800", new ImageLoadingListener() {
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
        // Blurs the bitmap with the RenderScript intrinsic. Allocations wrap the source and the
        // output bitmap, forEach writes the blurred pixels into the output allocation, copyTo
        // moves them back into the Bitmap, and the context is destroyed afterwards. The intrinsic
        // accepts radii above 0 and up to 25.
        Bitmap output = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(getContext());
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output1 = Allocation.createFromBitmap(rs, output);
        intrinsicBlur.setRadius(radius);
        intrinsicBlur.setInput(input);
        intrinsicBlur.forEach(output1);
        output1.copyTo(output);
        rs.destroy();
        return output;
    }

    private void setLrc(Music music) {
        try {
            // MV visibility follows AudioPlayer's current track, not the music argument. Any
            // exception, such as from a null MV, hides the button.
            if (AudioPlayer.get().getPlayMusic().getMv().trim().length() > 0) {
                tv_mv.setVisibility(View.VISIBLE);
            } else {
                tv_mv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tv_mv.setVisibility(View.GONE);
            e.printStackTrace();
        }
        // Three lyric sources are tried. With no lyrics URL, both views get an empty path. Type 0
        // loads the path FileUtils derives and loads nothing when that path is empty. Any other
        // type uses a cache file named from the artist ID and personal-music ID, loading it if
        // present or else downloading the lyrics URL into it.
        if (TextUtils.isEmpty(music.getLyrics()) || music.getLyrics().length() == 0) {
            loadLrc("");
        } else if (music.getType() == 0) {
            String path = FileUtils.getLrcFilePath(music);

            if (!TextUtils.isEmpty(path)) {
                loadLrc(path);
            }
        } else {

            String pathLocal = FileUtils.getLrcDir() + FileUtils.getLrcFileName(music.getArtistid(), music.getPersonalMusicId() + "");
            File file1 = new File(pathLocal);

            if (file1.exists()) {
                loadLrc(pathLocal);
            } else {
                if (null != music.getLyrics() && music.getLyrics().length() > 0) {
                    downFile(music.getLyrics(), pathLocal, getContext());
                }
            }
        }
    }

    /**
     * 下载歌词文件
     *
     * @param url      文件地址
     * @param fileName 文件存储地址
     */
    public void downFile(String url, final String fileName, Context context) {
        // setup runs before every download so FileDownloader is initialised with this context.
        // Forced re-download fetches the file even if the downloader has a record of it. Only
        // completion loads the lyrics; errors, pauses and warnings leave the views as they were.
        FileDownloader.setup(context);
        FileDownloader.getImpl().create(url)
                .setPath(fileName)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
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


    public static InputStream str2InputStream(String str) {
        // Uses the platform default charset to turn the string into bytes for an in-memory stream.
        return new ByteArrayInputStream(str.getBytes());
    }

    private void loadLrc(String path) {

        // Both lyric views are given the same File.
        File file = new File(path);
        mLrcViewSingle.loadLrc(file);
        mLrcViewFull.loadLrc(file);
    }

    private void setLrcLabel(String label) {
        mLrcViewSingle.setLabel(label);
        mLrcViewFull.setLabel(label);
    }

    private String formatTime(long time) {
        // Formats a position with the mm:ss pattern through SystemUtils.
        return SystemUtils.formatTime("mm:ss", time);
    }

    @Override
    public void onDestroy() {
        // Undoes the volume receiver registered in onResume and the player listener added in
        // onActivityCreated.
        getContext().unregisterReceiver(mVolumeReceiver);
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDestroy();
    }
    private BroadcastReceiver mWxRefreshReceiver;

    @Override
    public void onDestroyView() {
        // The WeChat refresh receiver is registered in regToWx during onCreateView. Setting the
        // field to null prevents a second unregister on a later onDestroyView.
        if (mWxRefreshReceiver != null) {
            getContext().unregisterReceiver(mWxRefreshReceiver);
            mWxRefreshReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Creates the WeChat API with signature checking enabled (the true argument) and registers the
     * app ID. The receiver below registers it again whenever the refresh action is broadcast.
     */
    private void regToWx() {
        try {
            //通过WXAPIFactory工厂，获取IWXAPI的实例
            this.api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);

            //将应用的appId注册到微信
            this.api.registerApp("YOUR_WECHAT_APP_ID");


            //建议动态监听微信启动广播进行注册到微信
            mWxRefreshReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    //将该app注册到微信
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            };
            getContext().registerReceiver(mWxRefreshReceiver,
                    new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildTransaction(final String type) {
        // Builds a request tag from the type and the current milliseconds. For example, "webpage"
        // at 123456 ms gives "webpage123456"; a null type gives just the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * On every QZone share this is ORed with 1 and sent as cflag. Once bit 0 is set it stays set
     * for the fragment's lifetime.
     */
    int mExtarFlag = 0;
    /**
     * All callbacks are empty, so the result of a QQ or QZone share is ignored.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
        }
    };
    /**
     * Screen size in pixels, filled in onActivityCreated and 0 before that.
     */
    int w = 0;
    int h = 0;

    /**
     * Builds a bottom-anchored share sheet whose window is sized to the full screen (w by h). A
     * row of six share targets sits in ll_share, plus a hidden poster area with a QR code. Click
     * handlers are bound per target, and the dialog is returned unshown.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        int heightDp = 18;
        // The sheet height is the dp_10 dimension truncated to int first, then multiplied by 18.
        // Example: a dp_10 of 26.25 px becomes 26, giving 468 px.
        int height = (int) getResources().getDimension(R.dimen.dp_10) * heightDp;
        lp.height = h;
        lp.width = w;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        lp.height = h;
        lp.width = w;
        window.setAttributes(lp);
        View view = View.inflate(getContext(), R.layout.item_share_show, null);
        LinearLayout ll_share = view.findViewById(R.id.ll_share);
        ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, height));
        final RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);
        LinearLayout ll_share06 = view.findViewById(R.id.ll_share06);
        LinearLayout ll_share05 = view.findViewById(R.id.ll_share05);
        LinearLayout ll_share04 = view.findViewById(R.id.ll_share04);
        LinearLayout ll_share03 = view.findViewById(R.id.ll_share03);
        LinearLayout ll_share02 = view.findViewById(R.id.ll_share02);
        LinearLayout ll_share01 = view.findViewById(R.id.ll_share01);
        final ImageView img_barcode = view.findViewById(R.id.img_barcode);
        final ImageView img_poster = view.findViewById(R.id.img_poster);
        // Poster and QR stay invisible until a share target reveals them.
        img_poster.setVisibility(View.INVISIBLE);
        img_barcode.setVisibility(View.INVISIBLE);
        CreateQRImage createQRImage = new CreateQRImage();
        //生成二维码
        img_barcode.setImageBitmap(createQRImage.createQRImage(   "http://dev.musicapp.example/invite?mid="+App.getMemberId()+"&mtype="+App.getMemberType()+"&op=INVITE"
                , 450, 450));
        // Captured once when the sheet is built, so every handler shares the track that was
        // current at that moment.
        final Music mc = AudioPlayer.get().getPlayMusic();
        //使用微信
        ll_share01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                wheelViewDialog.dismiss();
                img_poster.setVisibility(View.VISIBLE);
                img_barcode.setVisibility(View.VISIBLE);
                // The thumbnail is the forward cover bitmap when one has loaded, otherwise the
                // launcher icon. It is JPEG-compressed at quality 80 into the message's thumbData.
                Bitmap tempBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                if (bmp != null) {
                    tempBmp = bmp;
                }
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                tempBmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
                byte[] bytes = output.toByteArray();
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = "https://share.musicapp.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId()    ;
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = mc.getTitle();
                msg.description = mc.getArtist();
                msg.thumbData = bytes;

                SendMessageToWX.Req message = new SendMessageToWX.Req();
                message.transaction = buildTransaction("webpage");
                message.message = msg;
                // Session scene sends the link to a chat; the friends-timeline handler below
                // differs only in scene, poster visibility and its try.
                message.scene = SendMessageToWX.Req.WXSceneSession;
                message.userOpenId = "YOUR_WECHAT_OPEN_ID";
                api.sendReq(message);
                submitForwards();
            }
        });
        //使用朋友圈
        ll_share02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                wheelViewDialog.dismiss();
                try {
                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);
                    Bitmap tempBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    if (bmp != null) {
                        tempBmp = bmp;
                    }
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    tempBmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
                    byte[] bytes = output.toByteArray();

                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = "https://share.musicapp.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId()    ;
                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                    msg.title = mc.getTitle()   ;
                    msg.description = mc.getArtist();
                    msg.thumbData = bytes;

                    SendMessageToWX.Req message = new SendMessageToWX.Req();
                    message.transaction =buildTransaction("webpage") ;
                    message.message = msg;
                    // Timeline scene posts the same link message to the friends timeline instead
                    // of a chat.
                    message.scene = SendMessageToWX.Req.WXSceneTimeline;
                    message.userOpenId = "YOUR_WECHAT_OPEN_ID";
                    api.sendReq(message);
                    submitForwards();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //使用QQ
        ll_share03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    // QQ takes a single imageUrl string with req_type 1. The share is skipped when
                    // App has no Tencent instance, but the forward is recorded either way.
                    Bundle params = new Bundle();
                    params.putString("title", mc.getTitle());
                    params.putString("targetUrl", "https://share.musicapp.example/#/video?id="+mc.getPersonalMusicId());
                    params.putString("summary", mc.getArtist());
                    params.putString("imageUrl", mc.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                    params.putInt("req_type", 1);
                    if (null != App.getTencent()) {
                        App.getTencent().shareToQQ(getActivity(), params, qqShareListener);
                    }
                    submitForwards();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //使用QQ空间
        ll_share04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    wheelViewDialog.dismiss();
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    // Shows the loading dialog, which also creates the loadingDialog that
                    // submitForwards' httpPosts receives.
                    showLoadingDialog();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", mc.getTitle());
                    params.putString("summary", mc.getArtist());
                    params.putString("targetUrl", "https://share.musicapp.example/#/video?id="+mc.getPersonalMusicId());
                    // QZone expects a list of image URLs. The resized cover is used when a cover
                    // path exists, otherwise a fixed logo URL.
                    ArrayList<String> imageUrls = new ArrayList<>();
                    if (null != mc.getCoverPath() && mc.getCoverPath().length() > 0) {
                        imageUrls.add(mc.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                    }
                    if (imageUrls.size() > 0) {
                        params.putStringArrayList("imageUrl", imageUrls);
                    } else {
                        imageUrls.add("https://icons.musicapp.example/logo/app_logo.png");
                        params.putStringArrayList("imageUrl", imageUrls);
                    }
                    mExtarFlag |= 1;
                    params.putInt("cflag", mExtarFlag);
                    if (null != App.getTencent()) {
                        App.getTencent().shareToQzone(getActivity(), params, qqShareListener);
                    }
                    submitForwards();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //分享微博
        ll_share05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);

                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
                    // bmp is passed straight through as the thumbnail, so it may be null if no
                    // cover has loaded.
                    weiboMessage.mediaObject = getWebpageObj(bmp, mc.getTitle(), mc.getArtist(), "https://share.musicapp.example/#/music?id=" + mc.getPersonalMusicId() + "&invite=" + App.getMemberId()    , mc.getArtist());
                    shareHandler.shareMessage(weiboMessage, false);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        //保存海报图片
        ll_share06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    // Reveals the poster views, then waits 500 ms so they are laid out and drawn
                    // before rel_photo is saved as an image. All three views are hidden again
                    // afterwards.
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
        dialog.setContentView(view);
        return dialog
                ;
    }

    private WebpageObject getWebpageObj(Bitmap bitmap, String Title, String Inteo, String classify, String Point) {
        // Maps the arguments onto the Weibo webpage object: Inteo becomes the description,
        // classify the action URL and Point the default text. A fresh GUID identifies each object.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = Title;
        mediaObject.description = Inteo;
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = classify;
        mediaObject.defaultText = Point;
        return mediaObject;
    }

}
