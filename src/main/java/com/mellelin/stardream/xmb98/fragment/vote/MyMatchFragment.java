/*
 * Shows the user's matches as a paged list, with pull-to-refresh and load-more, fetched from the
 * same endpoint as JoinMatchFragment. initViewData builds the adapter and a RefreshLoad whose
 * listener sets pageIndex and calls startGetData. Loading and refresh restart at page 1, load-more
 * moves to the next page, and a failed load-more moves back. The callback appends or replaces rows
 * depending on refreshLoad.isLoadMore(), then passes RefreshLoad the more-pages and empty flags.
 */
package com.mellelin.stardream.xmb98.fragment.vote;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.xmb98.activity.vote.adapter.MatchAdapter;
import com.mellelin.stardream.xmb98.activity.vote.response.Matchs;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我赛的活动
 */
public class MyMatchFragment extends AfinalFragment {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;

    /**
     * 1-based page number shared by the refresh, load-more and failure paths.
     */
    private int pageIndex=1;
    RefreshLoad refreshLoad;
    private List<Matchs> list;
    MatchAdapter adapter;

    @Override
    protected void initViewData(View contentView) {
        list=new ArrayList<>();
        adapter=new MatchAdapter(getContext(),list);
        listView.setAdapter(adapter);
        refreshLoad=new RefreshLoad(getContext(), ptr, contentView, new RefreshLoadListener() {
            @Override
            public void onLoading(boolean loaded) {
                // true shows the refresh frame once content is ready; false hides it and reloads
                // from page 1.
                if(loaded){
                    ptr.setVisibility(View.VISIBLE);
                }else {
                    pageIndex=1;
                    ptr.setVisibility(View.GONE);
                    startGetData();
                }
            }

            @Override
            public void onRefresh(boolean busy) {
                // Ignored while busy, so overlapping requests cannot both change pageIndex.
                if(!busy){
                    pageIndex=1;
                    startGetData();
                }
            }

            @Override
            public void onLoadmore(boolean busy) {
                if(!busy){
                    // Page is advanced before the request and rolled back if the request
                    // fails.
                    pageIndex++;
                    startGetData();
                }
            }
        },listView);
        // Runs after the listener is built but before the item click listener is set.
        refreshLoad.showLoading();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }
    private void startGetData() {
        Map<String, String> params = new HashMap<>();
        // The page goes under the key current, not page, so the server reads it under that name;
        // for example, the first load-more sends "2".
        params.put("current", pageIndex + "");
        httpGet(params, "http://apps.matchvote.example/api/match/getMatchs", new HttpCallback<List<Matchs>>() {
            @Override
            public void onSuccess(List<Matchs> data) {
                // isLoadMore picks between appending the new rows and replacing the list.
                if(refreshLoad.isLoadMore()){
                    adapter.addMore(data);
                }else {
                    adapter.refresh(data);
                }
                adapter.notifyDataSetChanged();
                // Ten or more rows mean another page may follow; 4 rows pass false and stop
                // load-more.
                refreshLoad.complete(data.size()>=10,adapter.isEmpty());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more keeps the current rows and shows an error; a failed first
                // load or refresh empties the list and shows the reset view.
                if(refreshLoad.isLoadMore()){
                    pageIndex--;
                    refreshLoad.showError(msg);
                }else {
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_match;
    }

}
