/*
 * Shows the current member's Vcr entries in a one-column pull-to-refresh list that loads its pages
 * from the server. initViewData wires up the adapter and the listeners. Resume, refresh and
 * load-more all call startGetData, which sends the member id and pageIndex and appends each
 * returned page to the adapter. Tapping an entry opens either the upload screen or the video
 * screen. An item's delete action sends a delete request and removes the row locally.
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

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.UpVcrActivity;
import com.mellelin.stardream.my.adapter.VcrAdapter;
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

public class VcrFragment extends AfinalFragment{
    /**
     * The 1-based page number sent as current. Refresh and resume reset it to 1, load-more raises
     * it, and a failed request lowers it again.
     */
    private int pageIndex =1;
    @Bind(R.id.list)
    LRecyclerView listView;
    /**
     * Wraps adapter for the list. Item clicks are registered on this wrapper, while data changes
     * go to adapter and are then announced through the wrapper.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter =null;
    VcrAdapter adapter;
    int fragmentIndex;
    @Override
    protected void initViewData(View v) {
        try{
            ArrayList<Vcr> arrayList = new ArrayList<>();
            WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int w = displayMetrics.widthPixels;
            int h = displayMetrics.heightPixels;
            adapter = new VcrAdapter(getContext(),w);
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
                    adapter.clear();
                    // Refresh restarts paging at page 1, as the first load does.
                    pageIndex=1;
                    startGetData();
                }
            });
            listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Load-more only advances the page number; the response is appended to the
                    // pages already shown.
                    pageIndex++;
                    startGetData();
                }
            });
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    view.startAnimation(AnimationUtils.loadAnimation(getContext(),R .anim.alpha_action));
                    Vcr vcr = adapter.getDataList().get(position);
                    // this id marks the entry that opens the upload screen
                    if(vcr.getVcrId().equals("9999999999999999")){
                        Intent intent = new Intent();
                        intent.setClass(getContext(), UpVcrActivity.class);
                        startActivity(intent);
                    }else{
                        // The chosen entry is kept in the shared XMBGlobalData.vcr, and its id and
                        // resource URL also go into the videoId and videoUrl extras for
                        // VideoHomeActivity.
                        XMBGlobalData.vcr=vcr;
                        Intent intent = new Intent();
                        intent.putExtra("videoId",vcr.getVcrId());
                        intent.putExtra("videoUrl",vcr.getResourceUrl());
                        intent.setClass(getContext(), VideoHomeActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // This listener is the row's delete action. The server request and the local removal
            // happen together, so the row disappears without waiting for the response.
            adapter.setOnClickListenerAdd(new VcrAdapter.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(View view, Vcr video, int index) {
                    delVcr(video.getVcrId());
                    adapter.remove(index);
                    adapter.notifyDataSetChanged();
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Sends a delete for one Vcr id with an empty parameter map. The success callback does
     * nothing, so the list is never updated from the response.
     */
    private void delVcr(String id) {
        Map<String, Object> paramMap = new HashMap<>();
        delete(paramMap, "https://api.app.example/admin/vcr/" + id, new HttpCallback() {
            @Override
            public void onSuccess(Object json) {

            }
        });
    }

    /**
     * Notifies the wrapping adapter rather than adapter, so that the wrapper redraws its rows.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    private void addItems(List<Vcr> strings) {
        adapter.addAll(strings);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded from page 1 every time the fragment resumes.
        pageIndex = 1;
        adapter.clear();
        startGetData();
    }

    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        // The member id is turned into a string, and current carries the page number being
        // requested.
        map.put("artistId", App.getMemberId()+"");
        map.put("current", pageIndex+"");
        // Each successful response is added to the adapter, so pages accumulate in the list.
        httpGet(map,"https://api.app.example/admin/xprofile/vcr", new HttpCallback<List<Vcr>>("records") {
            @Override
            public void onSuccess(List<Vcr> result) {
                // On an empty or null result nothing is added, but the refresh state still ends.
                if(result!=null&&result.size()>0){
                    addItems(result);
                }
                listView.refreshComplete(10);
                notifyDataSetChanged();
            }
            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more steps pageIndex back so the next load-more asks for the same
                // page: if page 3 fails, pageIndex drops to 2, and the next load-more requests 3
                // again. Page 1 is never lowered.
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
    public static VcrFragment create(int index) {
        VcrFragment vcrFragment = new VcrFragment();
        vcrFragment.fragmentIndex = index;
        return vcrFragment;
    }
    /**
     * This layout must contain the list view that is bound to listView.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_vcr;
    }
}
