/*
 * Shows a paged list of announcements under a header that holds either one looping video or an
 * image banner, with entry points for search, type, area and adding. initViewData wires the bound
 * views, builds the player and the list header, starts the banner request and sets the location
 * label. RefreshLoad's listener and startGetData share pageIndex, and refreshLoad.isLoadMore
 * decides whether a page appends or replaces. Taps on the video and AdVideoEvent messages both
 * switch between paused and playing, and both keep the shared isplay flag in step.
 */
package com.mellelin.stardream.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AdDetailActivity;
import com.mellelin.stardream.activity.AddAdActivity;
import com.mellelin.stardream.activity.PersonalRegisterAccActivity;
import com.mellelin.stardream.activity.SearchActivity;
import com.mellelin.stardream.activity.TypeActivity;
import com.mellelin.stardream.adapter.AdAdapter;
import com.mellelin.stardream.event.AdVideoEvent;
import com.mellelin.stardream.event.CityActivityEvent;
import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.response.BannerBean;
import com.mellelin.stardream.response.XXAnnunciateBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.AdBannerx;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdFragment extends AfinalFragment implements View.OnClickListener {

    AdAdapter adapter;
    boolean isPay =true;
    private List<XXAnnunciateBean> list;
    RefreshLoad refreshLoad;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_area)
    LinearLayout llArea;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    @Bind(R.id.edit_search)
    EditText edit_search;

    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    /**
     * Created in initViewData and stopped and released in onDestroy. The surface callbacks, the
     * video tap handler, onClick and the AdVideoEvent handler all call it with no null check.
     */
    AliPlayer aliyunVodPlayer;
    ImageView img_video_play;
    ImageView img_video;
    FrameLayout ll_head_video;
    /**
     * True while the video is treated as playing. Taps on the video flip it and AdVideoEvent sets
     * it, so a tap after an event continues from the state the event left.
     */
    boolean isplay = false;
    /**
     * Screen width in pixels, filled near the end of initViewData outside the first try block.
     */
    int width = 0;
    AdBannerx imageBanner;
    /**
     * Starts empty and changes only when getBanner receives exactly one banner whose type is not
     * "img".
     */
    String url = "";
    /**
     * Counts failed banner requests. It is never reset, so after the fifth failure no further
     * retry is made for the life of this instance.
     */
    int net_count = 0;


    /**
     * Runs once the bound views exist. If the first try block throws, the rest of that block is
     * skipped, but the player setup below still runs. That setup needs video, which is assigned
     * inside that block.
     */
    @Override
    protected void initViewData(View rootView) {
        try {


            // Pairs with unregister in onDestroy; the @Subscribe methods below receive events only
            // between the two calls.
            EventBus.getDefault().register(this);

            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext());
            llAdd.setOnClickListener(this);
            ll_type.setOnClickListener(this);
            list = new ArrayList<>();
            llArea.setOnClickListener(this);

            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            int w = displayMetrics.widthPixels;
            adapter = new AdAdapter(getActivity(), list, w);
            // A tap on the adapter's own control stores the whole announcement in XMBGlobalData
            // before it opens the detail screen. A plain row tap, below, passes only annunciateId.
            adapter.setOnClickListenerAd(new AdAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(XXAnnunciateBean xAnnunciateBean) {
                    XMBGlobalData.xXAnnunciateBean = xAnnunciateBean;
                    Intent intent = new Intent();
                    intent.putExtra("annunciateId", xAnnunciateBean.annunciateId);
                    intent.setClass(getActivity(), AdDetailActivity.class);
                    startActivity(intent);
                }
            });
            listView.setAdapter(adapter);
            // When onLoading gets false, the page resets to 1, the list is hidden and startGetData
            // runs; when it gets true, the list is shown again.
            refreshLoad = new RefreshLoad(getActivity(), ptr, rootView, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    if (loaded) {
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        pageIndex = 1;
                        if (ptr != null) {
                            ptr.setVisibility(View.GONE);
                        }
                        startGetData();
                    }

                }

                @Override
                public void onRefresh(boolean busy) {
                    // A refresh that arrives while busy is dropped, so no second request for page
                    // 1 starts.
                    if (!busy) {
                        pageIndex = 1;
                        startGetData();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    // Page number is advanced before the request; a failed load-more steps it
                    // back.
                    if (!busy) {
                        pageIndex++;
                        startGetData();
                    }
                }
            }, listView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The list wraps its adapter to include the header added below, so position i
                    // counts the header. A tap on the header returns null and is ignored.
                    XXAnnunciateBean adBean = (XXAnnunciateBean) adapterView.getAdapter().getItem(i);
                    if (adBean == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("annunciateId", adBean.annunciateId);
                    intent.setClass(getContext(), AdDetailActivity.class);
                    startActivity(intent);
                }
            });

            edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search key action is handled. The query goes through
                    // XMBGlobalData.keys, not the intent, and returning false for other actions
                    // leaves them to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard(edit_search);
                        XMBGlobalData.keys = edit_search.getText().toString();
                        Intent intent = new Intent();
                        intent.setClass(getContext(), SearchActivity.class);
                        intent.putExtra("status", "2");
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });

            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.item_video, null);
            // The inflated item_video layout becomes the first list row, so it scrolls with the
            // list and shifts every item position by one.
            listView.addHeaderView(view);
            ll_head_video = view.findViewById(R.id.ll_head_video);
            img_video_play = view.findViewById(R.id.img_video_play);
            img_video_play.setVisibility(View.GONE);

            video = view.findViewById(R.id.videoView);
            imageBanner = view.findViewById(R.id.fi_banner);
            // The banner gets two drawables from the app's resources, stored in its dw and dws
            // fields.
            imageBanner.dw = getContext().getResources().getDrawable(R.mipmap.xx_add_001);
            imageBanner.dws = getContext().getResources().getDrawable(R.mipmap.xx_add_001s);

            img_video = view.findViewById(R.id.img_video);
            // The header is the screen width by a 16:9 height plus 5 px, with integer division.
            // For w = 1080: 1080 / 16 = 67, times 9 = 603, plus 5 = 608.
            int defaultHH = w / 16 * 9 + 5;
            int h = defaultHH;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
            ll_head_video.setLayoutParams(layoutParams);

            // The request is asynchronous. Its result later decides whether the header shows the
            // video or the image banner.
            getBanner();


            // With no stored city, the label shows the nationwide text. A CityActivityEvent
            // replaces it later.
            if (XMBGlobalData.city != null && XMBGlobalData.city.length() > 0) {
                tv_location.setText(XMBGlobalData.city);
            } else {

                tv_location.setText("全国");
            }
            llAdd.setVisibility(View.INVISIBLE);
            llAdd.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the first try block, so width is set even when that block failed.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;

        try {
            // The player can draw only while the surface exists: the holder is attached when the
            // surface is created, the player redraws on resize, and the display is detached when
            // the surface is destroyed.
            video.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override

                public void surfaceCreated(SurfaceHolder holder) {
                    // 设置显示的view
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

            //点击暂停或播放视频
            video.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each tap flips isplay. The play icon shows only while paused.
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
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Caching, looping, the display and the listeners are all set before the first source is
        // loaded at the end of this method. The cache allows 100 seconds per file and 200 MB in
        // total.
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长
        cacheConfig.mMaxDurationS = 100;
        //缓存文件的存储路径
        cacheConfig.mDir = "缓存的文件目录";
        //缓存目录的最大大小
        cacheConfig.mMaxSizeMB = 200;
        //设置缓存配置给到播放器
        aliyunVodPlayer.setCacheConfig(cacheConfig);
//打开循环播放
        aliyunVodPlayer.setLoop(true);
//设置视频显示的View
        aliyunVodPlayer.setDisplay(video.getHolder());
//设置准备成功监听
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
            }
        });
        // When the first frame renders, the placeholder image is hidden and the play icon is
        // shown.
        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                img_video.setVisibility(View.GONE);
                img_video_play.setVisibility(View.VISIBLE);
            }
        });
        // Loads whatever url holds at this point. getBanner calls changePlayLocalSource again once
        // a video address arrives.
        changePlayLocalSource(url);

    }


    /**
     * Shows the banner and starts scrolling when there is at least one entry, otherwise hides it.
     * Period, delay and the click listener are set in both cases, and that listener does nothing.
     */
    private void ad(List<HomePageBanners> mBanners) {
        try {
            if (mBanners != null && mBanners.size() > 0) {
                imageBanner.setVisibility(View.VISIBLE);
                imageBanner.setSource(mBanners).startScroll();
            } else {
                if (imageBanner != null) {
                    imageBanner.setVisibility(View.GONE);
                }
            }
            imageBanner.setPeriod(3);
            imageBanner.setDelay(0);
            imageBanner.setOnClickListenerAdd(new AdBannerx.OnClickListenerAdd() {


                @Override
                public void setOnClickListener(int status) {
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the header banners and picks the header mode. Exactly one entry of type "img" shows
     * the image banner. Exactly one entry of another type is played as video. Zero or two or more
     * entries show only the image entries with a non-empty src. A null body leaves the header as
     * it is.
     */
    private void getBanner() {
        Map<String, String> params = new HashMap<String, String>();
        httpGet(params, "https://api.app.example/admin/xhome/banner/annunciate", new HttpCallback<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> bean) {
                if (bean != null) {
                    try {
                        ll_head_video.setVisibility(View.VISIBLE);
                        int h = (int) (Math.round(getContext().getResources().getDimension(R.dimen.str_h)));


                        // An empty list does not match 1, so it takes the multi-entry branch and
                        // ends with the banner hidden while the header stays visible.
                        if (bean.size() == 1) {
                            if (bean.get(0).type.equals("img")) {
                                video.setVisibility(View.GONE);
                                imageBanner.setVisibility(View.VISIBLE);
                                img_video_play.setVisibility(View.GONE);
                                img_video.setVisibility(View.GONE);
                                List<HomePageBanners> mBanners = new ArrayList<>();
                                for (BannerBean b : bean) {
                                    HomePageBanners h_banner = new HomePageBanners();
                                    h_banner.setImageURL(b.src);
                                    if (b.type.equals("img")) {

                                        mBanners.add(h_banner);
                                    }
                                }
                                ad(mBanners);

                            } else {
                                // The video takes the header and the banner is hidden. The address
                                // is kept in url and loaded into the player.
                                video.setVisibility(View.VISIBLE);
                                imageBanner.setVisibility(View.GONE);
                                url = bean.get(0).src;
                                String strH = url + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_" + width + ",h_" + h + ",m_fast";
                                changePlayLocalSource(url);

                            }
                        } else {
                            List<HomePageBanners> mBanners = new ArrayList<>();
                            try {
                                for (BannerBean b : bean) {
                                    HomePageBanners h_banner = new HomePageBanners();
                                    h_banner.setImageURL(b.src);
                                    // Entries that are not images, or whose src is null or empty,
                                    // are left out. For example, [img with src, video, img with
                                    // empty src] yields one banner.
                                    if (b.type.equals("img") && b.src != null && b.src.length() > 0) {
                                        mBanners.add(h_banner);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            ad(mBanners);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // Each failure retries at once and hides the header. A later successful retry
                // makes the header visible again.
                net_count++;
                if (net_count < 5) {
                    getBanner();
                }
                ll_head_video.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Sets the address as the player's source, prepares it and then requests a pause, so nothing
     * starts playing here; playback starts from a tap on the video. Any exception is printed and
     * ignored.
     */
    private void changePlayLocalSource(String gun_url) {
        try {

            UrlSource urlSource = new UrlSource();
            urlSource.setUri(gun_url);
            urlSource.setTitle("");
            aliyunVodPlayer.setDataSource(urlSource);

            aliyunVodPlayer.prepare();

            aliyunVodPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this runs, the player is released and the fragment gets no more events. Handlers that
     * still fire must not rely on either.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        }
    }

    /**
     * EventBus picks between the two onMerchantActivityEvent overloads by event type. This one
     * copies the chosen city into the location label.
     */
    @Subscribe
    public void onMerchantActivityEvent(CityActivityEvent e) {
        Log.e("db", "MerchantActivity onEventMainThread");
        tv_location.setText(e.city);
    }

    /**
     * Index 0 pauses: if the image banner is visible there is no video to pause, otherwise the
     * play icon appears and the player pauses. Index 1 marks the video as playing and prepares it
     * again only when the banner is hidden. Other index values change nothing.
     */
    @Subscribe
    public void onMerchantActivityEvent(AdVideoEvent e) {
        Log.e("db", "MerchantActivity onEventMainThread");
        try {
            if (e.index == 0) {
                img_video_play.setVisibility(View.GONE);
                if (imageBanner.getVisibility() == View.VISIBLE) {
                    img_video_play.setVisibility(View.GONE);
                } else {
                    img_video_play.setVisibility(View.VISIBLE);
                    aliyunVodPlayer.pause();
                }
                isplay = false;
            } else if (e.index == 1) {
                isplay = true;
                if (imageBanner.getVisibility() == View.VISIBLE) {
                    img_video_play.setVisibility(View.GONE);
                } else {
                    aliyunVodPlayer.prepare();
                    img_video_play.setVisibility(View.GONE);
                }

            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

    }


    /**
     * Hides the soft keyboard for the window that holds v. Flag 0 adds no extra conditions to the
     * hide.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent e) {
    }

    /**
     * Page number sent as current. It starts at 1, returns to 1 on refresh or initial load, rises
     * by one for each load-more and falls by one when a load-more fails.
     */
    private int pageIndex = 1;

    public static class RefreshMoneyLogEvent {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows RefreshLoad's loading state each time the fragment resumes.
        refreshLoad.showLoading();

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ad;
    }


    /**
     * Requests one page of announcements for the current member, sending id, type and pageIndex.
     * The success and failure paths both read refreshLoad.isLoadMore to tell a load-more from a
     * first page or refresh.
     */
    private void startGetData() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", App.getMemberId() + "");
        params.put("fromtype", "" + App.getMemberType());
        params.put("current", String.valueOf(pageIndex));
        httpGet(params, "https://api.app.example/admin/xannunciate/annunciate", new HttpCallback<List<XXAnnunciateBean>>() {
            @Override
            public void onSuccess(List<XXAnnunciateBean> bean) {
                try {
                    // A null or empty result leaves the adapter's rows unchanged. A non-empty one
                    // is appended on load-more and replaces the rows otherwise.
                    if (bean != null && bean.size() > 0) {
                        if (refreshLoad.isLoadMore()) {
                            adapter.addMore(bean);
                        } else {
                            adapter.refresh(bean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // A page of 10 or more items counts as possibly followed by more. With 7
                    // items, 7 >= 10 is false, so complete is told nothing more is left to load.
                    refreshLoad.complete(bean.size() >= 10, adapter.isEmpty());
                    // ll_base is shown only when the adapter ends up holding no rows.
                    if (adapter.getCount() == 0) {

                        ll_base.setVisibility(View.VISIBLE);
                    } else {
                        ll_base.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more keeps the rows already shown and reports msg as an error. A
                // failed first page or refresh empties the list, hides it and shows the reset view
                // with msg.
                if (refreshLoad.isLoadMore()) {
                    pageIndex--;
                    refreshLoad.showError(msg);
                } else {
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });
    }

    /**
     * Plays the fade animation on the tapped view, then routes by id. The three navigation cases
     * pause the video and hide the play icon before they open another screen.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));

        try {
            switch (v.getId()) {
                case R.id.img_ad:
                    charge_mission();
                    break;
                case R.id.ll_add:
                    aliyunVodPlayer.pause();
                    img_video_play.setVisibility(View.GONE);
                    // When tokenBean is set and its username contains that literal, the account
                    // registration screen opens. Otherwise, including when tokenBean is null, the
                    // add screen opens.
                    if (XMBGlobalData.tokenBean != null && XMBGlobalData.tokenBean.getUsername().indexOf("69888")!=-1) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), PersonalRegisterAccActivity.class);
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent();
                        intent.setClass(getContext(), AddAdActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_type:
                    aliyunVodPlayer.pause();
                    img_video_play.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TypeActivity.class);
                    startActivity(intent);

                    break;
                case R.id.ll_area:
                    aliyunVodPlayer.pause();
                    img_video_play.setVisibility(View.GONE);

                    Intent intent2 = new Intent();

                    intent2.setClass(getContext(), CityPickerActivity.class);
                    startActivity(intent2);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the member id and type as mid and mtype. Success only prints the response to standard
     * output, and failure goes to the base handler only.
     */
    private void charge_mission() {

        Map params = new HashMap<>();
        try {
            params.put("mid", App.getMemberId());
            params.put("mtype", App.getMemberType());
            httpGet(params, "https://api.app.example/admin/xnearby/charge_mission", new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object bean) {
                    System.out.print(bean + "");
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * SurfaceView taken from the inflated header in initViewData. The player's surface callback
     * and the play/pause tap handler are attached to it.
     */
    SurfaceView video;

}
