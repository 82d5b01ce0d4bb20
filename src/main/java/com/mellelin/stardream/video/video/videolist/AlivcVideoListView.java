/*
 * Runs a full-screen, vertically paged video feed. A RecyclerView laid out by PagerLayoutManager
 * shows one item per page, and a single inflated player view (TextureView plus play icon) and one
 * AliListPlayer are moved into whichever page is selected. Pager callbacks drive startPlay and
 * stopPlay: startPlay binds the page's click handlers, points the player at the item's URL and
 * reports a play. The host supplies the adapter, the data (refreshData, addMoreData, loadFailure)
 * and the listeners. Playback pauses and resumes from taps, setOnBackground and EventBus events,
 * all through the shared isPause and isOnBackground flags.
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
import com.gongwen.marqueen.SimpleMF;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.AttentionEvent;
import com.mellelin.stardream.event.PaylerEvent;
import com.mellelin.stardream.event.PaylersEvent;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.event.VedioStopActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.utils.NetUtis;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class AlivcVideoListView extends FrameLayout {

    private static String TAG = AlivcVideoListView.class.getSimpleName();

    /**
     * 预加载阈值，剩余视频数少于此值时加载更多
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 10;

    private RecyclerViewEmptySupport recycler;
    private SwipeRefreshLayout refreshView;
    private PagerLayoutManager pagerLayoutManager;
    private AliListPlayer mListPlayer;
    private TextureView mTextureView;
    /**
     * The one player container shared by every page. A View can have only one parent, so startPlay
     * and stopPlay detach it before it is attached elsewhere.
     */
    private View mPlayerViewContainer;
    private GestureDetector gestureDetector;
    private Context mContext;
    private ImageView mPlayIcon;
    /**
     * Keeps this view from asking for another refresh or load-more while one is pending. It is set
     * before onRefresh or onLoadMore and cleared only by refreshData, addMoreData and loadFailure.
     */
    private boolean isLoadingData;
    private boolean isPause = false;
    /**
     * Starts as true, so the onPrepared handler does not call start until the host calls
     * setOnBackground(false).
     */
    private boolean isOnBackground = true;
    private int mCurrentPosition;
    /**
     * Holds the page whose playback was stopped by onPageRelease, or -1 for none. It lets
     * onPageSelected restart a page that equals mCurrentPosition but was released.
     */
    private int mLastStopPosition = -1;
    private BaseVideoListAdapter adapter;
    private IPlayer.OnLoadingStatusListener mLoadingListener;
    private OnRefreshDataListener onRefreshDataListener;
    /**
     * Each of these is invoked by a click handler bound in startPlay without a null check, so the
     * host sets all of them before pages can be tapped.
     */
    OnClickListenerAd01 onClickListenerAd01;
    OnClickListenerAd02 onClickListenerAd02;
    OnClickListenerAd03 onClickListenerAd03;
    OnClickListenerAd04 onClickListenerAd04;
    OnClickListenerAd onClickListenerAd;
    OnClickListenerAd05 onClickListenerAd05;
    OnClickListenerAd06 onClickListenerAd06;
    OnClickListenerAd07 onClickListenerAd07;


    /**
     * Replaced by the adapter's own data list in setAdapter, so positions used by startPlay match
     * adapter positions.
     */
    private List<PersonalVedioBean> list;
    Handler handler;
    SimpleMF<String> marqueeFactory;
    /**
     * Wall-clock time (ms) of the last progress tick in onInfo.
     */
    long pos_xx = 0;
    /**
     * Progress shown in progress_bar_h, in ms. It advances 1000 per tick and is reset to 0 by
     * startPlay.
     */
    long pos = 0;
    /**
     * Artist ids followed through this view (key and value are the same id). startPlay checks it
     * so a re-bound page keeps the follow button hidden.
     */
    Map<Long, Long> map = new HashMap<>();
    int screenWidth = 0;
    ProgressBar progress_bar_h;
    /**
     * Only ever assigned 0 in this class, so the onInfo check on it always passes and the bar's
     * max follows duration whenever duration is known.
     */
    double total = 0;
    /**
     * Duration of the current media, read when its first frame renders.
     */
    long duration = 0;
    long currentPosition = 0;

    /**
     * Order matters: the player and shared container are built first, then the layout and the
     * recycler that the pager callbacks use.
     */
    public AlivcVideoListView(@NonNull Context context) {
        super(context);
        mContext = context;
        initPlayer();
        init();

    }

    /**
     * Always throws, so the view can only be created from code with the one-argument constructor.
     */
    private AlivcVideoListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        throw new IllegalArgumentException("this view isn't allow create by xml");
    }

    /**
     * Registers for EventBus, caches the screen width, wires the shared container's tap and
     * surface handling, then creates and configures the list player with its listeners.
     */
    private void initPlayer() {
        // This view stays registered as an EventBus subscriber until it is detached, so posted
        // pause and resume events reach it.
        EventBus.getDefault().register(this);
        WindowManager wm2 = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm2.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        this.screenWidth = screenWidth;
        // Inflated with a null root so the container stays detached until startPlay adds it to a
        // page.
        mPlayerViewContainer = View.inflate(getContext(), R.layout.layout_player_view_xx, null);

        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);
        mPlayIcon = mPlayerViewContainer.findViewById(R.id.iv_play_icon);


        // A confirmed single tap (not the first tap of a double tap) toggles pause and play, but
        // only while this view is shown.
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                //单击切换暂停/播放
                if (isShown()) {
                    onPauseClick();
                }


                return true;
            }

            // Returning true for ACTION_DOWN makes the touch listener return true, so it keeps
            // receiving the rest of the gesture and single taps can be detected.
            @Override
            public boolean onDown(MotionEvent e) {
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
                // A new Surface wraps the texture each time it becomes available, which happens
                // again after the container is re-attached to a page. redraw repaints the current
                // frame onto it.
                Surface s = new Surface(surface);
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
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });



        mListPlayer = AliPlayerFactory.createAliListPlayer(mContext);
        PlayerConfig config = mListPlayer.getConfig();
        // Clearing the frame on stop keeps the previous video's last frame from appearing in the
        // next page's container.
        config.mClearFrameWhenStop = true;
        mListPlayer.setConfig(config);
        mListPlayer.enableLog(true);
        // Each video loops until its page is released, and media starts on its own once prepared.
        mListPlayer.setLoop(true);
        mListPlayer.setAutoPlay(true);

        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //开始播放
                if (!isPause && !isOnBackground) {
                    mListPlayer.start();
                }
            }
        });
        mListPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                total = 0;
            }
        });


        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

                //消除占位图;
                BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition);

                if (holder != null) {

                    holder.getCoverView().setVisibility(GONE);
                }
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingEnd();
                }
                total = 0;
                // Captured here for onInfo, which uses it as the progress bar maximum.
                duration = mListPlayer.getDuration();
            }

        });
        mListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Progress is not read from infoBean. pos advances 1000 ms whenever at least one
                // second of wall time has passed since the last tick, and wraps to 0 once it
                // passes the bar's max. For example, with duration 15000, the 16th tick gives
                // 16000 > 15000 and resets pos to 0.
                try {
                    if (!isPause && !isOnBackground) {
                        //更新进度条
                        if (duration > 0 && total == 0) {
                            progress_bar_h.setMax((int) duration);
                        }
                        if (System.currentTimeMillis() - pos_xx >= 1000) {
                            pos_xx = System.currentTimeMillis();
                            pos = pos + 1000;
                        }
                        int i = progress_bar_h.getMax();
                        if (pos > i) {
                            pos = 0;
                        }
                        progress_bar_h.setProgress((int) pos);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
        // Forwards the player's buffering events to the host's listener, if one is set.
        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float v) {
                if (mLoadingListener != null) {
                    Log.d(TAG, "" + percent + "===" + v);
                    mLoadingListener.onLoadingProgress(percent, v);
                }
            }

            @Override
            public void onLoadingEnd() {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingEnd();
                }
            }
        });

    }

    /**
     * Receives VedioStopActivityEvent: status 0 resumes playback, any other value pauses it.
     */
    @Subscribe
    public void onMerchantActivityEvent(VedioStopActivityEvent event) {

        Log.e("db", "MerchantActivity onEventMainThread");

        if (event.status == 0) {
            resumePlay();
        } else {
            pausePlay();
        }


    }

    /**
     * Inflates the list layout into this view, hooks pull-to-refresh to the host listener and sets
     * up the pager callbacks that start and stop playback.
     */
    private void init() {
        list = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_list_xx, this, true);
        recycler = view.findViewById(R.id.recycler);
        refreshView = view.findViewById(R.id.refresh_view);
        refreshView.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    // The flag is set only when a listener exists. The host must then call
                    // refreshData or loadFailure to clear it.
                    isLoadingData = true;
                    onRefreshDataListener.onRefresh();
                }
            }
        });

        recycler.setHasFixedSize(true);
        pagerLayoutManager = new PagerLayoutManager(mContext);
        pagerLayoutManager.setItemPrefetchEnabled(true);
        recycler.setLayoutManager(pagerLayoutManager);
        recycler.setEmptyView(view.findViewById(R.id.ll_empty_view));


        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            /**
             * 初始化完成
             */
            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete mCurrentPosition= " + mCurrentPosition);

                //当前位置第一次播放。
                int firstVisibleItemPosition = pagerLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != -1) {
                    mCurrentPosition = firstVisibleItemPosition;
                }
                // With no visible item the position is -1, so 5 items give 5 - (-1) = 6 < 10 and
                // load-more is requested.
                if (adapter.getItemCount() - firstVisibleItemPosition < DEFAULT_PRELOAD_NUMBER) {
                    if (!isLoadingData) {
                        isLoadingData = true;
                        loadMore();
                    }
                }
                startPlay(mCurrentPosition);
                // Clears any released position, since a fresh start has just begun.
                mLastStopPosition = -1;

                Log.e(TAG, "onInitComplete mCurrentPosition= " + mCurrentPosition);
            }

            /**
             * 视频释放
             * @param isNext
             * @param position
             */
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Acts only when the page leaving is the one playing. It records that page,
                // detaches and stops the player and shows the page's cover again, so a later
                // onPageSelected for it restarts playback.
                if (mCurrentPosition == position) {
                    mLastStopPosition = position;
                    stopPlay();
                    BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(position);

                    if (holder != null) {

                        holder.getCoverView().setVisibility(View.VISIBLE);
                    }


                }
            }

            /**
             * 视频选中
             * @param position
             * @param isBottom
             */
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // When the reported page is already playing and has not been released since,
                // nothing happens, so the running video is not reset.
                if (mCurrentPosition == position && mLastStopPosition != position) {
                    return;
                }

                if (adapter.getItemCount() - position < DEFAULT_PRELOAD_NUMBER) {
                    if (!isLoadingData) {
                        isLoadingData = true;
                        loadMore();
                    }
                }
                startPlay(position);
                // Recorded after startPlay, which works from its argument rather than this field.
                mCurrentPosition = position;


            }
        });
    }

    /**
     * Both orientations re-read the display width into screenWidth the same way.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏

            WindowManager wm2 = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm2.getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            this.screenWidth = screenWidth;

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {  //横屏

            WindowManager wm2 = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm2.getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            this.screenWidth = screenWidth;

        }
    }

    /**
     * Detaches the shared container from its page, stops the player and drops its surface.
     * onSurfaceTextureAvailable supplies a new surface when the container is attached again.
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
     * The host answers onRefresh with refreshData or loadFailure, and onLoadMore with addMoreData
     * or loadFailure.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Called when a page's message area is tapped, with the item and its message-count view.
     */
    public interface OnClickListenerAd01 {
        void setOnClickListener(PersonalVedioBean personalVedioBean, TextView mMessageNum);
    }

    public void setOnClickListenerAd01(OnClickListenerAd01 onClickListenerAd01) {
        this.onClickListenerAd01 = onClickListenerAd01;
    }

    /**
     * Called when a page's forward area (or its total-ticket view) is tapped, with the item and
     * its forward-count view.
     */
    public interface OnClickListenerAd02 {
        void setOnClickListener(PersonalVedioBean personalVedioBean, TextView mForwardNum);
    }

    public void setOnClickListenerAd02(OnClickListenerAd02 onClickListenerAd02) {
        this.onClickListenerAd02 = onClickListenerAd02;
    }

    public interface OnClickListenerAd03 {
        void setOnClickListener(PersonalVedioBean personalVedioBean);
    }

    public void setOnClickListenerAd03(OnClickListenerAd03 onClickListenerAd03) {
        this.onClickListenerAd03 = onClickListenerAd03;
    }

    public interface OnClickListenerAd04 {
        void setOnClickListener(PersonalVedioBean personalVedioBean);
    }

    public void setOnClickListenerAd04(OnClickListenerAd04 onClickListenerAd04) {
        this.onClickListenerAd04 = onClickListenerAd04;
    }

    public interface OnClickListenerAd {
        void setOnClickListener(PersonalVedioBean personalVedioBean);
    }

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public interface OnClickListenerAd05 {
        void setOnClickListener(PersonalVedioBean personalVedioBean);
    }

    public void setOnClickListenerAd05(OnClickListenerAd05 onClickListenerAd05) {
        this.onClickListenerAd05 = onClickListenerAd05;
    }

    /**
     * The view passed by the ticket click in startPlay is the vote-count view tv_nums.
     */
    public interface OnClickListenerAd06 {
        void setOnClickListener(PersonalVedioBean personalVedioBean, TextView tv_add_num);
    }

    public void setOnClickListenerAd06(OnClickListenerAd06 onClickListenerAd06) {
        this.onClickListenerAd06 = onClickListenerAd06;
    }

    /**
     * Called when a page's vote area is tapped.
     */
    public interface OnClickListenerAd07 {
        void setOnClickListener(PersonalVedioBean personalVedioBean);
    }

    public void setOnClickListenerAd07(OnClickListenerAd07 onClickListenerAd07) {
        this.onClickListenerAd07 = onClickListenerAd07;
    }


    /**
     * Holds the list view weakly. On each info event it stores the event's extra value in
     * currentPosition and sends a what=0 message to the view's handler.
     */
    private static class VideoPlayerInfoListener implements IPlayer.OnInfoListener {
        private WeakReference<AlivcVideoListView> weakReference;

        public VideoPlayerInfoListener(AlivcVideoListView view) {
            this.weakReference = new WeakReference<AlivcVideoListView>(view);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            AlivcVideoListView view = this.weakReference.get();
            Message message = view.handler.obtainMessage();
            message.what = 0;
            message.obj = 0;
            view.currentPosition = infoBean.getExtraValue();
            view.handler.sendMessage(message);
        }
    }

    /**
     * Sends a GET with no parameters to the play endpoint for the given video id. On success it
     * posts PaylersEvent("q"). startPlay calls it once for each video it starts.
     */
    private void payNum(String id) {
        HashMap hashMap = new HashMap();
        Http.get(mContext, hashMap, "https://api.videoapp.example/admin/personalvedio/play/" + id, new HttpCallback() {
            @Override
            public void onSuccess(Object resultObj) {

                EventBus.getDefault().post(new PaylersEvent("q"));

            }
        });
    }

    /**
     * Out-of-range positions are ignored. The PaylerEvent and VedioActivityEvent (video id, artist
     * id) are posted before the holder lookup, so they go out even when the page is not laid out
     * yet.
     */
    private void startPlay(int position) {
        if (position >= 0 && position < list.size()) {
            PersonalVedioBean video = list.get(position);
            EventBus.getDefault().post(new PaylerEvent("" + video.personalVedioId));
            EventBus.getDefault().post(new VedioActivityEvent("" + video.artistId));

            mPlayIcon.setVisibility(View.GONE);
            isPause = false;

            // A null holder means the page is not laid out. Returning here leaves the player on
            // its previous source.
            BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) recycler.findViewHolderForLayoutPosition(position);
            if (holder == null) {
                return;
            }
            //获取当前播放器显示容器的parent
            ViewParent parent = mPlayerViewContainer.getParent();
            // The bar starts at 0 with a max of 10000 until onInfo sets the max to the real
            // duration.
            progress_bar_h =holder.itemView.findViewById(R.id.progress_bar_h);
            pos = 0;
            progress_bar_h.setMax(10000);
            progress_bar_h.setProgress((int) pos);
            TextView tv_message_num = holder.itemView.findViewById(R.id.tv_message_num);


            //将播放器容器从之前的parent移除
            if (parent != null && parent instanceof FrameLayout) {
                ((ViewGroup) parent).removeView(mPlayerViewContainer);
            }


            //填充item的播放器容器
            if (holder != null) {
                // Index 0 puts the player at the bottom of the container's z-order, beneath the
                // page's overlays.
                holder.getContainerView().addView(mPlayerViewContainer, 0);
            }

            LinearLayout llMessage = holder.itemView.findViewById(R.id.ll_message);
            LinearLayout llPosterCount = holder.itemView.findViewById(R.id.ll_poster_count);
            FrameLayout flTicket = holder.itemView.findViewById(R.id.fl_ticket);
            FrameLayout rlVote = holder.itemView.findViewById(R.id.rl_vote);
            ImageView headPic = holder.itemView.findViewById(R.id.img_head_pic);

            TextView tv_add_num = holder.itemView.findViewById(R.id.tv_add_num);
            TextView totalTicket = holder.itemView.findViewById(R.id.tv_total_ticket);
            TextView tv_nums = holder.itemView.findViewById(R.id.tv_nums);
            GifImageView gif_iv = holder.itemView.findViewById(R.id.gif_iv);

            try {
                TextView appraises = holder.itemView.findViewById(R.id.tv_appraises);



                // All comments are joined into one string, each as "@name-content" followed by
                // five spaces. For example, A:"hi" and B:"ok" give "@A-hi     @B-ok     ". If
                // appraises is null the view is hidden.
                if (video.appraises != null) {
                    String apprised = "";
                    for (int i = 0; i < video.appraises.size(); i++) {
                        apprised = apprised + "@" + video.appraises.get(i).getFromName() + "-" + video.appraises.get(i).getContent() + "     ";
                    }
                    appraises.setText(apprised);
                    appraises.setVisibility(VISIBLE);


                } else {
                    appraises.setVisibility(GONE);

                }
                appraises.setSelected(true);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The vote count prefers the value in XMBGlobalData.MatchAll for this artist and falls
            // back to the item's num.
            if (XMBGlobalData.MatchAll.get(video.artistId) != null) {
                tv_nums.setText(CommonUtils.getVoteNum(XMBGlobalData.MatchAll.get(video.artistId)));
            } else {
                tv_nums.setText(CommonUtils.getVoteNum((long) video.num));
            }


            rlVote.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    onClickListenerAd07.setOnClickListener(video);


                }
            });

            // Shows the add-ticket image, hides tv_add_num two seconds later on the UI handler,
            // then passes the item and vote-count view to the host.
            flTicket.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {


                    gif_iv.setImageResource(R.mipmap.icon_add_ticket);
                    gif_iv.setVisibility(VISIBLE);
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_add_num.setVisibility(GONE);
                        }
                    }, 2000);
                    onClickListenerAd06.setOnClickListener(video, tv_nums);

                }
            });
            // Opens MyHomeActivitys with the artist id as the string extra "id".
            headPic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("id", video.artistId + "");
                    intent.setClass(getContext(), MyHomeActivitys.class);
                    mContext.startActivity(intent);
                }
            });
            llMessage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    onClickListenerAd01.setOnClickListener(video, tv_message_num);
                }
            });
            LinearLayout ll_forwards = holder.itemView.findViewById(R.id.ll_forwards);
            TextView tv_forwards = holder.itemView.findViewById(R.id.tv_forwards);
            LinearLayout llPersonalMusicCount = holder.itemView.findViewById(R.id.ll_personal_music_count);
            ll_forwards.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server-side forward counter is bumped only when matchId is positive. The
                    // host listener is called in every case.
                    if (video.matchId > 0) {
                        forwards();
                    }

                    onClickListenerAd02.setOnClickListener(video, tv_forwards);
                }
            });
            // Tapping the total-ticket view runs the forward area's click handler.
            totalTicket.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_forwards.callOnClick();
                }
            });
            llPersonalMusicCount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    onClickListenerAd03.setOnClickListener(video);
                }
            });
            llPosterCount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    onClickListenerAd04.setOnClickListener(video);

                }
            });
            LinearLayout llLove = holder.itemView.findViewById(R.id.ll_love);
            LinearLayout ll_attention = holder.itemView.findViewById(R.id.ll_attention);
            ImageView img_love = holder.itemView.findViewById(R.id.img_love);
            ImageView img_add_find = holder.itemView.findViewById(R.id.img_add_find);
            TextView tv_love_num = holder.itemView.findViewById(R.id.tv_love_num);
            // A previously followed artist shows the followed state instead of the follow button.
            if (map.get(video.artistId) != null) {
                img_add_find.setVisibility(GONE);
                ll_attention.setVisibility(VISIBLE);

            }
            img_add_find.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follows only when the item is not already marked as followed: it notifies
                    // the host, records the artist in map, switches the buttons and posts
                    // AttentionEvent.
                    if (!video.attention) {


                        onClickListenerAd05.setOnClickListener(video);

                        map.put(video.artistId, video.artistId);

                        img_add_find.setVisibility(GONE);
                        ll_attention.setVisibility(VISIBLE);
                        EventBus.getDefault().post(new AttentionEvent());
                    }

                }
            });
            llLove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This handler changes neither video.like nor video.likes, so while like stays
                    // false each tap notifies the host again and shows likes + 1.
                    if (!video.like) {


                        img_love.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_love_high));
                        onClickListenerAd.setOnClickListener(video);
                        int likeCount = video.likes;
                        likeCount = likeCount + 1;

                        tv_love_num.setText(likeCount + "");
                    }


                }
            });


            // The player is reset before each new source. On Wi-Fi the URL is routed through the
            // app's local proxy, otherwise the item's URL is used directly. After prepare,
            // playback starts through onPrepared or autoplay.
            mListPlayer.reset();
            UrlSource urlSource = new UrlSource();
            String uri = video.vedio;
            if (NetUtis.isWifiConnected(getContext())) {
                uri = App.getProxy(mContext).getProxyUrl(video.vedio);
            } else {
                uri = video.vedio;
            }
            urlSource.setUri(uri);
            urlSource.setTitle("");
            mListPlayer.setDataSource(urlSource);
            mListPlayer.prepare();
            total = 0;
            payNum("" + video.personalVedioId);


        }

    }

    /**
     * Posts the member id to the forward-count endpoint and ignores the result.
     */
    private void forwards() {
        Map<String, String> map = new HashMap<>();
        map.put("id", App.getMemberId());
        Http.post(mContext, map, "http://apps.videoapp.example/api/artist/changeArtistForwardsNum", new HttpCallback() {
            @Override
            public void onSuccess(Object resultObj) {
            }
        });
    }

    private void loadMore() {
        if (onRefreshDataListener != null) {
            onRefreshDataListener.onLoadMore();
        }
    }

    /**
     * Only stops the refresh spinner; the list and player are untouched.
     */
    public void refreshData() {
        refreshView.setRefreshing(false);

    }

    /**
     * Refills the player's URL list using each item's personalVedioId as its id, stops and resets
     * the player, clears the loading flag and hands the list to the adapter. setAdapter must have
     * been called first.
     */
    public void refreshData(List<PersonalVedioBean> videos) {
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
        if (mListPlayer != null) {
            mListPlayer.clear();
            for (PersonalVedioBean video : videos) {
                String uri = video.vedio;
                String vid = "" + video.personalVedioId;
                mListPlayer.addUrl(uri, vid);
            }
            mListPlayer.stop();
            mListPlayer.reset();
        }

        isLoadingData = false;
        adapter.refreshData(videos);

    }

    /**
     * 指定第position个视频作为起始视频
     *
     * @param videos
     * @param position
     */
    public void refreshData(List<PersonalVedioBean> videos, int position) {
        // Clamps the start page: with 5 videos, position 8 becomes 4 and -2 becomes 0. An empty
        // list gives -1. The scroll then lets onInitComplete start that page.
        int size = videos.size();
        if (position < 0) {
            position = 0;
        }
        mCurrentPosition = size > position ? position : size - 1;
        refreshData(videos);
        recycler.scrollToPosition(mCurrentPosition);

    }

    /**
     * Appends items to the adapter and to the player's URL list. Unlike refreshData, each URL gets
     * a random 32-character hex id from a dash-free UUID.
     */
    public void addMoreData(List<PersonalVedioBean> videos) {
        isLoadingData = false;
        if (adapter != null) {
            adapter.addMoreData(videos);
        }

        if (mListPlayer != null) {

            for (PersonalVedioBean video : videos) {
                String vid = UUID.randomUUID().toString().replaceAll("-", "");
                mListPlayer.addUrl(video.vedio, vid);
            }
        }
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }


    }

    public void setLoadingListener(IPlayer.OnLoadingStatusListener mLoadingListener) {
        this.mLoadingListener = mLoadingListener;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    /**
     * Unregisters from EventBus and releases the player when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        mListPlayer.release();
    }

    /**
     * Marks the user-pause state so onPrepared and onInfo stay idle, shows the play icon and
     * pauses the player.
     */
    private void pausePlay() {
        isPause = true;
        mPlayIcon.setVisibility(VISIBLE);
        mListPlayer.pause();
    }

    private void resumePlay() {
        isPause = false;
        mPlayIcon.setVisibility(GONE);
        mListPlayer.start();
    }

    /**
     * Backgrounding pauses, and foregrounding resumes even if the user had paused before.
     */
    public void setOnBackground(boolean onBackground) {
        this.isOnBackground = onBackground;
        if (isOnBackground) {
            pausePlay();
        } else {
            resumePlay();
        }

    }

    /**
     * Toggles between resumePlay and pausePlay based on isPause.
     */
    public void onPauseClick() {

        if (isPause) {

            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * Sets how many sources the list player preloads.
     */
    public void setPlayerCount(int playerCount) {
        mListPlayer.setPreloadCount(playerCount);
    }

    /**
     * Must run before the pager's callbacks fire, since they call adapter.getItemCount(). list
     * then refers to the adapter's own data list.
     */
    public void setAdapter(BaseVideoListAdapter adapter) {
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        list = adapter.getDataList();
    }

    /**
     * Clears the loading flag so a later scroll can request data again, and stops the spinner.
     */
    public void loadFailure() {
        isLoadingData = false;
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }

    /**
     * Empty marker event type.
     */
    public static class RefreshMoneyLogEvent {
    }

    /**
     * Receives HomeFragment.RefreshMoneyLogEvent and does nothing with it.
     */
    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {


    }


}
