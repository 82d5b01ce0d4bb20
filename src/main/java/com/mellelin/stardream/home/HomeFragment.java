/*
 * Runs the home screen. initViewData wires the bound views, the two-column artist list and its
 * header, then starts the recommendation and notice requests. onResume, pull-to-refresh, load-more
 * and the EventBus handlers all lead into startGetData, which loads artists page by page.
 * pageIndex and mapAll are shared by those paths: page 1 clears both the list and the map, and
 * later pages append only artists whose id is new. Taps hand their selection to the next screen
 * through static fields on XMBGlobalData before starting an activity.
 */
package com.mellelin.stardream.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.SimpleMF;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AddAdActivity;
import com.mellelin.stardream.activity.AddDynamicActivity;
import com.mellelin.stardream.activity.HotRecommendActivity;
import com.mellelin.stardream.activity.PosterAddActivity;
import com.mellelin.stardream.activity.SearchActivity;
import com.mellelin.stardream.activity.TodayHotActivity;
import com.mellelin.stardream.activity.TypeActivity;
import com.mellelin.stardream.activity.UserRecommendActivity;
import com.mellelin.stardream.activity.VideoAddActivity;
import com.mellelin.stardream.adapter.HomeStarAdapter;
import com.mellelin.stardream.event.CityActivityEvent;
import com.mellelin.stardream.event.EvaluateEvent;
import com.mellelin.stardream.event.PaylersEvent;
import com.mellelin.stardream.music.activity.HomeMusicActivity;
import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.CoverImagesBean;
import com.mellelin.stardream.response.NoticeBean;
import com.mellelin.stardream.response.PersonalMusicBean;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.VideoHomesActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnItemClickListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home screen: a two-column artist list with a header holding recommended items, a notice marquee
 * and entry points to other screens. It registers with EventBus once its views are ready and
 * unregisters in onDestroy.
 */
