/*
 * Shows the current member's posters in a pull-to-refresh list and lets the user delete a poster
 * after confirming. One request with no parameters fetches the whole list, on every resume,
 * pull-refresh and successful delete. Each fetch replaces the adapter's content with a single
 * group holding all the posters. The tv_poster text opens the poster management screen.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.MyPhotoPosterManagerActivity;
import com.mellelin.stardream.my.adapter.MyPosterAdapter;
import com.mellelin.stardream.response.Poster;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类功能： 海报
 */
public class PosterFragment extends AfinalFragment {
    private int pageIndex = 1;
    @Bind(R.id.list)
    LRecyclerView listView;
    @Bind(R.id.tv_poster)
    TextView tv_poster;

    MyPosterAdapter adapter;
    /**
     * Stays empty; it only seeds the adapter before the first fetch.
     */
    private List<List<Poster>> list;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    int fragmentIndex;

    @Override
    protected void initViewData(View contentView) {
        try {
            list = new ArrayList<>();
            adapter = new MyPosterAdapter(getActivity());
            adapter.addAll(list);

            // The recycler gets the wrapping LRecyclerViewAdapter, so change notifications go
            // through the wrapper and not through the inner adapter.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            // A span count of 1 lays the groups out in a single column.
            listView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);
            tv_poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyPhotoPosterManagerActivity.class);
                    startActivity(intent);
                }
            });
            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clears the rows before fetching again; the fetch sends no page number and
                    // loads the full list.
                    adapter.clear();
                    pageIndex = 0;
                    startGetData();
                }
            });
            adapter.setOnClickListenerAd(new MyPosterAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(Poster poster) {
                    TipDialog tipDialog = new TipDialog(getContext());
                    tipDialog.setTitle("温馨提示");
                    tipDialog.setContentMsg("亲，您确定要删除吗！");
                    tipDialog.setTipClickListener(new TipClickListener() {
                        @Override
                        public void onClick(boolean isCancel) {
                            // Only a confirmed dialog deletes the poster.
                            if (!isCancel){
                                delPoster(poster.getPosterId()+"");
                            }
                        }
                    });
                    tipDialog.show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends a DELETE with the poster id in the path and an empty parameter map. On success it
     * fetches the list again so the removed poster disappears.
     */
    private void delPoster(String id) {
        Map<String, String> param = new HashMap<>();
        if (id==null){
            return;
        }
        delete(param, "https://api.backend.example/admin/poster/" + id, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                startGetData();
            }
        });
    }

    public static PosterFragment create(int fragmentIndex) {
        PosterFragment fragment = new PosterFragment();
        fragment.fragmentIndex=fragmentIndex;
        return fragment;
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps the fetched posters into one group and replaces the adapter's content; for example, 5
     * posters become a single item holding all 5.
     */
    private void addItems(List<Poster> ListItems) {
        List<List<Poster>> items = new ArrayList<>();
        items.add(ListItems);
        adapter.clear();
        adapter.addAll(items);
    }

    private void startGetData() {
        Map<String, String> param = new HashMap<>();
        httpGet(param, "https://api.backend.example/admin/xprofile/poster/" + App.getMemberId(),
                new HttpCallback<List<Poster>>() {

                    @Override
                    public void onSuccess(List<Poster> posters) {
                        try {
                            addItems(posters);
                            // Ends the pull-refresh state, passing the number of posters received.
                            listView.refreshComplete(posters.size());
                            // Notifies through the wrapper after the inner adapter has changed.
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
        // Every resume fetches again, so edits made on the management screen show up when the user
        // comes back.
        startGetData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_poster;
    }
}
