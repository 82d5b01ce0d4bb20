/*
 * Shows a vertical, page-by-page video feed. A RecyclerView is paged by PagerLayoutManager, and
 * one shared player view (a TextureView in an inflated container) is moved into whichever item
 * becomes the current page, where a single AliListPlayer plays that item's URL. Page callbacks
 * drive startPlay and stopPlay. Near the end of the list, loadMore asks the host's
 * OnRefreshDataListener for data, and the host answers with refreshData, addMoreData or
 * loadFailure. The flags isPause and isOnBackground decide whether a prepared video may start.
 * EventBus events pause or resume playback, and detaching unregisters the view and releases the
 * player.
 */
package com.mellelin.stardream.video.video.videolist;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.PaylerEvent;
import com.mellelin.stardream.event.PaylersEvent;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.event.VedioStopActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.utils.NetUtis;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Build it only with the one-argument constructor. setAdapter must run before the layout manager
 * reports pages, because those callbacks read adapter and list.
 */
public class AlivcVideoListViews extends FrameLayout {
    /**
     * tag
     */
    private static String TAG = AlivcVideoListViews.class.getSimpleName();
    /**
     * Recycler管理工具，用于显示视频列表
     */
    private RecyclerViewEmptySupport recycler;
    /**
     * SwipeRefreshLayout，用于下拉刷新
     */
    private SwipeRefreshLayout refreshView;
    /**
     * 页面管理
     */
    private PagerLayoutManager pagerLayoutManager;
    /**
     * 默认加载前几个
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 10;
    /**
     * 数据源Adapter
     */
    private BaseVideoListAdapter adapter;
    /**
     * 当前视频的位置
     */
    private int mCurrentPosition;
    /**
     * 是否正在加载数据，防止重复加载
     */
    private boolean isLoadingData;
    /**
     * 刷新接口
     */
    private OnRefreshDataListener onRefreshDataListener;
    /**
     * 是否暂停
     */
    private boolean isPause = false;
    /**
     * 是否在后台
     */
    private boolean isOnBackground = true;

    /**
     * Position whose playback onPageRelease last stopped, or -1 after onInitComplete. It lets
     * onPageSelected restart a page equal to mCurrentPosition: leave page 3 and come back, and 3
     * is both current and last stopped, so it plays again.
     */
    private int mLastStopPosition = -1;
    /**
     * pos_xx is the wall-clock time in ms of the last progress step. pos is the shown progress in
     * ms; it grows by 1000 per step, and startPlay or a pass beyond the bar's max sets it back to
     * 0.
     */
    long pos_xx = 0;
    long pos = 0;
    /**
     * Host callbacks for taps on the current item, bound in startPlay: Ad for ll_love, 01 for
     * ll_message, 02 for ll_forwards, 03 for ll_personal_music_count, 04 for ll_poster_count, 05
     * for img_add_find. They are called with no null check, so set each one before items can be
     * tapped.
     */
    OnClickListenerAd onClickListenerAd;
    OnClickListenerAd01 onClickListenerAd01;
    OnClickListenerAd02 onClickListenerAd02;
    OnClickListenerAd03 onClickListenerAd03;
    OnClickListenerAd04 onClickListenerAd04;
    OnClickListenerAd05 onClickListenerAd05;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public void setOnClickListenerAd01(OnClickListenerAd01 onClickListenerAd01) {
        this.onClickListenerAd01 = onClickListenerAd01;
    }

    public void setOnClickListenerAd02(OnClickListenerAd02 onClickListenerAd02) {
        this.onClickListenerAd02 = onClickListenerAd02;
    }

    public void setOnClickListenerAd03(OnClickListenerAd03 onClickListenerAd03) {
        this.onClickListenerAd03 = onClickListenerAd03;
    }

    public void setOnClickListenerAd04(OnClickListenerAd04 onClickListenerAd04) {
        this.onClickListenerAd04 = onClickListenerAd04;
    }

    public void setOnClickListenerAd05(OnClickListenerAd05 onClickListenerAd05) {
        this.onClickListenerAd05 = onClickListenerAd05;
    }

    /**
     * Each callback gets the model bound when that page started. 01 and 02 also get the count
     * TextView, so the host can update the number in place.
     */
    public interface OnClickListenerAd {

        void setOnClickListener(PersonalVedioBean data);

    }

    public interface OnClickListenerAd01 {

