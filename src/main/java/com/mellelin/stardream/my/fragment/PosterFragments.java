/*
 * Shows the posters of an id chosen when the fragment is created, in a pull-to-refresh list
 * without delete or manage actions. The id is read from the fragment arguments. A
 * VedioActivityEvent can later replace it and trigger a reload for the new id. Each fetch loads
 * the whole list for the current id and puts it into the adapter as one group.
 */
package com.mellelin.stardream.my.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.adapter.MyPosterAdapters;
import com.mellelin.stardream.response.Poster;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;
import com.pelvotia.anlib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类功能： 海报
 */
public class PosterFragments extends AfinalFragment {
    private int pageIndex = 1;
    @Bind(R.id.list)
    LRecyclerView listView;


    MyPosterAdapters adapter;
    private List<List<Poster>> list;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    int fragmentIndex;
    /**
     * Id placed at the end of the request path. create sets it directly and also in the arguments,
     * and initViewData reads it back from the arguments, so the Bundle carries it when the
     * fragment is recreated.
     */
    public String id;

    @Override
    protected void initViewData(View contentView) {
        if (getArguments() != null) {
            // If the "id" key is absent, the current value is kept.
            id = getArguments().getString("id", id);
        }
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        try {
            list = new ArrayList<>();
            adapter = new MyPosterAdapters(getActivity());
            adapter.addAll(list);
            // The shared poster layout contains the manage text; this screen looks it up by id and
            // hides it.
            TextView tv_poster = (TextView) ViewUtils.find(contentView, R.id.tv_poster);
            tv_poster.setVisibility(View.GONE);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            listView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);
            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    adapter.clear();
                    pageIndex = 0;
                    startGetData();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The id is written to both the field and the arguments Bundle so either source can supply it.
     */
    public static PosterFragments create(String id) {
        PosterFragments fragment = new PosterFragments();
        fragment.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter's content with one group holding all the fetched posters.
     */
    private void addItems(List<Poster> ListItems) {
        List<List<Poster>> items = new ArrayList<>();
        items.add(ListItems);
        adapter.clear();
        adapter.addAll(items);
    }

    private void startGetData() {
        Map<String, String> param = new HashMap<>();
        // The current id is read at the moment of the call, so an id changed by an event applies
        // to this fetch and to every later one.
        httpGet(param, "https://api.backend.example/admin/xprofile/poster/" + id,
                new HttpCallback<List<Poster>>() {

                    @Override
                    public void onSuccess(List<Poster> posters) {
                        try {
                            addItems(posters);
                            listView.refreshComplete(posters.size());
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        startGetData();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, matching the register call in initViewData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMerchantActivityEvent(VedioActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // Stores the event's id before fetching, so later resumes and refreshes also use it.
        id = event.id;
        startGetData();
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_poster;
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {
    }

    public static class RefreshMoneyLogEvent {
    }
}
