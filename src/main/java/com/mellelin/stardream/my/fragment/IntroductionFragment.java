/*
 * Shows an artist introduction as a one-row list whose header holds a video player with up to
 * three clip buttons. initViewData builds the list, the header, the player and every listener,
 * then calls startGetData; onResume and pull-to-refresh call startGetData again. Each response
 * replaces the single list item, is stored in XMBGlobalData, and shows a button for each of the
 * first three artistBs entries that has a non-empty getMyart address. The first clip is loaded
 * paused only while playingSource is still empty. A button tap resets the player and loads that
 * button's address with autoplay, and a tap on the surface toggles pause and start. The player is
 * created once in initViewData and is stopped and released when the view or the fragment is
 * destroyed.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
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
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.home.HeaderVideo;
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

/**
 * Uses getContentViewId for its layout, fills its views in initViewData, and fetches its data
 * through httpGet.
 */
public class IntroductionFragment extends AfinalFragment {
    /**
     * Bound by IntroductionFragment$$ViewBinder to R.id.list.
     */
    @Bind(R.id.list)
    LRecyclerView listView;

    /**
     * Starts empty and is handed to the adapter only once; later data replaces the adapter's
     * contents through addItems.
     */
    private List<ArtistIntroBean> list;

    private int pageIndex =1;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Wrapped by mLRecyclerViewAdapter, which also carries the video header, so change
     * notifications go to the wrapper.
     */
    IntroductionAdapter adapter;

    /**
     * These header views come from HeaderVideo through findViewById in initViewData, not from
     * ButterKnife, and startGetData needs them assigned first.
     */
    SurfaceView video;
    ImageView img_video;
    ImageView img_video_play;
    FrameLayout ll_head_video;
    LinearLayout ll_num;
    TextView tv_play1;
    TextView tv_play2;
    TextView tv_play3;

    /**
     * Created in initViewData and released in onDestroyView and onDestroy.
     */
    AliPlayer aliyunVodPlayer;
    /**
     * Changed only by the surface tap handler, so it does not follow autoplay after a button tap
     * or the pause in onStop.
     */
    boolean isplay=false;
    private boolean mIsInBackground = false;
    private boolean isLoadView = true;
    /**
     * Holds the screen width in pixels, then the header width once the side margins are taken off.
     */
    int width=0;
    /**
     * Holds the address last passed to changePlayLocalSource; while it is empty, startGetData
     * loads the first clip.
     */
    String playingSource="";
    /**
     * Holds the value from the adapter's last click, set just before the image picker opens.
     */
    public int types;


    @Override
    protected void initViewData(View view) {
        try {
            isLoadView = true;
            list = new ArrayList<ArtistIntroBean>();

            // The player must exist before the listeners below are set up, because they call it
            // directly.
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext());



            adapter=new IntroductionAdapter(getActivity());
            adapter.addAll(list);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            // A one-column grid, so items are laid out one per row.
            listView.setLayoutManager(new GridLayoutManager(getContext(), 1));

            HeaderVideo videoHead=new HeaderVideo(getContext());

            img_video=videoHead.findViewById(R.id.img_video);
            ll_num=videoHead.findViewById(R.id.ll_num);
            // Stays hidden until a response with at least one clip makes it visible.
            ll_num.setVisibility(View.GONE);

            img_video=videoHead.findViewById(R.id.img_video);
            video=videoHead.findViewById(R.id.videoView);
            img_video_play=videoHead.findViewById(R.id.img_video_play);
            tv_play1=videoHead.findViewById(R.id.tv_play1);
            tv_play2=videoHead.findViewById(R.id.tv_play2);
            tv_play3=videoHead.findViewById(R.id.tv_play3);
            ll_head_video=videoHead.findViewById(R.id.ll_head_video);

            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics=new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);