        void setOnClickListener(PersonalVedioBean data, TextView tv_message_num);

    }

    public interface OnClickListenerAd02 {

        void setOnClickListener(PersonalVedioBean data, TextView tv_forwards);

    }

    public interface OnClickListenerAd03 {

        void setOnClickListener(PersonalVedioBean data);

    }

    public interface OnClickListenerAd04 {

        void setOnClickListener(PersonalVedioBean data);

    }

    public interface OnClickListenerAd05 {

        void setOnClickListener(PersonalVedioBean data);

    }

    /**
     * 根布局
     */
    private View mPlayerViewContainer;
    /**
     * 视频播放图层
     */
    private TextureView mTextureView;
    /**
     * 阿里列表播放器
     */
    private AliListPlayer mListPlayer;

    /**
     * Turns touches on the player container into a confirmed single tap, which toggles pause.
     */
    private GestureDetector gestureDetector;

    public static class RefreshMoneyLogEvent {

        public RefreshMoneyLogEvent () {
        }
    }

    /**
     * startPlay indexes this by page position, so it must hold the same items as the adapter.
     * setAdapter points it at adapter.getDataList().
     */
    private List<PersonalVedioBean> list;
    /**
     * Screen width in pixels, read at construction and read again on each portrait or landscape
     * change.
     */
    int screenWidth = 0;
    private Context mContext;
    /**
     * Order matters: initPlayer creates mPlayerViewContainer, mPlayIcon and mListPlayer, which the
     * page callbacks set up in init use later.
     */
    public AlivcVideoListViews(@NonNull Context context) {
        super(context);
        mContext = context;
        initPlayer();
        init();
    }

