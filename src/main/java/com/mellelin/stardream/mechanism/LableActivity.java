/*
 * Shows one label's artists as a paged, pull-to-refresh list and lets the user follow or unfollow
 * each artist. initView reads the label id and title from the intent and hands the adapter to a
 * RefreshLoad. Its loading, refresh and load-more callbacks set pageIndex and call startGetData,
 * which fetches one page and either replaces or appends rows. onResume puts RefreshLoad back into
 * its loading state, and the follow button goes through attention.
 */
package com.mellelin.stardream.mechanism;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.mechanism.adapter.LableAdapter;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.Artist;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LableActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    /**
     * Both come from the "labelid" and "name" extras, and they stay null when there are no extras
     * or the key is absent.
     */
    String labelid;
    String name;
    /**
     * One-based page number sent as "current". It is reset to 1 for a first load or refresh,
     * raised for load-more, and lowered again when a load-more fails. For example, if page 2 fails
     * it drops back to 1, so the next load-more asks for page 2 again.
     */
    private int pageIndex = 1;
    RefreshLoad refreshLoad;

    private List<Artist> list;
    LableAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_lable;
    }

    @Override
    public void initView(View view) {
        // All setup shares one try, so an exception at any step skips the later steps, such as the
        // click listeners, and is only printed.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                name = bundle.getString("name");
                labelid = bundle.getString("labelid");
            }
            setBack(this, name);
            list = new ArrayList<>();
            adapter = new LableAdapter(mContext, list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(mContext, ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // A true loaded only reveals the list and does not request data.
                    if (loaded) ptr.setVisibility(View.VISIBLE);
                    else {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startGetData();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    if (!busy) {
                        pageIndex = 1;
                        startGetData();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        pageIndex++;
                        startGetData();
                    }
                }
            }, listView);
            // The adapter was just built over an empty list, so RefreshLoad is told before any
            // request that there is no further page and no content.
            refreshLoad.complete(false, adapter.isEmpty());

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Artist model = (Artist) parent.getAdapter().getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("id", model.getArtistid());
                    // An artist whose id equals the signed-in member's id opens the member's own
                    // home screen. Any other artist opens MyHomeActivitys with the same "id"
                    // extra.
                    if(App.getMemberId().equals(model.getArtistid())){
                        intent.setClass(mContext,MyHomeActivity.class);
                    }else{
                        intent.setClass(mContext,MyHomeActivitys.class);
                    }
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerAdd(new LableAdapter.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(Artist model, int position) {
                    // An artist already followed gets operation type 2 and any other gets 1, and
                    // the "type" field is always "1" on this screen.
                    if (model.isAttention()) {
                        attention(model.getMemberId(), 2, position, 1 + "");
                    } else {
                        attention(model.getMemberId(), 1, position, 1 + "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }

    /*
    关注/取消关注
     */
    private void attention(String attentionMemId, int type, final int pos, String figfomtype) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("attentid", attentionMemId);
            map.put("fromtype", App.getMemberType());
            map.put("type", figfomtype);
            map.put("operateType", type + "");

            // Only success is handled. The row at pos has its follow flag inverted locally and the
            // list is redrawn, with no refetch.
            httpPosts(map, "https://api.backend.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    list.get(pos).setAttention(!list.get(pos).isAttention());
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just the first, so RefreshLoad goes back to its
        // loading state each time.
        refreshLoad.showLoading();
    }

    private void startGetData() {
        Map<String, String> param = new HashMap<>();
        param.put("labelid", labelid);
        param.put("current", pageIndex + "");
        param.put("memberId", App.getMemberId());
        param.put("memberType", App.getMemberType());
        httpGet(param, "https://api.backend.example/admin/xhome/label/list", new HttpCallback<List<Artist>>() {
            @Override
            public void onSuccess(List<Artist> beanList) {
                try {
                    // A null or empty page changes no rows, so an empty refresh keeps whatever the
                    // adapter already held.
                    if (beanList != null && beanList.size() > 0) {
                        if (refreshLoad.isLoadMore())
                            adapter.addMore(beanList);
                        else
                            adapter.refresh(beanList);
                    }
                    adapter.notifyDataSetChanged();
                    // The first argument is true only when the page held at least 10 items, so 10
                    // items give true and 7 give false. The second argument tells RefreshLoad
                    // whether the adapter ended up with no rows.
                    refreshLoad.complete(beanList != null && beanList.size() >= 10, adapter.isEmpty());
                    if (adapter.getCount() == 0) {
                        ll_base.setVisibility(View.VISIBLE);
                    } else {
                        ll_base.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more keeps the rows shown and undoes its page step. A failed first
                // load or refresh instead empties the adapter, hides the list and shows
                // RefreshLoad's reset state.
                if (refreshLoad.isLoadMore()) {
                    pageIndex--;
                    refreshLoad.showError(msg);
                } else {
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });
    }

}