public class HomeFragment extends AfinalFragment implements View.OnClickListener {
    @Bind(R.id.ll_area)
    LinearLayout llArea;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.tv_location)
    TextView tv_location;

    @Bind(R.id.ll_photo)
    LinearLayout ll_photo;
    @Bind(R.id.fl_menu)
    FrameLayout fl_menu;
    @Bind(R.id.ll_show_poster)
    LinearLayout ll_show_poster;
    @Bind(R.id.ll_show_video)
    LinearLayout ll_show_video;
    @Bind(R.id.ll_show_ad)
    LinearLayout ll_show_ad;
    @Bind(R.id.ll_show_dynamic)
    LinearLayout ll_show_dynamic;
    @Bind(R.id.ll_show)
    LinearLayout ll_show;
    @Bind(R.id.edit_search)
    EditText edit_search;
    /**
     * Looked up in the header view rather than bound, so it stays null until initViewData reaches
     * the header lookups. setMarqueeViewData relies on it.
     */
    MarqueeView marqueeView;

    private LRecyclerView mRecyclerView = null;
    private HomeStarAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * The requested page, counted from 1. Refresh, onResume and a city change reset it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    private LinearLayout ll_head_body;
    /**
     * Screen width in pixels, read in initViewData. Half of it is passed to HomeStarAdapter as the
     * column width, so a 1080-pixel screen gives 540.
     */
    int width = 0;
    /**
     * Artists already in the list, keyed by artist id. startGetData skips any id found here and
     * clears the map together with the adapter on page 1.
     */
    Map<String, Artist> mapAll = new HashMap<>();

    @Override
    protected void initViewData(View contextView) {
        try {
            // The recommendation request starts first. Its response fills ll_head_body, which is
            // assigned further down in this method from the header view.
            recommend();
            mRecyclerView = contextView.findViewById(R.id.list);

            llArea.setOnClickListener(this);
            ll_type.setOnClickListener(this);
            ll_photo.setOnClickListener(this);
            ll_photo.setOnClickListener(this);
            ll_show_poster.setOnClickListener(this);
            ll_show_video.setOnClickListener(this);
            ll_show_ad.setOnClickListener(this);
            fl_menu.setOnClickListener(this);
            ll_show.setOnClickListener(this);
            ll_show_dynamic.setOnClickListener(this);
            ArrayList<Artist> dataList = new ArrayList<>();
            // Reads the display metrics from the window manager so the column width can be derived
            // from the full screen width.
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            mDataAdapter = new HomeStarAdapter(getContext(), width / 2);
            mDataAdapter.addAll(dataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            // The installed manager is a two-column grid, which matches the half-width column size
            // given to the adapter.
            mRecyclerView.setLayoutManager(gridLayoutManager);

            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setPullRefreshEnabled(true);
            // HomeHeader is added as the list header, so the header-only views below, such as
            // ll_today and the marquee, are looked up in headView and not in the fragment layout.
            View headView = new HomeHeader(getContext());
            mLRecyclerViewAdapter.addHeaderView(headView);

            mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh restarts from page 1, which makes startGetData clear the
                    // list and the seen-id map, and it also reloads the header recommendations.
                    pageIndex = 1;
                    recommend();
                    startGetData();
                }
            });

            mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Loads the next page. If that request fails, onFailure decrements pageIndex
                    // so the next load-more asks for the same page again.
                    pageIndex++;
                    startGetData();
                }
            });
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The tapped artist is passed through the static XMBGlobalData.artist.
                    // UserRecommendActivity is started with no extras.
                    XMBGlobalData.artist = mDataAdapter.getDataList().get(position);
                    v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
                    Intent intent = new Intent();
                    intent.setClass(getContext(), UserRecommendActivity.class);
                    startActivity(intent);
                }
            });
            ll_head_body = headView.findViewById(R.id.ll_head_body);
            LinearLayout ll_today = headView.findViewById(R.id.ll_today);
            marqueeView = headView.findViewById(R.id.marqueeView);
            LinearLayout ll_hot_recommend = headView.findViewById(R.id.ll_hot_recommend);
            ll_hot_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
                    Intent intent = new Intent();
                    intent.setClass(getContext(), HotRecommendActivity.class);
                    startActivity(intent);
                }
            });
            ll_today.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TodayHotActivity.class);
                    startActivity(intent);
                }
            });
            edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled. The query text goes into
                    // XMBGlobalData.keys, SearchActivity opens with status "1", and returning true
                    // consumes the action. Any other action returns false.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard(edit_search);
                        XMBGlobalData.keys = edit_search.getText().toString();
                        Intent intent = new Intent();
                        intent.setClass(getContext(), SearchActivity.class);
                        intent.putExtra("status", "1");
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });
            notice();
            // The location label shows the stored city when it is non-empty, otherwise a fixed
            // default city. startGetData later sends this text as the area parameter.
            if (XMBGlobalData.city != null && XMBGlobalData.city.length() > 0) {
                tv_location.setText(XMBGlobalData.city);

            } else {
                tv_location.setText("广州市");

            }
            // Registration happens only if every earlier step in this try block ran without
            // throwing. The @Subscribe handlers below then receive events until onDestroy
            // unregisters.
            EventBus.getDefault().register(this);
            if (App.getMemberType() != null) {
                // Member type "2" hides the photo entry with INVISIBLE, which keeps its layout
                // space. Any other type shows it. When the type is null, the layout's own
                // visibility stays.
                if (App.getMemberType().equals("2")) {
                    ll_photo.setVisibility(View.INVISIBLE);
                } else {
                    ll_photo.setVisibility(View.VISIBLE);
                }
            }

            marqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener() {
                @Override
                public void onItemClickListener(View mView, Object mData, int mPosition) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TodayHotActivity.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Any setup exception is only printed, so the remaining steps of the block are
            // skipped.
            e.printStackTrace();
        }
    }

    public void hideKeyboard(View view) {
        // Closing the soft keyboard needs the window token of the view that holds focus, which is
        // why the view is passed in.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //处理一般点击事件
    @Override
    public void onClick(View v) {
        try {
            // Every click first hides the menu overlay and its backdrop, so each branch below
            // starts with both panels gone.
            fl_menu.setVisibility(View.GONE);
            ll_show.setVisibility(View.GONE);
            Animation am = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action);
            v.startAnimation(am);
            // Ids with no case here only get the hide-and-animate steps above.
            switch (v.getId()) {
                // 进入地区
                case R.id.ll_area:
                    Intent intent = new Intent();
                    intent.setClass(getContext(), CityPickerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_type:
                    Intent intent1 = new Intent();
                    intent1.setClass(getContext(), TypeActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.ll_photo:
                    // The photo entry decides between hiding and showing the menu overlay and its
                    // backdrop from fl_menu's visibility.
                    if (fl_menu.getVisibility() == View.VISIBLE) {
                        fl_menu.setVisibility(View.GONE);
                        ll_show.setVisibility(View.GONE);
                    } else {
                        fl_menu.setVisibility(View.VISIBLE);
                        ll_show.setVisibility(View.VISIBLE);
                        ll_show.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ll_show:
                    // A tap on the backdrop closes the menu.
                    ll_show.setVisibility(View.GONE);
                    fl_menu.setVisibility(View.GONE);
                    break;
                case R.id.ll_show_poster:
                    v.startAnimation(am);
                    fl_menu.setVisibility(View.GONE);
                    Intent intent3 = new Intent();
                    intent3.setClass(getContext(), PosterAddActivity.class);
                    startActivity(intent3);
                    break;
                case R.id.ll_show_video:
                    v.startAnimation(am);
                    fl_menu.setVisibility(View.GONE);
                    ll_show.setVisibility(View.GONE);
                    Intent intent4 = new Intent();
                    intent4.setClass(getContext(), VideoAddActivity.class);
                    startActivity(intent4);
                    break;
                case R.id.ll_show_ad:
                    v.startAnimation(am);
                    fl_menu.setVisibility(View.GONE);
                    Intent intent5 = new Intent();
                    intent5.setClass(getContext(), AddAdActivity.class);
                    startActivity(intent5);
                    break;
                case R.id.ll_show_dynamic:
                    v.startAnimation(am);
                    XMBGlobalData.checkLogin(getActivity());
                    fl_menu.setVisibility(View.GONE);
                    ll_show.setVisibility(View.GONE);
                    Intent intent6 = new Intent();
                    intent6.setClass(getContext(), AddDynamicActivity.class);
                    startActivity(intent6);
                    break;
                case R.id.ll_hot_recommend:
                    v.startAnimation(am);
                    Intent intent2 = new Intent();
                    intent2.setClass(getContext(), HotRecommendActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.ll_today:
                    v.startAnimation(am);
                    Intent intent21 = new Intent();
                    intent21.setClass(getContext(), TodayHotActivity.class);
                    startActivity(intent21);

                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<Artist> list) {
        mDataAdapter.addAll(list);
    }

    public void setMarqueeViewData(List<String> hot) {
        // A new factory is built on each call, so each notice list replaces the previous marquee
        // content before flipping starts.
        SimpleMF marqueeFactory = new SimpleMF<String>(getActivity());
        marqueeView.setMarqueeFactory(marqueeFactory);
        if (marqueeView != null) {
            marqueeFactory.setData(hot);
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, including on return from any screen it launched, the
        // list reloads from page 1.
        pageIndex = 1;
        startGetData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 地区切换 事件
     */

    @Subscribe
    public void onMerchantActivityEvent(CityActivityEvent Event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // A city change replaces the location label, whose text becomes the area parameter, then
        // reloads from page 1.
        tv_location.setText(Event.city);
        pageIndex = 1;
        startGetData();
    }

    @Subscribe
    public void onMerchantActivityEvent(PaylersEvent Event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // This event reloads only the header recommendations and leaves the artist list as it is.
        recommend();
    }

    /**
     * 评价 刷新 事件
     */

    @Subscribe
    public void onMerchantActivityEvent(EvaluateEvent Event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // pageIndex is not reset, so the current page is fetched again. On page 1 the list is
        // rebuilt. On later pages artists already in mapAll are dropped, so nothing is duplicated.
        startGetData();
    }

    private void startGetData() {
        // Each request asks for 10 artists of page pageIndex. The area filter is sent only while
        // tv_location is bound.
        Map map = new HashMap();
        map.put("current", pageIndex + "");
        map.put("size", "10");
        if(tv_location!=null){
        map.put("area", tv_location.getText().toString()); }
        httpGet(map, "https://api.app-server.example/admin/xhome/ofo", new HttpCallback<List<Artist>>() {
            @Override
            public void onSuccess(List<Artist> data) {
                // Page 1 replaces the list, so the adapter and the seen-id map are cleared before
                // the results are merged.
                if (pageIndex == 1) {
                    mDataAdapter.clear();
                    mapAll.clear();
                }
                // An empty or null page leaves the list unchanged and only ends the refresh or
                // load indicator.
                if (data == null || data.size() == 0) {
                    mRecyclerView.refreshComplete(100);
                } else {
                    List<Artist> dataAll = new ArrayList<>();
                    List<CoverImagesBean> coverImages = new ArrayList<>();
                    // Removing a duplicate and stepping i back re-checks the element that moved
                    // into slot i. For example, with [A, B, A] and an empty map, A and B are
                    // added, the second A is removed, and data ends with size 2.
                    for (int i = 0; i < data.size(); i++) {
                        if (mapAll.get(data.get(i).getArtistid()) == null) {
                            dataAll.add(data.get(i));
                            mapAll.put(data.get(i).getArtistid(), data.get(i));
                            try {
                                // getCoverImages can be null, which makes addAll throw. The throw
                                // is caught here so the artist is still listed, only without
                                // prefetched covers.
                                coverImages.addAll(data.get(i).getCoverImages());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            // already shown: drop it and re-check the element that moved into slot i
                            data.remove(i);
                            i--;
                        }
                    }
                    addItems(dataAll);
                    // A fresh copy of the whole adapter list and the current page index is
                    // published for other screens to read.
                    XMBGlobalData.artists = new ArrayList<>();
                    XMBGlobalData.artists.addAll(mDataAdapter.getDataList());
                    XMBGlobalData.pageIndex = pageIndex;
                    // The count passed on is the number left after duplicates were removed from
                    // data.
                    mRecyclerView.refreshComplete(data.size());
                    notifyDataSetChanged();
                    // Cover prefetching is posted on the UI handler with a one-second delay, after
                    // the list has been notified.
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (coverImages != null && coverImages.size() > 0) {
                                    intiImage(coverImages);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // Only later pages step back. For example, a failure at page 3 sets pageIndex to
                // 2, and the next load-more requests 3 again. Page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRecyclerView.refreshComplete(10);
            }
        });
    }

    private void intiImage(List<CoverImagesBean> dates) {
        // Each non-empty image URL is handed to ImageLoader.loadImage with no listener, so the
        // images are loaded in advance and not shown anywhere here.
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).image != null && dates.get(i).image.length() > 0) {
                if (dates.get(i).image != null && dates.get(i).image.length() > 0) {
                    ImageLoader.getInstance().loadImage(dates.get(i).image, null);
                }
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(RefreshMoneyLogEvent event) {
    }

    public static class RefreshMoneyLogEvent {
    }

    private void goMnusic(String id) {
        // Fetches one personal music item for the current member, then swaps the local music cache
        // and database for that one track and opens the music screen.
        Map map = new HashMap();
        map.put("personalMusicId", id);
        map.put("memberId", App.getMemberId());
        map.put("memberType", App.getMemberType());
        httpGet(map, "https://api.app-server.example/admin/personalmusic", new HttpCallback<PersonalMusicBean>() {
            @Override
            public void onSuccess(PersonalMusicBean mPersonBean) {
                // The cache and the music table are emptied before addMusic runs. addMusic itself
                // appends to the cache and starts playback.
                AppCache.get().getLocalMusicList().clear();
                App.getDaoInstant().getMusicDao().deleteAll();
                List<Music> list = new ArrayList<>();
                XMBGlobalData.personalMusicBean = addMusic(mPersonBean);
                if (XMBGlobalData.personalMusicBean == null) {
                    return;
                }
                // Clearing again removes the entry that addMusic appended, so after the next lines
                // the cache and the table hold exactly this one track.
                AppCache.get().getLocalMusicList().clear();
                App.getDaoInstant().getMusicDao().deleteAll();
                // If addMusic failed, nothing is cached, stored or played.
                list.add(XMBGlobalData.personalMusicBean);
                AppCache.get().getLocalMusicList().addAll(list);
                App.getDaoInstant().getMusicDao().insertOrReplaceInTx(list);
                // The player is initialised with the context before the track is queued and
                // played.
                AudioPlayer.get().init(getContext());
                AudioPlayer.get().addAndPlay(getContext(), XMBGlobalData.personalMusicBean);
                // The music screen gets the MV URL, two flags set to 1 and the item id. The shared
                // type is set to "5" before it starts.
                XMBGlobalData.type = "5";
                Intent service = new Intent(getContext(), HomeMusicActivity.class);
                service.putExtra("videoUrl", mPersonBean.mv);
                service.putExtra("op", 1);
                service.putExtra("xop", 1);
                service.putExtra("personalMusicId", mPersonBean.personalMusicId);
                startActivity(service);
            }
        });
    }

    private void recommend() {
        // Asks for five recommended items and rebuilds the header row from them, one inflated
        // item_home_today view per item.
        Map map = new HashMap();
        map.put("size", "5");
        httpGet(map, "https://api.app-server.example/admin/xhome/recommend", new HttpCallback<List<VedioBean>>() {
            @Override
            public void onSuccess(List<VedioBean> data) {
                if (data != null && data.size() > 0) {
                    // Clearing first means repeated calls, from refresh or PaylersEvent, replace
                    // the header items instead of appending to them.
                    ll_head_body.removeAllViews();

                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_today, null);
                        ll_head_body.addView(view);
                        TextView tv_num = ViewUtils.find(view, R.id.tv_num);
                        TextView tv_shop_name = ViewUtils.find(view, R.id.tv_shop_name);
                        tv_shop_name.setVisibility(View.GONE);
                        ImageView img_logo = ViewUtils.find(view, R.id.img_logo);
                        tv_num.setText("" + data.get(i).getPlayNum());
                        // The logo size limit is five times the rounded item_height dimension. For
                        // example, a 20-pixel dimension gives a 100-pixel maximum in each
                        // direction.
                        int w = Math.round(getContext().getResources().getDimension(R.dimen.item_height)) * 5;
                        img_logo.setMaxWidth(w);
                        img_logo.setMaxHeight(w);
                        // Resource type 2 shows the cover image and opens the video screen when
                        // tapped. Any other type shows a fixed icon with the title and opens
                        // music.
                        if (data.get(i).getResourcetype() == 2) {
                            ImageLoader.getInstance().displayImage(data.get(i).getCoverImage(), img_logo);
                            App.getInstance();
                            String pathCache = App.getProxy(getContext()).getProxyUrl(data.get(i).getResourceUrl());
                        } else {
                            img_logo.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_100));
                            tv_shop_name.setVisibility(View.VISIBLE);
                            tv_shop_name.setText(data.get(i).getTitle());
                        }
                        // A final copy of the loop index lets the click listener find its own item
                        // in data.
                        final int a = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Animation am = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action);
                                v.startAnimation(am);
                                if (data.get(a).getResourcetype() == 2) {
                                    Map map = new HashMap<>();
                                    // The full video record is fetched by resource id, and the
                                    // result is passed to VideoHomesActivity through
                                    // XMBGlobalData.vb.
                                    VedioBean vb = data.get(a);
                                    // The loading dialog is closed in onSuccess and in onFailure,
                                    // which also shows a toast.
                                    showLoadingDialog();
                                    httpGet(map, "https://api.app-server.example/admin/personalvedio/" + vb.getResourceid(), new HttpCallback<VedioBean>() {
                                        @Override
                                        public void onSuccess(VedioBean bean) {
                                            closeLoadingDialog();
                                            Intent intent = new Intent(getContext(), VideoHomesActivity.class);
                                            XMBGlobalData.vb = bean;
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onFailure() {
                                            super.onFailure();
                                            closeLoadingDialog();
                                            ToastUtil.showToast(getContext(), msg);
                                        }
                                    });
                                } else {
                                    // Non-video items go through goMnusic with the item's resource
                                    // id as personalMusicId.
                                    goMnusic(data.get(a).getResourceid());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void notice() {
        // Loads the notice titles for the header marquee. A null or empty response still calls
        // setMarqueeViewData, with an empty list.
        Map map = new HashMap();
        httpGet(map, "https://api.app-server.example/admin/xhome/notice", new HttpCallback<List<NoticeBean>>() {
            @Override
            public void onSuccess(List<NoticeBean> data) {
                List<String> hots = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        hots.add(data.get(i).title);
                    }
                }
                setMarqueeViewData(hots);
            }
        });
    }
    /**
     * Copies the bean's song fields, and the singer details from entity.artist, into a Music,
     * appends it to the cache and starts playback. Any exception on the way, such as a missing
     * artist, shows a toast with its message and returns null, and goMnusic then stops.
     */
    public Music addMusic(PersonalMusicBean entity) {
        try {
            Music music = new Music();
            music.setArtist(entity.singer1);
            music.setType(1);
            music.setId(entity.personalMusicId);
            music.setPersonalMusicId(entity.personalMusicId);
            music.setMv(entity.mv);
            music.setArtistid(entity.artist.getArtistid());
            music.setNickname(entity.artist.getNickname());
            music.setImage(entity.artist.getImage());
            music.setIsAttention(entity.artist.isAttention());
            music.setIsLike(entity.artist.isLike());
            music.setTitle(entity.name);
            music.setPath(entity.music);
            music.setCoverPath(entity.coverImage);
            music.setLyrics(entity.lyrics);
            AppCache.get().getLocalMusicList().add(music);
            AudioPlayer.get().addAndPlay(getContext(), music);
            return music;
        } catch (Exception e) {
            ToastUtil.showToast(getContext(), e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
    }

}