    /**
     * Always throws, so inflating this view from XML fails; use the Context constructor instead.
     */
    private AlivcVideoListViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        throw new IllegalArgumentException("this view isn't allow create by xml");

    }

    /**
     * Registers for EventBus, reads the screen width and inflates the reusable player container.
     * It then creates the list player with looping and autoplay. The surface is attached only once
     * the TextureView's SurfaceTexture exists.
     */
    private void initPlayer() {
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        mPlayerViewContainer = View.inflate(getContext(), R.layout.layout_player_view_xx, null);
        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);
        mPlayIcon = mPlayerViewContainer.findViewById(R.id.iv_play_icon);
        gestureDetector = new GestureDetector(mContext,
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // isShown is false while this view or an ancestor is hidden, so such taps
                        // are consumed but change nothing.
                        if (isShown()) {
                            onPauseClick();
                        }
                        return true;
                    }

                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true from onDown makes the detector claim the gesture, so the
                        // later tap confirmation can arrive.
                        return true;
                    }

                });

        mPlayerViewContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A new Surface wraps the texture each time it becomes available, for example
                // after the container moves to another item. redraw repaints the current frame on
                // it.
                final Surface s = new Surface(surface);
                if (mListPlayer != null) {
                    mListPlayer.setSurface(s);

                    mListPlayer.redraw();

                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mListPlayer != null) {
                    mListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true tells the TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mListPlayer =  AliPlayerFactory.createAliListPlayer(mContext);
        PlayerConfig config = mListPlayer.getConfig();
        // The config is read, changed and written back. mClearFrameWhenStop clears the last frame
        // on stop.
        config.mClearFrameWhenStop = true;
        mListPlayer.setConfig(config);
        mListPlayer.enableLog(true);
        mListPlayer.setLoop(true);
        mListPlayer.setAutoPlay(true);
        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // start is called here only when playback is neither paused by the user nor in the
                // background, so a video prepared while hidden waits for resumePlay.
                if (!isPause && !isOnBackground) {
                    mListPlayer.start();
                }
            }
        });
        mListPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Resetting total at each loop completion keeps onInfo rescaling the bar's max.
                total = 0;
            }
        });
        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The current item's cover is hidden only once frames render, so the still image
                // shows until video is visible. onPageRelease makes it visible again.
                BaseVideoListAdapter.BaseHolder baseHolder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition);
                if (baseHolder != null) {
                    baseHolder.getCoverView().setVisibility(GONE);
                }
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingEnd();
                }
                total = 0;
                // Duration in ms; onInfo makes it the progress bar's max.
                duration = mListPlayer.getDuration();
            }
        });
        mListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                try {
                    // Progress does not come from infoBean. Each info callback that arrives at
                    // least 1000 ms after the last step adds 1000 to pos. With duration 15000 and
                    // callbacks at t=0, 400, 1000 and 2100 ms, pos becomes 1000, 1000, 2000 and
                    // 3000. Because pos_xx starts at 0, the first callback always steps.
                    if (!isPause && !isOnBackground) {

                        if (duration > 0 && total == 0) {
                            // Replaces the placeholder max of 10000 set in startPlay with the real
                            // duration in ms.
                            progress_bar_h.setMax((int) duration);
                        }
                        // advance the displayed position by one second per elapsed second
                        if (System.currentTimeMillis() - pos_xx >= 1000) {
                            pos_xx = System.currentTimeMillis();
                            pos = pos + 1000;
                        }
                        int max = progress_bar_h.getMax();
                        // Wraps to 0 so the bar restarts with each loop of the video.
                        if (pos > max) {
                            pos = 0;
                        }
                        progress_bar_h.setProgress((int) (pos));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
        // Each loading event is passed unchanged to the host's listener when one is set.
        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingEnd() {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingEnd();
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                if (mLoadingListener != null) {
                    Log.d(TAG, "" + i + "===" + v);
                    mLoadingListener.onLoadingProgress(i, v);
                }

            }
        });
    }
    /**
     * Status 0 resumes and any other status pauses. With no thread mode given, EventBus delivers
     * on the posting thread.
     */
    @Subscribe
    public void onMerchantActivityEvent(VedioStopActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        if(event.status==0){
            resumePlay();
        }else{
          pausePlay();
        }

    }
    /**
     * init View
     */
    private void init() {
        // list starts empty, so startPlay returns at once until setAdapter supplies the adapter's
        // list.
        list = new ArrayList<>();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_list_xx, this, true);
        recycler = view.findViewById(R.id.recycler);
        refreshView = view.findViewById(R.id.refresh_view);
        refreshView.setColorSchemeColors(
                Color.YELLOW,
                Color.GREEN,
                Color.BLUE,
                Color.RED
        );

        // Pull-to-refresh sets isLoadingData so paging does not also call loadMore. refreshData,
        // addMoreData or loadFailure clears the flag.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    //刷新视频列表
                    //加载数据
                    isLoadingData = true;
                    onRefreshDataListener.onRefresh();
                }

            }
        });
        recycler.setHasFixedSize(true);
        pagerLayoutManager = new PagerLayoutManager(getContext());
        pagerLayoutManager.setItemPrefetchEnabled(true);

        recycler.setLayoutManager(pagerLayoutManager);

        recycler.setEmptyView(view.findViewById(R.id.ll_empty_view));
        // onInitComplete plays the first visible page, onPageRelease stops the page being left,
        // and onPageSelected plays the new one.
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete mCurrentPosition= " + mCurrentPosition);
                int first = pagerLayoutManager.findFirstVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) {
                    mCurrentPosition = first;
                }

                // Preload rule: when fewer than 10 items remain from the current one, request more
                // once. With 25 items and first=16, 25-16=9 is below 10, so loadMore runs.
                // isLoadingData blocks repeats until data or a failure arrives.
                if (adapter.getItemCount() - first < DEFAULT_PRELOAD_NUMBER && !isLoadingData) {
                    isLoadingData = true;
                    loadMore();
                }
                // Plays the first visible item or, when none is visible, the position
                // refreshData(list, start) stored.
                startPlay(mCurrentPosition);
                mLastStopPosition = -1;
                Log.e(TAG, "onInitComplete mCurrentPosition= " + mCurrentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the playing page is stopped; releasing any other page leaves the player
                // alone.
                if (mCurrentPosition == position) {
                    mLastStopPosition = position;
                    stopPlay();
                    BaseVideoListAdapter.BaseHolder currentHolder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(position);
                    if (currentHolder != null) {
                        currentHolder.getCoverView().setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Starts when the page changed, or when the same page returns after release.
                // Selecting a page that is already playing does nothing.
                if (mCurrentPosition != position || mLastStopPosition == position) {
                    if (adapter.getItemCount() - position < DEFAULT_PRELOAD_NUMBER && !isLoadingData) {
                        isLoadingData = true;
                        loadMore();
                    }
                    startPlay(position);
                    mCurrentPosition = position;
                }
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches read the width the same way; other orientation values keep the old width.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        }
    }

    /**
     * Detaches the shared player view before stopping and dropping the surface.
     * onSurfaceTextureAvailable supplies a new surface when the view is attached to a holder
     * again.
     */
    private void stopPlay() {
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mPlayerViewContainer);
        }

        mListPlayer.stop();
        mListPlayer.setSurface(null);

    }

    /**
     * 视频播放信息监听器
     */
    private static class VideoPlayerInfoListener implements IPlayer.OnInfoListener {
        /**
         * 弱引用
         */
        private WeakReference<AlivcVideoListViews> weakReference;

        public VideoPlayerInfoListener(AlivcVideoListViews alivcVideoPlayView) {
            weakReference = new WeakReference<>(alivcVideoPlayView);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            AlivcVideoListViews playView = weakReference.get();
            Message msg = playView.handler.obtainMessage();
            msg.what = 0;
            msg.obj = 0;
            playView.currentPosition = infoBean.getExtraValue();
            playView.handler.sendMessage(msg);
        }
    }
    private ImageView mPlayIcon;
    Handler handler;
    long currentPosition = 0;
    /**
     * Progress bar of the item now playing, looked up again in startPlay for each page.
     */
    ProgressBar progress_bar_h;
    double total = 0;
    /**
     * Duration in ms from the last rendering start. While it is 0, onInfo leaves the bar's max at
     * 10000.
     */
    long duration = 0;

    /**
     * Reports one play of the given video id with an HTTP GET. Only success is handled, and it
     * posts PaylersEvent for subscribers.
     */
    private void payNum(String personalVedioId) {
        HashMap<String, String> stringStringMap = new HashMap<>();
        Http.get(mContext, stringStringMap, "https://api.videos.example/admin/personalvedio/play/" + personalVedioId,new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new PaylersEvent("q"));
            }
        });
    }

    /**
     * Returns silently for positions outside list. Otherwise it posts the video and artist ids,
     * and it still does so when the holder isn't laid out yet; in that case it returns before the
     * player is switched.
     */
    private void startPlay(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }

        final PersonalVedioBean model = list.get(position);
        EventBus.getDefault().post(new PaylerEvent(""+model.personalVedioId));
        EventBus.getDefault().post(new VedioActivityEvent("" + model.artistId));

        mPlayIcon.setVisibility(GONE);
        isPause = false;
        BaseVideoListAdapter.BaseHolder baseHolder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(position);
        if (baseHolder == null) {
            return;
        }
        ViewParent parent = mPlayerViewContainer.getParent();
        progress_bar_h = baseHolder.itemView.findViewById(R.id.progress_bar_h);
        // Resets progress, with a placeholder max of 10000 until onInfo learns the real duration.
        pos = 0;
        progress_bar_h.setMax((int) 10000);
        progress_bar_h.setProgress(0);
        TextView tv_message_num = baseHolder.itemView.findViewById(R.id.tv_message_num);
        //如果当前父容器不为空，则把播放器视图从当前父容器移除
        if (parent != null && parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mPlayerViewContainer);
        }

        if (baseHolder != null ) {
            // Index 0 puts the player below the item's other children, so the overlay buttons stay
            // on top.
            baseHolder.getContainerView().addView(mPlayerViewContainer, 0);
        }
        LinearLayout ll_message = baseHolder.itemView.findViewById(R.id.ll_message);
        LinearLayout ll_poster_count = baseHolder.itemView.findViewById(R.id.ll_poster_count);
        ImageView img_head_pic = baseHolder.itemView.findViewById(R.id.img_head_pic);

        try
        {
            // Each loop pass overwrites etContent, so the text ends as the last appraisal in the
            // form @name-content; an empty list gives empty text. Selecting the view is what lets
            // a marquee-ellipsized TextView scroll.
            TextView tv_appraises = baseHolder.itemView.findViewById(R.id.tv_appraises);
            if (model.appraises!=null){
                String  etContent="";
                for (int i=0;i< model.appraises.size();i++){
                    etContent="@" +model.appraises.get(i).getFromName()+ "-" +model.appraises.get(i).getContent();
                }
                tv_appraises.setText(etContent);
                tv_appraises.setVisibility(VISIBLE);
            }else{
                tv_appraises.setVisibility(GONE);
            }
            tv_appraises.setSelected(true);
        }
        catch(Exception e){//捕获系统异常
            e.printStackTrace();
        }


        // Opens the artist's page, passing the artist id as a string extra named id.
        img_head_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", "" + model.artistId);
                intent.setClass(getContext(), MyHomeActivitys.class);
                mContext.startActivity(intent);
            }
        });
        ll_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListenerAd01.setOnClickListener(model,tv_message_num);
            }
        });

        LinearLayout ll_forwards = baseHolder.itemView.findViewById(R.id.ll_forwards);
        TextView tv_forwards = baseHolder.itemView.findViewById(R.id.tv_forwards);
        LinearLayout ll_personal_music_count = baseHolder.itemView.findViewById(R.id.ll_personal_music_count);
        ll_forwards.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListenerAd02.setOnClickListener(model,tv_forwards);
            }
        });
        ll_personal_music_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListenerAd03.setOnClickListener(model);
            }
        });
        ll_poster_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListenerAd04.setOnClickListener(model);
            }
        });


        LinearLayout ll_love = baseHolder.itemView.findViewById(R.id.ll_love);
        LinearLayout ll_attention = baseHolder.itemView.findViewById(R.id.ll_attention);
        ImageView img_love = baseHolder.itemView.findViewById(R.id.img_love);
        ImageView img_add_find = baseHolder.itemView.findViewById(R.id.img_add_find);
        TextView tv_love_num = baseHolder.itemView.findViewById(R.id.tv_love_num);
        // map keeps the artists followed while this view lives. A later page by the same artist
        // shows the followed state even if its model still says not followed.
        if (map.get(model.artistId) != null) {
            img_add_find.setVisibility(GONE);
            ll_attention.setVisibility(VISIBLE);
        }
        // Follow is sent only when the model says not followed. The view switches locally at once,
        // without waiting for the host.
        img_add_find.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.attention) {
                    onClickListenerAd05.setOnClickListener(model);
                    map.put(model.artistId, model.artistId);
                    img_add_find.setVisibility(GONE);
                    ll_attention.setVisibility(VISIBLE);
                }
            }
        });
        ll_love.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like is optimistic: the icon and the count change at once (likes 12 shows 13).
                // model.like and model.likes are left as they were.
                if (!model.like) {
                    img_love.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_love_high));
                    onClickListenerAd.setOnClickListener(model);
                    int love_num = model.likes;
                    love_num=love_num+1;
                    tv_love_num.setText(""+love_num);
                }
            }
        });
        // reset clears the previous source before the new one is set. This page plays through
        // setDataSource and prepare.
        mListPlayer.reset();
        UrlSource urlSource = new UrlSource();
        String playUrl = model.vedio;

        // On Wi-Fi the URL App.getProxy returns is played; otherwise the direct video URL is.
        if (NetUtis.isWifiConnected(getContext())) {
            playUrl = App.getProxy(mContext).getProxyUrl(model.vedio);
        }
        urlSource.setUri(playUrl);
        urlSource.setTitle("");
        mListPlayer.setDataSource(urlSource);
        mListPlayer.prepare();
        // isPause was just set to false, so this pauses only in the background, and onPrepared
        // then skips start too.
        if (isPause || isOnBackground) {
            mListPlayer.pause();
        }

        total = 0;
        // Every start of a page counts as a play, including a restart of the same page after
        // release.
        payNum(""+model.personalVedioId);

    }

    /**
     * 开始加载数据
     */
    private void loadMore() {
        // Only forwards to the host. The host must answer with addMoreData or loadFailure, or
        // isLoadingData stays true and no further loads are asked for.
        if (onRefreshDataListener != null) {
            //加载数据
            onRefreshDataListener.onLoadMore();
        }
    }

    /**
     * 空刷新
     **/
    public void refreshData() {
        // Only stops the refresh spinner; the data and the loading flag are left alone.
        refreshView.setRefreshing(false);
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<PersonalVedioBean> infoBeans) {
        // Rebuilds the player's URL queue from the new items, keyed by video id, then stops and
        // resets the player. It clears the loading flag and hands the items to the adapter, and
        // playback resumes when the layout manager reports the new pages.
        if (refreshView != null) {
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
            }
        }
        if (mListPlayer != null) {
            mListPlayer.clear();
            for (PersonalVedioBean infoBean : infoBeans) {
                String mMediaUrl = infoBean.vedio;
                String mMediaId = "" + infoBean.personalVedioId;
                mListPlayer.addUrl(mMediaUrl, mMediaId);
            }
            mListPlayer.stop();
            mListPlayer.reset();

        }
        isLoadingData = false;
        adapter.refreshData(infoBeans);
    }

    /**
     * 刷新数据
     *
     * @param infoBeans
     * @param startPosition 刷新之后跳到对应position，注意，此position应该在range范围内
     */
    public void refreshData(List<PersonalVedioBean> infoBeans, int startPosition) {
        // Clamps start into the list: a negative value becomes 0, a value too large becomes
        // size-1. Five items with start 8 gives 4; an empty list gives -1, which startPlay
        // ignores. mCurrentPosition is set before refreshData so onInitComplete can fall back to
        // it.
        int size = infoBeans.size();
        if (startPosition < 0) {
            //如果是负数，直接置为0
            startPosition = 0;
        }
        this.mCurrentPosition = size <= startPosition ? size - 1 : startPosition;
        refreshData(infoBeans);
        // The scroll runs after the adapter holds the new items, so the target position exists.
        recycler.scrollToPosition(mCurrentPosition);
    }


    /**
     * 添加更多数据
     *
     * @param moreData
     */
    public void addMoreData(List<PersonalVedioBean> moreData) {
        // Appends to the adapter and to the player's URL queue. Each new item gets a fresh
        // 32-hex-character random id, whereas refreshData uses the video id.
        isLoadingData = false;
        if (adapter != null) {
            adapter.addMoreData(moreData);
        }
        if (mListPlayer != null) {
            for (PersonalVedioBean infoBean : moreData) {
                String cachePath = UUID.randomUUID().toString().replaceAll("-", "");
                String mMediaUrl = infoBean.vedio;
                String mMediaId = cachePath;
                mListPlayer.addUrl(mMediaUrl, mMediaId);
            }

        }

        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }


    /**
     * 加载状态监听
     **/
    private IPlayer.OnLoadingStatusListener mLoadingListener;

    public void setLoadingListener(IPlayer.OnLoadingStatusListener listener) {
        this.mLoadingListener = listener;
    }


    /**
     * 刷新接口
     **/
    public interface OnRefreshDataListener {
        /**
         * 刷新
         */
        void onRefresh();

        /**
         * 加载更多
         */
        void onLoadMore();
    }

    /**
     * 设置刷新监听
     *
     * @param refreshDataListener
     */
    public void setOnRefreshDataListener(OnRefreshDataListener refreshDataListener) {
        this.onRefreshDataListener = refreshDataListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering first stops EventBus pause and resume events from reaching the player once
        // it is released.
        EventBus.getDefault().unregister(this);
        mListPlayer.release();
    }

    /**
     * isPause is set first, so onPrepared and onInfo, which both check it, stop acting.
     */
    private void pausePlay() {
        isPause = true;
        mPlayIcon.setVisibility(VISIBLE);
        mListPlayer.pause();
    }

    /**
     * Starts the player directly; isOnBackground is not checked here.
     */
    private void resumePlay() {
        isPause = false;
        mPlayIcon.setVisibility(GONE);
        mListPlayer.start();
    }

    /**
     * isOnBackground starts true, so nothing starts on prepare until the host calls this with
     * false.
     */
    public void setOnBackground(boolean isOnBackground) {
        this.isOnBackground = isOnBackground;
        if (isOnBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }


    /**
     * Toggles on isPause, which startPlay resets to false, so the first tap on a new page pauses
     * it.
     */
    public void onPauseClick() {
        if (isPause) {
            //如果暂停，播放
            resumePlay();
        } else {
            pausePlay();
        }
    }


    /**
     * Passes the preload count straight to the list player.
     */
    public void setPlayerCount(int count) {
        mListPlayer.setPreloadCount(count);
    }

    /**
     * 加载失败，停止刷新
     */
    public void loadFailure() {
        // Clears the loading flag, so the next page selection can request data again.
        isLoadingData = false;
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }

    /**
     * 设置数据Adapter
     *
     * @param adapter VideoListAdapter
     */
    public void setAdapter(BaseVideoListAdapter adapter) {
        // list becomes the adapter's data list, so startPlay and the adapter index the same items.
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        list = adapter.getDataList();
    }
    Map<Long, Long> map = new HashMap<Long, Long>();
    @Subscribe
    public void onRefreshMoneyLogEvent(final HomeFragment.RefreshMoneyLogEvent event) {

    }
}