            width=metrics.widthPixels;
            img_video.setMaxWidth(width);
            img_video.setMaxHeight(width*5);
            // Takes the dp_12 margin off each side. For example, a 1080 px screen with a 36 px
            // margin gives a width of 1008 and a height of (1008/16)*9 = 567. The division runs
            // first and truncates, so a width of 1000 gives 62*9 = 558.
            int iv_left=(int)getContext().getResources().getDimension(R.dimen.dp_12);
            width=width-iv_left*2;
            int hight=(width/16)*9;
            LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(width,hight);
            ll_head_video.setLayoutParams(param);
            // The header goes on the wrapper before it is set on listView.
            mLRecyclerViewAdapter.addHeaderView(videoHead);

            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);
            // Pull-to-refresh empties the adapter and fetches again, and the response puts the
            // single item back.
            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    adapter.clear();
                    pageIndex = 0;
                    startGetData();
                }
            });
            // A click on an item records its type on the fragment and opens the image picker.
            adapter.setOnClickListenerAd(new IntroductionAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(ArtistIntroBean b, int types) {

                    IntroductionFragment.this.types=types;
                    selPic();

                }
            });
            // Attaches the player to the surface while it exists and detaches it when the surface
            // is destroyed, so the player never draws to a dead surface.
            video.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {

                    aliyunVodPlayer.setDisplay(surfaceHolder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                    aliyunVodPlayer.redraw();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                    aliyunVodPlayer.setDisplay(null);

                }
            });

            // Tapping the video toggles between pause and start according to isplay, and shows the
            // play icon only while paused.
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        if(isplay)
                        {
                            isplay=false;
                            img_video_play.setVisibility(View.VISIBLE);
                            aliyunVodPlayer.pause();
                        }
                        else
                        {
                            isplay=true;
                            img_video_play.setVisibility(View.GONE);
                            aliyunVodPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // These cache settings are applied once, before any source is set.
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


            // Each loaded clip repeats when it reaches its end.
            aliyunVodPlayer.setLoop(true);
            // Autoplay is on unless mIsInBackground is set, and every call to
            // changePlayLocalSource sets it again.
            aliyunVodPlayer.setAutoPlay(mIsInBackground ? false : true);

            // Attaches the current holder right away, and surfaceCreated attaches it again once
            // the surface is ready.
            aliyunVodPlayer.setDisplay(video.getHolder());
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {}
            });
            // When the first frame renders, the thumbnail and play icon are hidden so the video
            // shows through.
            aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    img_video.setVisibility(View.GONE);
                    img_video_play.setVisibility(View.GONE);
                }
            });

            // Each clip button marks itself selected, clears the other two, resets the player and
            // loads the address held in its tag with autoplay. A tag is set only when startGetData
            // shows the button.
            tv_play1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));

                        tv_play3.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play3.setBackgroundResource(R.drawable.white_border_round);
                        tv_play2.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play2.setBackgroundResource(R.drawable.white_border_round);

                        tv_play1.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_play1.setBackgroundResource(R.drawable.gray_border_round);
                        aliyunVodPlayer.reset();
                        changePlayLocalSource(tv_play1.getTag().toString(),true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            tv_play2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));

                        tv_play1.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play1.setBackgroundResource(R.drawable.white_border_round);
                        tv_play3.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play3.setBackgroundResource(R.drawable.white_border_round);

                        tv_play2.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_play2.setBackgroundResource(R.drawable.gray_border_round);
                        aliyunVodPlayer.reset();
                        changePlayLocalSource(tv_play2.getTag().toString(),true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_play3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
                        aliyunVodPlayer.reset();
                        tv_play1.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play1.setBackgroundResource(R.drawable.white_border_round);
                        tv_play2.setTextColor(getContext().getResources().getColor(R.color.font_3));
                        tv_play2.setBackgroundResource(R.drawable.white_border_round);

                        tv_play3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_play3.setBackgroundResource(R.drawable.gray_border_round);
                        changePlayLocalSource(tv_play3.getTag().toString(),true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            startGetData();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens a picker for any image type, and the result comes back with request code 2.
     */
    private void selPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 2);
    }

    /**
     * Notifies the wrapper that listView holds, not the inner adapter.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces whatever the adapter held with this one bean, so each fetch leaves exactly one row.
     */
    private void addItems(ArtistIntroBean b) {

        List<ArtistIntroBean> lis=new ArrayList<>();
        lis.add(b);
        adapter.clear();
        adapter.addAll(lis);
    }

    @Override
    public int getContentViewId() {

        return R.layout.fragment_introduction;
    }

    int fragmentIndex;
    /**
     * Stores index on a new instance, since the fragment has no other constructor arguments.
     */
    public static IntroductionFragment create(int index) {
        IntroductionFragment fragment = new IntroductionFragment();
        fragment.fragmentIndex = index;
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume; because playingSource is already set by then, a clip the
        // user picked is not replaced.
        startGetData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops and then releases the player, and any exception is caught so teardown goes on.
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
            // Shows the play icon and pauses, but isplay keeps its value, so the next surface tap
            // may pause again instead of starting.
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
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 切换播放地址；isOnReload为false时准备好后暂停
    private void changePlayLocalSource(String LocalPath, Boolean isOnReload) {
        try {
            // Recorded before anything that can throw, so a failed load still counts as loaded and
            // startGetData will not load the first clip again.
            playingSource=LocalPath;

            UrlSource urlSource = new UrlSource();
            urlSource.setUri(LocalPath);
            urlSource.setTitle("");

            // Autoplay follows isOnReload. When isOnReload is false, the clip is only prepared
            // and the pause that follows keeps it stopped.
            aliyunVodPlayer.setAutoPlay(isOnReload);
            aliyunVodPlayer.setDataSource(urlSource);
            aliyunVodPlayer.prepare();
            if(!isOnReload) {
                aliyunVodPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides and unselects all three buttons before the request, and the callback shows again only
     * those that have an address.
     */
    public void startGetData() {
        HashMap params0 = new HashMap<>();

        tv_play1.setVisibility(View.GONE);
        tv_play2.setVisibility(View.GONE);
        tv_play3.setVisibility(View.GONE);

        tv_play1.setTextColor(getContext().getResources().getColor(R.color.font_3));
        tv_play1.setBackgroundResource(R.drawable.white_border_round);
        tv_play2.setTextColor(getContext().getResources().getColor(R.color.font_3));
        tv_play2.setBackgroundResource(R.drawable.white_border_round);
        tv_play3.setTextColor(getContext().getResources().getColor(R.color.font_3));
        tv_play3.setBackgroundResource(R.drawable.white_border_round);

        // The address is built from App's member type and member id, and the response is parsed
        // into one ArtistIntroBean.
        httpGet(params0, "https://api.app.example/admin/artistintro/" + App.getMemberType() + "/" + App.getMemberId() , new HttpCallback<ArtistIntroBean>() {
            @Override
            public void onSuccess(ArtistIntroBean info) {
                try {
                    // Stored globally even when it is null.
                    XMBGlobalData.artistIntroBean=info;

                    if(info!=null)
                    {
                        addItems(info);
                        listView.refreshComplete(1);
                        notifyDataSetChanged();
                    }

                    // The header and number row show only when at least one artist entry exists,
                    // and are hidden otherwise.
                    if (info!=null&&info.artistBs!=null&&info.artistBs.size()>0 ) {

                        ll_head_video.setVisibility(View.VISIBLE);
                        ll_num.setVisibility(View.VISIBLE);
                        // The first entry needs a non-null, non-empty address to show button one.
                        if (info.artistBs.get(0).getMyart()!=null&&info.artistBs.get(0).getMyart().length()>0) {

                            tv_play1.setVisibility(View.VISIBLE);
                                tv_play1.setTag(info.artistBs.get(0).getMyart());

                            // On the very first response playingSource is still empty at this
                            // check, so this highlight and the thumbnail only come from a later
                            // fetch.
                            if(playingSource.equals( info.artistBs.get(0).getMyart()))
                            {
                                tv_play1.setTextColor(getContext().getResources().getColor(R.color.white));
                                tv_play1.setBackgroundResource(R.drawable.gray_border_round);

                                // Loads an image from the clip address with a query string added,
                                // and puts the bitmap into img_video when it loads.
                                ImageLoader.getInstance().loadImage(info.artistBs.get(0).getMyart()+"?x-oss-process=video/snapshot,t_7000,f_jpg,w_1600,h_900,m_fast", new ImageLoadingListener() {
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
                            }
                            try {
                                // Only the first clip is loaded this way, paused, and only while
                                // nothing has been loaded; later fetches leave the player alone.
                                if(playingSource.length()==0) {
                                    changePlayLocalSource(info.artistBs.get(0).getMyart(),false);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Button two needs a second entry with a non-empty address, and it is
                        // highlighted only if that address is the one playing.
                        if (info.artistBs.size()>1&&info.artistBs.get(1).getMyart()!=null&&info.artistBs.get(1).getMyart().length()>0) {
                            tv_play2.setVisibility(View.VISIBLE);
                                tv_play2.setTag(info.artistBs.get(1).getMyart());

                            if(playingSource.equals( info.artistBs.get(1).getMyart()))
                            {
                                tv_play2.setTextColor(getContext().getResources().getColor(R.color.white));
                                tv_play2.setBackgroundResource(R.drawable.gray_border_round);

                            }

                        }

                        // Button three follows the same rule for the third entry.
                        if (info.artistBs.size()>2&&info.artistBs.get(2).getMyart()!=null&&info.artistBs.get(2).getMyart().length()>0) {
                            tv_play3.setVisibility(View.VISIBLE);
                                tv_play3.setTag(info.artistBs.get(2).getMyart());

                            if(playingSource.equals( info.artistBs.get(2).getMyart()))
                            {
                                tv_play3.setTextColor(getContext().getResources().getColor(R.color.white));
                                tv_play3.setBackgroundResource(R.drawable.gray_border_round);

                            }

                        }

                    } else {
                        ll_head_video.setVisibility(View.GONE);
                        ll_num.setVisibility(View.GONE);
                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {
                // On failure the views stay as startGetData left them, with all three buttons
                // hidden.
                super.onFailure();
            }
        });
    }
}
