/*
 * Shows a paged list of matches from a remote endpoint, with pull-to-refresh and load-more.
 * initViewData builds the adapter and a RefreshLoad whose listener decides the page and calls
 * startGetData. pageIndex is the state these paths share: loading and refresh set it to 1,
 * load-more raises it, and a failed load-more lowers it again. The HTTP callback then appends to
 * or replaces the adapter contents, based on refreshLoad.isLoadMore(), and tells RefreshLoad
 * whether more pages may exist.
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
 * 已参赛的
 */
public class JoinMatchFragment extends AfinalFragment {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    /**
     * 1-based page number, sent as the page parameter on each request.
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
                // true means content is ready, so the refresh frame is shown; false hides it and
                // starts again from page 1.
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
                // Skipped while a request is in flight, so two requests never change pageIndex at
                // the same time.
                if(!busy){
                    pageIndex=1;
                    startGetData();
                }
            }

            @Override
            public void onLoadmore(boolean busy) {
                if(!busy){
                    // Page is advanced before the request and rolled back on failure, so a
                    // failed load-more retries that page on the next try.
                    pageIndex++;
                    startGetData();
                }
            }
        },listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Called last, after the adapter and listener are in place, so that any callback it
        // triggers finds them ready.
        refreshLoad.showLoading();
    }
    private void startGetData() {
        Map<String,String> params=new HashMap<>();
        // The page is sent as text; after a refresh and two load-mores it is "3".
        params.put("page", pageIndex + "");
        httpGet(params, "http://apps.matchvote.example/api/match/getMatchs", new HttpCallback<List<Matchs>>() {
            @Override
            public void onSuccess(List<Matchs> data) {
                // The same callback serves all three paths, so isLoadMore decides whether rows are
                // appended or the whole list is replaced.
                if(refreshLoad.isLoadMore()){
                    adapter.addMore(data);
                }else {
                    adapter.refresh(data);
                }
                adapter.notifyDataSetChanged();
                // A page of ten or more rows means another page may exist; for example, 7 rows
                // pass false and load-more ends. The second argument reports whether the list is
                // now empty.
                refreshLoad.complete(data.size()>=10,adapter.isEmpty());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more keeps the rows already shown; a failed first load or refresh
                // clears them and hides the frame behind the reset view.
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
        return R.layout.fragment_join_match;
    }

}
