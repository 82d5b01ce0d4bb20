/*
 * Loads a paged list of artists into a two-column grid, where pull-to-refresh and every onResume
 * restart at page 1 and load-more asks for the next page of 10. Each page is checked against an id
 * map kept across pages, so an artist already shown is dropped, and only new ones are appended to
 * the adapter. After each non-empty page the whole adapter list and the current page number are
 * copied into the static fields of XMBGlobalData. Cover images of the new artists are preloaded
 * one second later. A click stores the chosen artist in XMBGlobalData before opening
 * UserRecommendActivity.
 */
package com.mellelin.stardream.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.UserRecommendActivity;
import com.mellelin.stardream.adapter.HomeStarAdapter;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.CoverImagesBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnItemClickListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePosterFragment extends AfinalFragment {

    private LRecyclerView mRecyclerView = null;
    private HomeStarAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Screen width in pixels; half of it is handed to the adapter as the cell size for the two
     * columns.
     */
    int width = 0;

    /**
     * One-based page number; the value 1 also tells the success callback to clear the old items
     * before adding.
     */
    private int pageIndex = 1;
    final List<Artist> list = new ArrayList<>();
    /**
     * Artist id to artist for every item added since the last page-1 load; it is how duplicates
     * across pages are found, and it is cleared together with the adapter.
     */
    Map<String,Artist> mapAll = new HashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_poster;
    }

    @Override
    protected void initViewData(View view) {
        mRecyclerView = view.findViewById(R.id.list);
        //得到窗口
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Activity.WINDOW_SERVICE);
        //得到屏幕对象
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //屏幕宽
        width = displayMetrics.widthPixels;

        // Each cell gets half the screen width, e.g. a 1080 px wide screen gives 540.
        mDataAdapter = new HomeStarAdapter(getContext(), width / 2);
        mDataAdapter.addAll(list);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                startGetData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request and is lowered again on failure, so
                // a failed page is fetched again on the next load-more.
                pageIndex++;
                startGetData();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The global is set before the activity starts, so the new screen can read the
                // clicked artist from XMBGlobalData.
                XMBGlobalData.artist = mDataAdapter.getDataList().get(position);
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
                Intent intent01=new Intent();
                intent01.setClass(getContext(), UserRecommendActivity.class);
                startActivity(intent01);
            }
        });
    }

    private void addItems(List<Artist> list) {
        mDataAdapter.addAll(list);
    }

    private void startGetData() {
        // Query parameters are strings: the current page number and a fixed page size of 10.
        Map<String, String> map = new HashMap<>();
        map.put("current", pageIndex + "");
        map.put("size", "10");
        httpGet(map, "https://api.poster-service.example/admin/xhome/ofo", new HttpCallback<List<Artist>>() {
            @Override
            public void onSuccess(List<Artist> response) {
                // Reports the raw page size before the null check below, with 0 for a null
                // response; the count passed is the size before duplicates are removed.
                mRecyclerView.refreshComplete(response == null ? 0 : response.size());
                // A page-1 result replaces the content rather than appending, so refresh and
                // onResume do not stack copies of the same items.
                if (pageIndex == 1) {
                    mDataAdapter.clear();
                    mapAll.clear();
                }
                if (response != null && response.size() != 0) {
                    final List<Artist> list = new ArrayList<>();
                    final List<CoverImagesBean> coverImages = new ArrayList<>();
                    // Duplicates are removed from the response in place and i is stepped back, so
                    // the element that shifts into slot i is not skipped; e.g. ids [a, b] with a
                    // already shown: a is removed at i=0, i becomes -1, then the loop reads b at
                    // 0.
                    for(int i=0;i<response.size();i++){
                        if(mapAll.get(response.get(i).getArtistid())==null){
                            list.add(response.get(i));
                            mapAll.put(response.get(i).getArtistid(),response.get(i));
                            // addAll throws on a null cover list; catching it keeps the artist
                            // added but with no images to preload.
                            try {
                                coverImages.addAll(response.get(i).getCoverImages());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            response.remove(i);
                            i--;
                        }
                    }
                    addItems(list);
                    // A new list holding every item in the adapter, not only this page.
                    XMBGlobalData.artists=new ArrayList<>();
                    XMBGlobalData.artists.addAll(mDataAdapter.getDataList());
                    XMBGlobalData.pageIndex=pageIndex;
                    notifyDataSetChanged();
                    //预先加载图
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (coverImages != null && coverImages.size() > 0) {
                                    intiImage(coverImages);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    },1000);
                } else {
                    mRecyclerView.refreshComplete(100);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // Only pages above 1 are stepped back, so the page number never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRecyclerView.refreshComplete(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment always refetches page 1, which clears the current items when
        // it succeeds.
        pageIndex=1;
        startGetData();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    /**
     * Starts an ImageLoader load for each non-empty image URL, with no target view and no
     * listener.
     */
    private void intiImage(List<CoverImagesBean> coverImages) {
        for(int i=0;i<coverImages.size();i++){
            if(coverImages.get(i).image!=null&&coverImages.get(i).image.length()>0){
                if(coverImages.get(i).image!=null&&coverImages.get(i).image.length()>0){
                    ImageLoader.getInstance().loadImage(coverImages.get(i).image, null);
                }
            }
        }
    }
}
