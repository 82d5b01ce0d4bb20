/*
 * Shows a category screen: a list of top-level labels, a grid of the selected label's child
 * labels, and a header that is either an image banner or a paused looping video. initView wires
 * both adapters to lists held in fields, sizes the header, sets up the player, and starts the
 * banner and label requests. The label response and list taps both check one label, set the title
 * and refill the grid list in place before notifying the adapters. Grid taps open a different
 * screen depending on the child label's type, and the player is stopped and released in onDestroy.
 */
package com.mellelin.stardream.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.TypeAdapter;
import com.mellelin.stardream.adapter.TypeContentAdapter;
import com.mellelin.stardream.mechanism.LableActivity;
import com.mellelin.stardream.mechanism.MechanismsActivity;
import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.response.BannerBean;
import com.mellelin.stardream.response.Labels;
import com.mellelin.stardream.response.LabelsBean;
import com.mellelin.stardream.widget.AdBannerx;
import com.mellelin.stardream.widget.QGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.lv_type)
    ListView lv_type;
    @Bind(R.id.tv_type_name)
    TextView tv_type_name;
    @Bind(R.id.gv_lan)
    QGridView gv_lan;

    /**
     * Backing list shared with TypeAdapter. It is assigned once and afterwards only cleared,
     * refilled or changed in place, so the adapter always sees this same object.
     */
    List<Labels> likess;
    TypeAdapter adapter;
    TypeContentAdapter contentAdapter;

    /**
     * Only the close bar is handled: its fade animation is started and the activity finishes at
     * once. Taps on other views are ignored here.
     */
    @Override
    public void onClick(View v) {
        final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        if (v.getId() == R.id.ll_close) {
            v.startAnimation(anim);
            finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_type;
    }

    @Bind(R.id.videoView)
    SurfaceView video;
    @Bind(R.id.ll_head_video)
    FrameLayout ll_head_video;
    @Bind(R.id.fi_banner)
    AdBannerx imageBanner;
    @Bind(R.id.img_video)
    ImageView img_video;

    /**
     * Set true when a surface tap starts playback and false when one pauses it. It starts false
     * because the player is prepared in a paused state.
     */
    boolean isplay = false;

    @Bind(R.id.img_video_play)
    ImageView img_video_play;
    /**
     * Screen width in pixels, read in initView and reused both for the header height and for the
     * snapshot request width.
     */
    int width;
    /**
     * Video address for the header. It keeps its initial value until the banner response holds a
     * single non-image item.
     */
    String url = "";
    boolean isPay = true;

    /**
     * 阿里云点播sdk的播放器
     */
    AliPlayer aliyunVodPlayer;

    @Override
    public void initView(View view) {
        setTitle("分类");
        // An exception in any of these steps skips every later step of setup and is only printed.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


            setBack(this);
            // One player serves the surface callbacks, the tap handler, the banner callback and
            // onDestroy.
            aliyunVodPlayer= AliPlayerFactory.createAliPlayer(mContext);

            likess = new ArrayList<>();
            adapter = new TypeAdapter(mContext, likess);
            lv_type.setAdapter(adapter);
            // Selecting a label unchecks all of them, checks the tapped position, shows its name
            // and replaces the grid contents with its children.
            lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Labels labels = (Labels) parent.getAdapter().getItem(position);
                    for (int i = 0; i < likess.size(); i++) {
                        likess.get(i).setCheck(false);
                    }
                    likess.get(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                    tv_type_name.setText(labels.getName());

                    // The list is cleared and refilled rather than replaced because contentAdapter
                    // holds this same list object.
                    list.clear();
                    list.addAll(labels.getChildLable());
                    contentAdapter.notifyDataSetChanged();
                }
            });
            // The label callback checks the first label and fills the grid from that label's
            // children.
            lable();


            list = new ArrayList<>();
            contentAdapter = new TypeContentAdapter(mContext, list);
            gv_lan.setAdapter(contentAdapter);
            gv_lan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LabelsBean labelsBean=(LabelsBean)parent.getAdapter().getItem(position);
                    // Type "2" opens MechanismsActivity with only the label id. Every other type
                    // opens LableActivity with the id and the name.
                    if(labelsBean.type.equals("2")){
                        Intent itt = new Intent();
                        itt.putExtra("labelid", labelsBean.labelsId);
                        itt.setClass(mContext, MechanismsActivity.class);
                        startActivity(itt);
                    }else {
                        Intent itt = new Intent();
                        itt.putExtra("labelid", labelsBean.labelsId);
                        itt.putExtra("name", labelsBean.name);
                        itt.setClass(mContext, LableActivity.class);
                        startActivity(itt);
                    }

                }
            });

            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;

            // 16:9 video area across the full screen width
            int videoHeight = width / 16 * 9 + 5;
            // The height uses integer math. For example, a 1080 px wide screen gives 1080 / 16 =
            // 67, then 67 * 9 = 603, plus 5 = 608 px. These are LinearLayout params, so the
            // header's parent must be a LinearLayout.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                    width, videoHeight);
            ll_head_video.setLayoutParams(l);
            // Called after width is set, since the snapshot request in its callback uses width.
            getBanner();

            // surface view声明周期的监听，用于和播放器结合
            // 不涉及播放器核心逻辑
            video.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // Hands the newly created surface to the player so frames are drawn on it.
                    aliyunVodPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // Asks the player to redraw after a size or format change of the surface.
                    aliyunVodPlayer.redraw();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Detaches the surface as Android tears it down, so the player no longer
                    // renders into it.
                    aliyunVodPlayer.setDisplay(null);
                }
            });
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isplay only follows taps on the surface, so it can differ from the real
                    // player state after changePlayLocalSource pauses.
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

            /**
             * 开启缓存功能
             */
            CacheConfig cacheConfig=new CacheConfig();
            //开启缓存功能
            cacheConfig.mEnable=true;
            //能够缓存的单个文件最大时长,单位秒
            cacheConfig.mMaxDurationS=100L;
            //缓存目录的路径(不能为空)
            cacheConfig.mDir="缓存的文件目录";
            //缓存的文件大小,单位MB
            cacheConfig.mMaxSizeMB=2000;
            // 设置缓存配置给到播发器
            aliyunVodPlayer.setCacheConfig(cacheConfig);
            // 设置循环播放
            aliyunVodPlayer.setLoop(true);

            // 设置SurfaceView的holder
            aliyunVodPlayer.setDisplay(video.getHolder());
            // The first rendered frame hides both the play icon and the snapshot image, letting
            // the video show through.
            aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    img_video_play.setVisibility(View.GONE);
                    img_video.setVisibility(View.GONE);
                }
            });
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                }
            });
            // Loads the current url paused. getBanner calls this again with a video address when
            // the response holds one.
            changePlayLocalSource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the header from the banner response. A single image hides the video and shows that
     * image; a single item of another type shows a snapshot and loads the video; any other count
     * shows only the image items as a scrolling banner. A null response changes nothing.
     */
    private void getBanner() {
        httpGet(new HashMap<>(), "https://api.appserver.example/admin/xhome/banner/labels", new HttpCallback<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> content) {
                if (content != null) {
                    try {
                        // Pixel height for the snapshot request, rounded from the str_h dimension.
                        // Only Resources.NotFoundException from here on is caught.
                        int height = Math.round(getResources().getDimension(R.dimen.str_h));
                        if (content.size() == 1) {
                            if (content.get(0).type.equals("img")) {
                                video.setVisibility(View.GONE);
                                img_video_play.setVisibility(View.GONE);
                                imageBanner.setVisibility(View.VISIBLE);
                                List<HomePageBanners> list = new ArrayList<HomePageBanners>();
                                // The single item is already known to be an image, so this loop
                                // adds exactly that one banner.
                                for (BannerBean b : content) {
                                    HomePageBanners banners = new HomePageBanners();
                                    banners.setImageURL(b.src);
                                    if (b.type.equals("img")) {
                                        list.add(banners);
                                    }

                                }
                                showBanners(list);

                            } else {
                                video.setVisibility(View.VISIBLE);
                                imageBanner.setVisibility(View.GONE);
                                url = content.get(0).src;
                                // The snapshot size comes from the screen width and the str_h
                                // height. For example, a width of 1080 and a height of 300 put
                                // w_1080,h_300 into the query.
                                String urlss = url + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_" + width + ",h_" + height + ",m_fast";
                                ImageLoader.getInstance().loadImage(urlss, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        // The snapshot appears only once its bitmap arrives. A
                                        // failed load leaves img_video as it was.
                                        img_video.setVisibility(View.VISIBLE);
                                        img_video.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });
                                // The video is loaded paused, so playback begins only when the
                                // surface is tapped.
                                changePlayLocalSource(url);
                            }
                        } else {
                            // In this branch the response has zero or several items. Non-image
                            // items are dropped, and showBanners hides the banner if no items
                            // remain. Video visibility is not changed here.
                            img_video_play.setVisibility(View.GONE);
                            List<HomePageBanners> list = new ArrayList<HomePageBanners>();
                            for (BannerBean b : content) {
                                HomePageBanners banners = new HomePageBanners();
                                banners.setImageURL(b.src);
                                if (b.type.equals("img")) {
                                    list.add(banners);
                                }
                            }
                            showBanners(list);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * For a non-empty list the banner is shown and scrolling starts; otherwise the banner is
     * hidden. Delay, period and the click listener are set in both cases.
     */
    private void showBanners(List<HomePageBanners> bs) {
        try {
            if (bs != null && bs.size() > 0) {
                imageBanner.setVisibility(View.VISIBLE);
                imageBanner.setSource(bs).startScroll();
            } else {
                if (imageBanner != null)
                    imageBanner.setVisibility(View.GONE);
            }
            imageBanner.setDelay(0L); //延迟时间
            imageBanner.setPeriod(3L);  //循环间隔时间
            imageBanner.setOnClickListenerAdd(new AdBannerx.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(int position) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With autoplay off, prepare only loads the source, so playback waits until the surface
     * is tapped.
     */
    private void changePlayLocalSource(String url) {
        try {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            urlSource.setTitle("");
            // Autoplay is switched off before the source is set and prepared, so preparing alone
            // does not begin playback.
            aliyunVodPlayer.setAutoPlay(false);
            aliyunVodPlayer.setDataSource(urlSource);
            aliyunVodPlayer.prepare();
            aliyunVodPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills likess from the label response and selects the first label, the same steps as a tap at
     * position 0. A null or empty response leaves the lists and title unchanged.
     */
    private void lable() {
        httpGet(new HashMap<>(), "https://api.appserver.example/admin/xhome/lable", new HttpCallback<List<Labels>>() {
            @Override
            public void onSuccess(List<Labels> content) {
                try {
                    if (content != null && content.size() > 0) {
                        likess.clear();
                        likess.addAll(content);
                        // The adapters are notified after the first label is checked and the grid
                        // is filled.
                        likess.get(0).setCheck(true);
                        tv_type_name.setText(likess.get(0).getName());

                        list.clear();
                        list.addAll(likess.get(0).getChildLable());
                        contentAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        //释放播放器资源。
        try {
            // The player is stopped and released before super.onDestroy, and it is not used after
            // this point.
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    /**
     * Backing list shared with contentAdapter, holding the children of the checked label. Both
     * selection paths refill it in place.
     */
    private List<LabelsBean> list;
}
