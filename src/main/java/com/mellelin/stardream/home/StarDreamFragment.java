/*
 * Home screen that shows either a looping video header or a scrolling image banner, chosen from a
 * banner list fetched from the backend, plus four navigation entries and an ad image. initViewData
 * sizes the header, wires clicks, creates the AliPlayer and requests the banner list. The success
 * callback picks the display mode and, for a single video item, loads a cover snapshot and gives
 * the URL to the player. The player, the isplay flag and the two overlay images are shared by the
 * tap handler, the EventBus handlers, pause() and the navigation clicks.
 */
package com.mellelin.stardream.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.DarenActivity;
import com.mellelin.stardream.activity.MusicShopActivity;
import com.mellelin.stardream.activity.NearbyDreamActivity;
import com.mellelin.stardream.event.StarVideoEvent;
import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.response.BannerBean;
import com.mellelin.stardream.widget.AdBanner;
import com.mellelin.stardream.xmb98.activity.vote.MatchActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StarDreamFragment extends AfinalFragment implements View.OnClickListener {

    @Bind(R.id.ll_music)
    LinearLayout llMusic;
    @Bind(R.id.ll_daren)
    LinearLayout llDaren;
    @Bind(R.id.ll_nearby)
    LinearLayout llNearby;
    @Bind(R.id.ll_match)
    LinearLayout ll_match;

    @Bind(R.id.ll_head_video)
    FrameLayout ll_head_video;
    @Bind(R.id.img_ad)
    ImageView img_ad;
    @Bind(R.id.img_videos)
    ImageView img_videos;
    @Bind(R.id.img_video_plays)
    ImageView img_video_plays;
    boolean isPay = true;
    @Bind(R.id.videoView)
    SurfaceView video;
    /**
     * True only after a tap on the video started playback; the tap handler and the StarVideoEvent
     * handler flip it back to false when they pause.
     */
    boolean isplay = false;
    private boolean mIsInBackground = false;
    public AliPlayer aliyunVodPlayer;
    /**
     * Screen width in pixels, saved in initViewData and later used as the w_ parameter of the
     * video snapshot URL.
     */
    int width = 0;
    @Bind(R.id.fi_banner)
    AdBanner imageBanner;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_star_dream;
    }
    String url="";
    /**
     * Last non-null banner list received. It stays null until the first successful fetch, which
     * the StarVideoEvent handler uses to decide whether to fetch again.
     */
    List<BannerBean> xxData;
    /**
     * Failed banner requests counted over the fragment's lifetime; it is never reset, so the retry
     * cap also applies to fetches started later by events.
     */
    int net_count = 0;

    @Override
    protected void initViewData(View view) {
        // Everything runs inside one try block, so an exception at any step skips all later setup,
        // such as the player's cache and listeners.
        try {
            // Registered first so the @Subscribe handlers receive events; onDestroy unregisters
            // it.
            EventBus.getDefault().register(this);
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext());

            llMusic.setOnClickListener(this);
            llDaren.setOnClickListener(this);
            llNearby.setOnClickListener(this);
            img_ad.setOnClickListener(this);
            ll_match.setOnClickListener(this);


            WindowManager wm = (WindowManager) getActivity().getSystemService(getContext().WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            this.width = width;
            // Integer division gives a 16:9 box plus 5 pixels. For a 1080-pixel-wide screen:
            // 1080/16 = 67, 67*9 = 603, plus 5 = 608.
            int height = (width / 16) * 9 + (int) 5;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
            ll_head_video.setLayoutParams(linearParams);


            // Sent before the player is configured below. The request's callback can therefore
            // call changePlayLocalSource only after setup, assuming it is delivered later on the
            // main thread.
            getBanner();

            // Connects the player to the SurfaceView's lifecycle: attach on create, redraw on size
            // change, detach on destroy, so it never draws into a surface that is gone.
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
            });
            // The video surface toggles play and pause by itself. Playing hides both the cover and
            // the play icon, pausing shows only the play icon again, and the isplay flag records
            // which state the last tap chose.
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isplay) {
                        isplay = false;
                        img_video_plays.setVisibility(View.VISIBLE);
                        aliyunVodPlayer.pause();
                    } else {
                        isplay = true;
                        img_video_plays.setVisibility(View.GONE);
                        img_videos.setVisibility(View.GONE);
                        aliyunVodPlayer.start();
                    }

                }
            });

            CacheConfig cacheConfig = new CacheConfig();
            //开启缓存功能
            cacheConfig.mEnable = true;
            //能够缓存的单个文件最大时长。超过此长度则不缓存
            cacheConfig.mMaxDurationS = 100;
            //缓存路径
            cacheConfig.mDir = "缓存的文件目录";
            //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
            cacheConfig.mMaxSizeMB = 200;
            //设置缓存配置给到player
            aliyunVodPlayer.setCacheConfig(cacheConfig);

            aliyunVodPlayer.setLoop(true);
            // mIsInBackground starts false, so autoplay is enabled here unless that flag was
            // changed beforehand.
            aliyunVodPlayer.setAutoPlay(mIsInBackground ? false : true);
            // Attaches the current holder directly as well, in case the surface already exists
            // before surfaceCreated is reported.
            aliyunVodPlayer.setDisplay(video.getHolder());
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                }
            });
            // Hides the cover and play icon once the first video frame is drawn.
            aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    img_videos.setVisibility(View.GONE);
                    img_video_plays.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the player for a URL: the source is set, the player is prepared, and pause is called
     * at once. isplay is left false, so the next tap on the video starts playback.
     */
    private void changePlayLocalSource(String url) {
        try {
            UrlSource source = new UrlSource();
            source.setUri(url);
            source.setTitle("");
            aliyunVodPlayer.setAutoPlay(true);
            aliyunVodPlayer.setDataSource(source);
            aliyunVodPlayer.prepare();
            aliyunVodPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the banner list with no query parameters and chooses the header mode. With exactly
     * one item, it shows an image banner when the type is "img" and otherwise plays that item as
     * video. With any other count, it shows only the "img" items in the banner.
     */
    private void getBanner() {
        Map<String, Object> map = new HashMap<String, Object>();
        String apiUrl = "https://api.backend.example/admin/xhome/banner/xmPlus";
        httpGet(map, apiUrl, new HttpCallback<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> result) {
                // A null result leaves the current header and xxData as they are.
                if (result == null) {
                    return;
                }
                try {
                    xxData = result;
                    // The dimension comes back as a float in pixels and is turned into a string
                    // and back, then rounded. For example, 200.0 becomes "200.0" and then 200. It
                    // becomes the snapshot height.
                    String h = getResources().getDimension(R.dimen.str_h) + "";
                    int hh = Math.round(Float.valueOf(h));
                    if (result.size() == 1) {
                        // Only the "img" type counts as an image; any other type in a one-item
                        // list is treated as a video URL.
                        if (result.get(0).type.equals("img")) {
                            video.setVisibility(View.GONE);
                            imageBanner.setPeriod(2);
                            imageBanner.setVisibility(View.VISIBLE);
                            img_video_plays.setVisibility(View.GONE);
                            img_videos.setVisibility(View.GONE);
                            // The single image item is shown through the banner.
                            List<HomePageBanners> homeLns = new ArrayList<>();
                            for (BannerBean b : result) {
                                HomePageBanners ln = new HomePageBanners();
                                ln.setImageURL(b.src);
                                if (b.type.equals("img")) {
                                    homeLns.add(ln);
                                }
                            }
                            showBannerAds(homeLns);
                        } else {
                            video.setVisibility(View.VISIBLE);
                            imageBanner.setVisibility(View.GONE);
                            url = result.get(0).src;
                            // Asks the storage service for a JPEG still of the video sized width
                            // by hh. It is shown as a cover until playback starts.
                            String snap_url = url + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_" + width + ",h_" + hh + ",m_fast";
                            ImageLoader.getInstance().loadImage(snap_url, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    // The load can finish after unbind, so the view field may
                                    // already be null.
                                    if (img_videos != null) {
                                        img_videos.setVisibility(View.VISIBLE);
                                        img_videos.setImageBitmap(bitmap);
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                            changePlayLocalSource(url);
                        }
                    } else {
                        // Items that are not "img", such as videos, are dropped here. If none
                        // remain, showBannerAds hides the banner.
                        List<HomePageBanners> homeLns = new ArrayList<>();
                        for (BannerBean b : result) {
                            HomePageBanners ln = new HomePageBanners();
                            ln.setImageURL(b.src);
                            if (b.type.equals("img")) {
                                homeLns.add(ln);
                            }
                        }
                        showBannerAds(homeLns);
                    }


                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {
                super.onFailure();
                net_count = net_count + 1;
                // Retries at once with no delay. The ninth failure still triggers a retry, and the
                // tenth stops them, so there are at most ten attempts per fragment.
                if (net_count < 10) {
                    getBanner();
                }

            }
        });
    }


    /**
     * 显示页面顶部广告列表
     */
    private void showBannerAds(List<HomePageBanners> topBannerAds) {
        // 显示banner广告条幅
        try {
            // An empty or null list hides the banner instead of starting an empty scroll.
            if (topBannerAds != null && topBannerAds.size() > 0) {
                imageBanner.setVisibility(View.VISIBLE);
                imageBanner.setSource(topBannerAds).startScroll();
            } else {
                if (imageBanner != null) {
                    imageBanner.setVisibility(View.GONE);
                }
            }
            // Banner item taps are set to a listener that does nothing.
            imageBanner.setOnClickListenerAdd(new AdBanner.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(int position) {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // After the player is released and set to null, pause() becomes a no-op for the player,
        // but other handlers here still use it without a check.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
    }
    /**
     * Shows the cover and play icon and pauses the player, with null checks on the views and the
     * player. isplay is not changed, so the next tap on the video takes the pause branch first.
     */
    public void pause() {
        if (img_videos != null) {
            img_videos.setVisibility(View.VISIBLE);
        }
        if (img_video_plays != null) {
            img_video_plays.setVisibility(View.VISIBLE);
        }
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
        }
    }

    @Subscribe
    public void onMerchantActivityEvent(StarVideoEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // If playing, it pauses and shows the cover and play icon. If not, it refetches the banner
        // only when no list has arrived yet.
        if (isplay) {
            img_videos.setVisibility(View.VISIBLE);
            img_video_plays.setVisibility(View.VISIBLE);
            aliyunVodPlayer.pause();
            isplay = false;
        } else {
            if (xxData == null) {
                getBanner();
            }
        }
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {
        // Always refetches, which can switch the header between video and banner if the backend
        // list has changed.
        getBanner();
    }

    @Override
    public void onClick(View v) {
        // A new animation is loaded on every click; only the four navigation entries play it.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        Intent mIntent = new Intent();
        try {
            switch (v.getId()) {
                case R.id.ll_music:
                    v.startAnimation(anim);
                    // Each navigation entry pauses the video before opening its activity, so
                    // playback does not continue behind the new screen. isplay is left unchanged.
                    aliyunVodPlayer.pause();
                    mIntent.setClass(getActivity(), MusicShopActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.ll_daren:
                    aliyunVodPlayer.pause();
                    v.startAnimation(anim);
                    mIntent.setClass(getActivity(), DarenActivity.class);
                    startActivity(mIntent);

                    break;
                case R.id.ll_nearby: //附近
                    aliyunVodPlayer.pause();
                    v.startAnimation(anim);
                    mIntent.setClass(getActivity(), NearbyDreamActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.ll_match:
                    aliyunVodPlayer.pause();
                    v.startAnimation(anim);
                    mIntent.setClass(getActivity(), MatchActivity.class);
                    startActivity(mIntent);
                    break;
                // The ad image sends a request instead of opening a screen.
                case R.id.img_ad:
                    charge_mission();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the current member id and member type to the backend. The response is ignored, and a
     * thrown exception is caught.
     */
    private void charge_mission() {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            String url = "https://api.backend.example/admin/xnearby/charge_mission";
            map.put("mid", App.getMemberId());
            map.put("mtype", App.getMemberType());
            httpGet(map, url, new HttpCallback() {
                @Override
                public void onSuccess(Object result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
