/*
 * Lists the appraisals for the artist id given at creation, ten per page, in a list with
 * pull-to-refresh and load-more. The id comes from the arguments that create sets, or from a
 * VedioActivityEvent on EventBus, which also reloads page 1. Registration happens in initViewData
 * and is undone in onDestroy. startGetData puts the whole query into the URL: the id in the path,
 * with size 10 and the current page as query parameters. pageIndex is shared between refresh,
 * load-more, the event handler and the request callback.
 */
package com.mellelin.stardream.my.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.adapter.HomeEvaluateAdapter;
import com.mellelin.stardream.response.Appraise;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EvaluateFragment extends AfinalFragment {
    @Bind(R.id.list_view)
    LRecyclerView listView;
    HomeEvaluateAdapter adapter;

    private int pageIndex = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Empty starting list handed to the adapter; fetched rows are added through addItems.
     */
    List<Appraise> list = new ArrayList<>();
    /**
     * Artist id put into the request path; set by create, read back from the arguments, and
     * replaced by events.
     */
    String id;

    @Override
    protected void initViewData(View view) {
        if (getArguments() != null) {
            id = getArguments().getString("id", id);
        }
        try {
            EventBus.getDefault().register(this);

            adapter = new HomeEvaluateAdapter(getContext());
            adapter.addAll(list);

            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            listView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);

            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clears the rows and returns to page 1 before fetching.
                    adapter.clear();
                    pageIndex = 1;
                    startGetData();
                }
            });
            listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageIndex++;
                    startGetData();
                }
            });

            startGetData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<Appraise> list) {
        adapter.addAll(list);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        // For example, id 7 on page 2 gives .../getAppraisePageByArtistId/7?size=10&current=2; the
        // parameter map stays empty because the URL holds every value.
        String url = "https://api.app-backend.example/admin/appraise/getAppraisePageByArtistId/" + id + "?size=" + 10 + "&current=" + pageIndex;
        httpGet(map, url, new HttpCallback<List<Appraise>>("records") {
            @Override
            public void onSuccess(List<Appraise> records) {
                try {
                    listView.refreshComplete(0);
                    // Page 1 clears the rows even when the answer is empty, so a refresh that
                    // returns no records shows an empty list; later pages only add rows when the
                    // answer is non-empty.
                    if (pageIndex == 1) {
                        adapter.clear();
                    }
                    if (records != null && records.size() > 0) {
                        addItems(records);
                        notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                listView.refreshComplete(0);
                // Only pages above 1 are stepped back, so a failed load-more retries the same
                // page.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * Puts memberId both in the id field and in the arguments, so initViewData can read it back
     * after the fragment is re-created.
     */
    public static EvaluateFragment create(String memberId) {
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.id = memberId;
        Bundle args = new Bundle();
        args.putString("id", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_evaluate;
    }

    @Subscribe
    public void onMerchantActivityEvent(VedioActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // The new id is loaded from page 1.
        id = event.id;
        // Unlike refresh, no clear happens here, so the old rows stay visible until the page-1
        // answer clears them in onSuccess.
        pageIndex = 1;
        startGetData();
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {
    }

    /**
     * Event type with no fields; the subscriber above listens for HomeFragment's class, not this
     * nested one.
     */
    public static class RefreshMoneyLogEvent {

    }
}
