/*
 * Lists the ads of a member chosen by id, in a list with pull-to-refresh and load-more. The id
 * comes from the arguments that create sets, and a VedioActivityEvent on EventBus replaces it and
 * reloads from page 1. initViewData registers with EventBus, which onDestroy undoes. It then wraps
 * an AdPersonalAdapters in an LRecyclerViewAdapter, attaches refresh, load-more and two click
 * handlers that open the ad detail screen, and loads page 1. pageIndex is shared by the listeners,
 * the event handler and the request callback, and each request sends the current id as memberId.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AdDetailActivity;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.adapter.AdPersonalAdapters;
import com.mellelin.stardream.response.MyAdBean;
import com.mellelin.stardream.utils.XMBGlobalData;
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

public class AdPersonalFragments extends AfinalFragment {
    @Bind(R.id.list_view)
    LRecyclerView listView;
    AdPersonalAdapters adapter;
    int fragmentIndex;
    private int pageIndex = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Member id sent as memberId: create sets it, initViewData reads it back from the arguments,
     * and each VedioActivityEvent replaces it.
     */
    public String id;

    @Override
    protected void initViewData(View view) {
        if (getArguments() != null) {
            // Reading the arguments brings the id back when the fragment is re-created from its
            // bundle; the current field value is used when the key is missing.
            id = getArguments().getString("id", id);
        }
        try {
            // Pairs with the unregister call in onDestroy; until then EventBus can deliver events
            // to this fragment.
            EventBus.getDefault().register(this);
            List<MyAdBean> list = new ArrayList<>();
            adapter = new AdPersonalAdapters(getContext());
            adapter.addAll(list);

            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            listView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);

            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Empties the list and returns to page 1 before fetching, so the refreshed
                    // first page replaces the old rows.
                    adapter.clear();
                    pageIndex = 1;
                    startGetData();
                }
            });
            listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Raised before the request and lowered again in onFailure if the request
                    // fails, e.g. 3 falls back to 2.
                    pageIndex++;
                    startGetData();
                }
            });
            adapter.setOnClickListenerAd(new AdPersonalAdapters.OnClickListenerAd() {
                @Override
                public void setOnClickListener(MyAdBean myAdBean) {
                    XMBGlobalData.myAdBean = myAdBean;
                    Intent intent = new Intent();
                    intent.putExtra("annunciateId", myAdBean.annunciateId);
                    intent.setClass(getContext(), AdDetailActivity.class);
                    startActivity(intent);
                }
            });
            // The item click does the same as the ad click above: it stores the ad in
            // XMBGlobalData and opens the detail screen with its annunciateId.
            adapter.setOnClickListenerItem(new AdPersonalAdapters.OnClickListenerItem() {
                @Override
                public void setOnClickListener(MyAdBean myAdBean) {
                    XMBGlobalData.myAdBean = myAdBean;
                    Intent intent = new Intent();
                    intent.putExtra("annunciateId", myAdBean.annunciateId);
                    intent.setClass(getContext(), AdDetailActivity.class);
                    startActivity(intent);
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

    private void addItems(List<MyAdBean> list) {
        adapter.addAll(list);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("memberId", id);
            // fromtype is sent as the constant "1" here, not read from the app.
            map.put("fromtype", "1");
            map.put("current", String.valueOf(pageIndex));


            httpGet(map, "https://api.app-backend.example/admin/xprofile/annunciate/mine", new HttpCallback<List<MyAdBean>>() {
                @Override
                public void onSuccess(List<MyAdBean> myAdBeans) {
                    // An empty or null answer changes no rows, so page 1 keeps its old rows; the
                    // refresh indicator is stopped either way.
                    if (myAdBeans != null && myAdBeans.size() > 0) {
                        if (pageIndex == 1) {
                            adapter.getDataList().clear();
                        }
                        addItems(myAdBeans);
                        notifyDataSetChanged();
                    }
                    listView.refreshComplete(10);
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // Only pages above 1 are stepped back, so a failed load-more asks for the same
                    // page again and page 1 stays 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    listView.refreshComplete(10);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts memberId both in the field and in the arguments bundle, so initViewData can still read
     * it after the fragment is re-created.
     */
    public static AdPersonalFragments create(String memberId) {
        AdPersonalFragments fragment = new AdPersonalFragments();
        fragment.id = memberId;
        Bundle args = new Bundle();
        args.putString("id", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown and undoes the registration from
        // initViewData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ad_personal;
    }

    /**
     * Each event replaces the member id, clears the rows and loads again from page 1.
     */
    @Subscribe
    public void onMerchantActivityEvent(VedioActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        id = event.id;
        adapter.clear();
        pageIndex = 1;
        startGetData();
    }

    /**
     * Receives HomeFragment's RefreshMoneyLogEvent and takes no action on it.
     */
    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {
    }

    /**
     * Event type with no fields; the subscriber above listens for HomeFragment's class of the same
     * name, not for this one.
     */
    public static class RefreshMoneyLogEvent {

    }
}
