/*
 * Shows the Vcr entries of the artist whose id is held in XMBGlobalData.id, in a one-column
 * pull-to-refresh list paged from the server. Resume, refresh and load-more all call startGetData.
 * The loadingMore flag tells the response handler whether to replace the list with the returned
 * page or to append it. Tapping an entry opens the upload screen for the marker id and the video
 * screen otherwise. Unlike VcrFragment, no delete action is attached.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.my.UpVcrActivity;
import com.mellelin.stardream.my.adapter.VcrAdapters;
import com.mellelin.stardream.response.Vcr;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.VideoHomeActivity;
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

public class VcrFragments extends AfinalFragment{
    /**
     * The 1-based page number sent as current. Refresh and resume reset it to 1, load-more raises
     * it, and a failed request lowers it again.
     */
    private int pageIndex =1;
    @Bind(R.id.list)
    LRecyclerView listView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter =null;
    VcrAdapters adapter;
    int fragmentIndex;
    /**
     * True only while a load-more request is outstanding. Both callbacks reset it, so the next
     * response after a refresh or resume replaces the items instead of appending.
     */
    private boolean loadingMore = false;
    @Override
    protected void initViewData(View v) {
        try{
            ArrayList<Vcr> arrayList = new ArrayList<>();
            WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int w = displayMetrics.widthPixels;
            int h = displayMetrics.heightPixels;
            // The adapter receives the screen width in pixels and starts with no items.
            adapter = new VcrAdapters(getContext(),w);
            adapter.addAll(arrayList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            // A grid with a span count of 1 lays the items out as a single column.
            listView.setLayoutManager(new GridLayoutManager(getContext(),1));
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);
            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh empties the list at once, whereas resume keeps the old rows until
                    // the first page arrives.
                    adapter.clear();
                    // Refresh requests page 1, as the first load does.
                    pageIndex=1;
                    startGetData();
                }
            });
            listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    pageIndex++;
                    startGetData();
                }
            });
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    view.startAnimation(AnimationUtils.loadAnimation(getContext(),R .anim.alpha_action));
                    Vcr video = adapter.getDataList().get(position);
                    // this id marks the entry that opens the upload screen
                    if(video.getVcrId().equals("9999999999999999")){
                        Intent intent = new Intent();
                        intent.setClass(getContext(), UpVcrActivity.class);
                        startActivity(intent);
                    }else{
                        // The chosen entry is kept in the shared XMBGlobalData.vcr before
                        // VideoHomeActivity starts, with its URL and id passed as extras.
                        XMBGlobalData.vcr=video;
                        Intent intent = new Intent();
                        intent.putExtra("videoUrl",video.getResourceUrl());
                        intent.putExtra("videoId",video.getVcrId());
                        intent.setClass(getContext(), VideoHomeActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    private void addItems(List<Vcr> strings) {
        adapter.addAll(strings);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume.
        pageIndex = 1;
        startGetData();
    }

    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        // The artist id comes from XMBGlobalData.id, not from the logged-in member as in
        // VcrFragment.
        map.put("artistId", XMBGlobalData.id+"");
        map.put("current", pageIndex+"");
        // The adapter is cleared on success unless this request is a load-more, which appends.
        httpGet(map,"https://api.app.example/admin/xprofile/vcr", new HttpCallback<List<Vcr>>("records") {
            @Override
            public void onSuccess(List<Vcr> result) {
                // Example: after a load-more of page 2, loadingMore is true, so page 2 is added
                // after page 1. A later resume sends page 1 with loadingMore false, so the list is
                // cleared and then holds page 1 alone.
                if(!loadingMore){
                    adapter.clear();
                }
                loadingMore = false;
                // A null or empty page adds nothing, but the refresh still completes.
                if(result!=null&&result.size()>0){
                    addItems(result);
                }
                listView.refreshComplete(10);
                notifyDataSetChanged();
            }
            @Override
            public void onFailure() {
                // The flag is cleared first so that a failed load-more does not make the next
                // refresh response append.
                loadingMore = false;
                super.onFailure();
                // After a failed load-more, the next load-more asks for the same page again: if
                // page 3 fails, pageIndex drops to 2, and the next load-more requests 3.
                if(pageIndex>1){
                    pageIndex--;
                }
                listView.refreshComplete(10);
            }
        });
    }

    /**
     * Creates a new fragment and stores index in fragmentIndex.
     */
    public static VcrFragments create(int index) {
        VcrFragments vcrFragments = new VcrFragments();
        vcrFragments.fragmentIndex = index;
        return vcrFragments;
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_vcr;
    }
}
