/*
 * Shows one artist introduction, fetched over HTTP for memberId, as a single list item under a
 * video header that can play up to three of the artist's videos. initViewData creates the shared
 * player, wraps the adapter with the header, sizes the header and wires every listener; onResume,
 * pull-to-refresh and VedioActivityEvent each call startGetData. Its callback replaces the list
 * item, stores the result in XMBGlobalData and fills the header. The first video is prepared but
 * held paused through the one-shot pauseOnPrepared flag, while the second and third keep only
 * their URLs in button tags until tapped. Lifecycle methods pause, stop and release the player.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.home.HeaderVideo;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.adapter.IntroductionAdapter;
import com.mellelin.stardream.response.ArtistIntroBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class IntroductionFragmentsx extends AfinalFragment {

    /**
     * Single player instance created in initViewData; the surface callbacks, playback listeners,
     * buttons and lifecycle methods all act on this one object.
     */
    AliPlayer aliyunVodPlayer;
    /**
     * Starts empty and is handed to the adapter only once; fetched data goes straight into the
     * adapter, not into this list.
     */
    private List<ArtistIntroBean> list;

    IntroductionAdapter adapter;

    @Bind(R.id.list)
    LRecyclerView listView;
    int fragmentIndex;

    private int pageIndex = 1;

    /**
     * Wraps adapter so the list can carry the video header; change notifications go through this
     * wrapper so header and items rebind together.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    public String memberId;

    ImageView img_video_play;
    SurfaceView video;
    ImageView img_video;
    LinearLayout ll_num;
    TextView tv_play1;
    TextView tv_play2;
    TextView tv_play3;

    /**
     * Tracks the tap toggle on the video: true after a tap starts playback, false after a tap
     * pauses it.
     */
    boolean isplay = false;

    /**
     * One-shot flag read by the prepared listener: when true, the next completed prepare pauses
     * the player and clears the flag.
     */
    private boolean pauseOnPrepared = false;

    private boolean mIsInBackground = false;

    FrameLayout ll_head_video;


    @Override
    protected void initViewData(View view) {
        try {
            list = new ArrayList<ArtistIntroBean>();
            //1 创建播放器
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext());
            adapter = new IntroductionAdapter(getActivity());
            adapter.addAll(list);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            listView.setLayoutManager(layoutManager);
            // The header views below are looked up in this inflated HeaderVideo, not in the
            // fragment layout.
            HeaderVideo headerVideo = new HeaderVideo(getContext());
            img_video = headerVideo.findViewById(R.id.img_video);
            ll_num = headerVideo.findViewById(R.id.ll_num);
            video = headerVideo.findViewById(R.id.videoView);
            img_video_play = headerVideo.findViewById(R.id.img_video_play);
            tv_play1 = headerVideo.findViewById(R.id.tv_play1);
            tv_play2 = headerVideo.findViewById(R.id.tv_play2);
            tv_play3 = headerVideo.findViewById(R.id.tv_play3);
            ll_head_video = headerVideo.findViewById(R.id.ll_head_video);
            WindowManager wm1 = (WindowManager) getActivity()
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm1.getDefaultDisplay().getMetrics(metrics);
            // The cover image is capped at the full screen width and five times that height,
            // before width is reduced below.
            width = metrics.widthPixels;
            img_video.setMaxWidth(width);
            img_video.setMaxHeight(width * 5);
            // Header box is the screen width minus both dp_12 margins at 16:9. For example, 1080px
            // with dp_12 at 36px gives 1008 and (1008 / 16) * 9 = 567; because the division comes
            // first it truncates, so 1000px gives 62 * 9 = 558. The width field keeps the reduced
            // value.
            int p = (int) getContext().getResources().getDimension(R.dimen.dp_12);
            width = width - 2 * p;
            int height = (width / 16) * 9;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            ll_head_video.setLayoutParams(params);
            mLRecyclerViewAdapter.addHeaderView(headerVideo);
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);
            // Pulling down clears the current item and refetches the same member's introduction.
            listView.setOnRefreshListener(
                    new OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            adapter.clear();
                            pageIndex = 0;
                            startGetData();
                        }
                    });
            // ad listenner
            adapter.setOnClickListenerAd(
                    new IntroductionAdapter.OnClickListenerAd() {
                        @Override
                        public void setOnClickListener(ArtistIntroBean bean, int type) {
                            IntroductionFragmentsx.this.types = type;
                            //添加图片
                            selPic();
                        }
                    });
            //绑定播放界面
            video.getHolder().addCallback(new SurfaceHolder.Callback() {
                                              @Override
                                              public void surfaceCreated(SurfaceHolder holder) {
                                                  aliyunVodPlayer.setDisplay(holder);
                                              }

                                              @Override
                                              public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                                  aliyunVodPlayer.redraw();
                                              }

                                              @Override
                                              public void surfaceDestroyed(SurfaceHolder holder) {
                                                  aliyunVodPlayer.setDisplay(null);
                                              }
                                          }
            );
            // Tapping the video toggles between pause, which shows the play icon, and start, which
            // hides it, flipping isplay each time.
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isplay) {
                        isplay = false;
                        img_video_play.setVisibility(View.VISIBLE);
                        aliyunVodPlayer.pause();
                    } else {
                        isplay = true;
                        img_video_play.setVisibility(View.GONE);
                        aliyunVodPlayer.start();
                    }
                }
            });

            CacheConfig cacheConfig = new CacheConfig();
            //开启缓存功能
            cacheConfig.mEnable = true;
            //能够缓存的单个文件最大时长。超过此长度则不缓存
            cacheConfig.mMaxDurationS = 100;
            //缓存目录的位置
            cacheConfig.mDir = "缓存的文件目录";
            //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
            cacheConfig.mMaxSizeMB = 200;
            aliyunVodPlayer.setCacheConfig(cacheConfig);
            //设置循环播放
            aliyunVodPlayer.setLoop(true);
            aliyunVodPlayer.setAutoPlay(!mIsInBackground);
            aliyunVodPlayer.setDisplay(video.getHolder());
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // Lets startGetData prepare the first video without leaving it playing; a
                    // button tap clears the flag first, so that video keeps playing.
                    if (pauseOnPrepared) {
                        pauseOnPrepared = false;
                        aliyunVodPlayer.pause();
                    }
                }
            });
            // Once the first frame renders, the cover snapshot and the play icon are hidden so the
            // video itself shows.
            aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    img_video.setVisibility(View.GONE);
                    img_video_play.setVisibility(View.GONE);
                }
            });
            // Each button restyles the other two as unselected and itself as selected, then plays
            // the URL that startGetData stored in its tag. A tag that was never set makes toString
            // throw, and the catch absorbs that.
            tv_play1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tv_play3.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play3.setBackgroundResource(R.drawable.white_border_round);
                        tv_play2.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play2.setBackgroundResource(R.drawable.white_border_round);
                        tv_play1.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_play1.setBackgroundResource(R.drawable.gray_border_round);
                        changePlayLocalSource(tv_play1.getTag().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same pattern as tv_play1, selecting the second slot's video.
            tv_play2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tv_play1.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play1.setBackgroundResource(R.drawable.white_border_round);
                        tv_play3.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play3.setBackgroundResource(R.drawable.white_border_round);
                        tv_play2.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_play2.setBackgroundResource(R.drawable.gray_border_round);
                        changePlayLocalSource(tv_play2.getTag().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same pattern as tv_play1, selecting the third slot's video.
            tv_play3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tv_play1.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play1.setBackgroundResource(R.drawable.white_border_round);
                        tv_play2.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play2.setBackgroundResource(R.drawable.white_border_round);
                        tv_play3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_play3.setBackgroundResource(R.drawable.gray_border_round);
                        changePlayLocalSource(tv_play3.getTag().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // All three buttons stay hidden until startGetData finds a URL for their slot.
            tv_play1.setVisibility(View.GONE);
            tv_play2.setVisibility(View.GONE);
            tv_play3.setVisibility(View.GONE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * After initViewData this holds the screen width in pixels minus both dp_12 margins.
     */
    int width = 0;

    /**
     * Type passed by the adapter's most recent ad click.
     */
    public int types;

    /**
     * 选择图片
     */
    private void selPic() {
        // The chosen image is delivered back to this fragment's onActivityResult with request code
        // 2.
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, 2);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_introduction;
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole adapter content with this one bean, so the list shows at most one
     * introduction item.
     */
    private void addItems(ArtistIntroBean artistIntroBean) {
        List<ArtistIntroBean> list1 = new ArrayList<>();
        list1.add(artistIntroBean);
        adapter.clear();
        adapter.addAll(list1);
    }

    /**
     * Sets fragmentIndex directly on the new instance; no arguments bundle is attached.
     */
    public static IntroductionFragmentsx create(int index) {
        IntroductionFragmentsx messageFragment = new IntroductionFragmentsx();
        messageFragment.fragmentIndex = index;
        return messageFragment;
    }

    /**
     * Refetches on every resume, which reloads the introduction and re-prepares the first video
     * when one exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        startGetData();
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent refreshMoneyLogEvent) {
    }

    /**
     * Loads path into the shared player with autoplay on and clears pauseOnPrepared, so a button
     * tap starts that video once it is prepared. startGetData sets the flag again right after
     * calling this to hold the first video paused instead. Player errors are printed and
     * swallowed.
     */
    private void changePlayLocalSource(String path) {
        //准备播放本地视频
        try {
            pauseOnPrepared = false;
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(path);
            urlSource.setTitle("");
            aliyunVodPlayer.setAutoPlay(true);
            aliyunVodPlayer.setDataSource(urlSource);
            aliyunVodPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据
     */
    public void startGetData() {
        // parm stays empty because the member id is sent in the URL path.
        Map<String, String> parm = new HashMap<String, String>();
        String url = "https://api.xmb98.com/admin/artistintro/1/" + memberId;
        httpGet(parm, url, new HttpCallback<ArtistIntroBean>() {
            @Override
            public void onSuccess(ArtistIntroBean artistIntroBean) {
                try {
                    // Published even when the response is null, so the global copy is cleared on
                    // an empty result.
                    XMBGlobalData.artistIntroBean = artistIntroBean;
                    if (artistIntroBean != null) {
                        addItems(artistIntroBean);
                        listView.refreshComplete(1);
                        notifyDataSetChanged();
                    }
                    // The header is shown only when artistBs has at least one entry; otherwise
                    // both the button row and the video box are hidden.
                    if (artistIntroBean != null && artistIntroBean.artistBs != null && artistIntroBean.artistBs.size() > 0) {
                        ll_num.setVisibility(View.VISIBLE);
                        ll_head_video.setVisibility(View.VISIBLE);
                        // Slot 1 needs a non-empty myart URL. It shows the first button, stores
                        // the URL in its tag, prepares it, sets pauseOnPrepared so the prepared
                        // listener pauses it, and styles the button as selected.
                        if (artistIntroBean.artistBs.get(0).getMyart() != null && artistIntroBean.artistBs.get(0).getMyart().length() > 0) {
                            tv_play1.setVisibility(View.VISIBLE);
                            tv_play1.setTag(artistIntroBean.artistBs.get(0).getMyart());
                            changePlayLocalSource(artistIntroBean.artistBs.get(0).getMyart());
                            pauseOnPrepared = true;
                            aliyunVodPlayer.pause();
                            tv_play1.setTextColor(getContext().getResources().getColor(R.color.white));
                            tv_play1.setBackgroundResource(R.drawable.gray_border_round);

                            // 加载快照
                            String url = artistIntroBean.artistBs.get(0).getMyart();
                            // Fetches a still for the cover from the first video's URL with a
                            // snapshot query appended. Only success is handled, which sets the
                            // cover bitmap, so a failed load leaves the previous image in place.
                            ImageLoader.getInstance().loadImage(url + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_1600,h_900,m_fast", new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    img_video.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                        } else {
                            tv_play1.setVisibility(View.GONE);
                        }
                        // Slots 2 and 3 need the list to be long enough and a non-empty URL; their
                        // videos load only when tapped. For example, with two entries tv_play2
                        // shows and tv_play3 stays hidden.
                        if (artistIntroBean.artistBs.size() > 1 && artistIntroBean.artistBs.get(1).getMyart() != null && artistIntroBean.artistBs.get(1).getMyart().length() > 0) {
                            tv_play2.setVisibility(View.VISIBLE);
                            tv_play2.setTag(artistIntroBean.artistBs.get(1).getMyart());
                        } else {
                            tv_play2.setVisibility(View.GONE);
                        }
                        if (artistIntroBean.artistBs.size() > 2 && artistIntroBean.artistBs.get(2).getMyart() != null && artistIntroBean.artistBs.get(2).getMyart().length() > 0) {
                            tv_play3.setVisibility(View.VISIBLE);
                            tv_play3.setTag(artistIntroBean.artistBs.get(2).getMyart());
                        } else {
                            tv_play3.setVisibility(View.GONE);
                        }
                    } else {
                        ll_num.setVisibility(View.GONE);
                        ll_head_video.setVisibility(View.GONE);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void onMerchantActivityEvent(VedioActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        memberId = event.id;
        startGetData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            //销毁player
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {

            img_video_play.setVisibility(View.VISIBLE);
            aliyunVodPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            //销毁player
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty event type; the subscriber above listens for HomeFragment's class of the same name,
     * not this one.
     */
    public static class RefreshMoneyLogEvent {
    }
}
