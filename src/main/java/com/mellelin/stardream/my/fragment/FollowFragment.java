/*
 * Shows a paged list of followed artists for the current member, loaded from a paging endpoint
 * whose type parameter is fragmentIndex. RefreshLoad drives loading through its listener, which
 * sets pageIndex and calls startGetData. The first load and a pull refresh reset pageIndex to 1,
 * and load more increments it. The request callback replaces or appends adapter rows, reports to
 * refreshLoad whether another page may follow, and shows ll_base when nothing is listed. A row tap
 * either sends an attention request with operate type 2 and then refreshes, or opens a home screen
 * chosen by whether the artist is the current member. pageIndex, adapter and refreshLoad are
 * shared by all these callbacks.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.my.adapter.FollowAdapter;
import com.mellelin.stardream.response.Artist;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FollowFragment extends AfinalFragment {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    FollowAdapter adapter;

    /**
     * The adapter receives this list when it is created. Later changes go through adapter.refresh,
     * addMore and removeAll.
     */
    private List<Artist> list;

    /**
     * The page number is 1-based and is sent as "current". It is reset to 1 for a fresh load,
     * incremented for load more, and decremented again if a load-more request fails.
     */
    private int pageIndex = 1;

    @Override
    protected void initViewData(final View view) {
        try {
            // Reads back the value that create stored in the arguments. This restores
            // fragmentIndex after the framework recreates the fragment. The current field value is
            // the default when the key is missing.
            if (getArguments() != null) {
                fragmentIndex = getArguments().getInt("fragmentIndex", fragmentIndex);
            }
            list = new ArrayList<>();
            adapter = new FollowAdapter(getActivity(), list);
            listView.setAdapter(adapter);

            // onLoading(false) starts a first-page load with ptr hidden, and onLoading(true) shows
            // ptr again. onRefresh and onLoadmore send no request while busy is true, so pageIndex
            // is not changed in the middle of a request.
            refreshLoad = new RefreshLoad(getActivity(), ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    if (loaded) {

                        ptr.setVisibility(View.VISIBLE);
                    } else {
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
            // At this point the new adapter has no rows, so this marks no further pages and an
            // empty list.
            refreshLoad.complete(false, adapter.isEmpty());

            adapter.setOnClickListenerAd(new FollowAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(Artist article) {
                    // The tapped artist's id becomes attentid, with operateType 2.
                    attention(article.getArtistid(), 2);

                }
            });
            adapter.setOnClickListenerGo(new FollowAdapter.OnClickListenerGo() {
                @Override
                public void setOnClickListener(Artist artist) {
                    Intent intent = new Intent();
                    intent.putExtra("id", artist.getArtistid());
                    // The member's own id opens MyHomeActivity, and any other id opens
                    // MyHomeActivitys. In both cases the id travels as the "id" extra.
                    if (App.getMemberId().equals(artist.getArtistid())) {
                        intent.setClass(getContext(), MyHomeActivity.class);
                    } else {
                        intent.setClass(getContext(), MyHomeActivitys.class);
                    }
                    startActivity(intent);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the form fields fromid, attentid, fromtype, type and operateType. type is always "1",
     * and operateType is the int argument turned into text, for example 2 becomes "2". On success
     * it posts UserActivityEvent(0) on the default EventBus and then calls
     * refreshLoad.showRefresh().
     */
    private void attention(final String attentionId, int type) {
        Map<String, String> fork = new HashMap<String, String>();
        try {
            fork.put("fromid", App.getMemberId());
            fork.put("attentid", attentionId);
            fork.put("fromtype", App.getMemberType());
            fork.put("type", "1");
            fork.put("operateType", type + "");
            httpPosts(fork, "https://api.app.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object om) {

                    EventBus.getDefault().post(new UserActivityEvent(0));

                    refreshLoad.showRefresh();

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as the "type" query parameter of every page request. It is set by create and restored
     * from the arguments.
     */
    int fragmentIndex;
    RefreshLoad refreshLoad;


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first. It needs refreshLoad, which is assigned
        // only in initViewData.
        refreshLoad.showLoading();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow;
    }

    private void startGetData() {
        try {

            Map<String, String> fork = new HashMap<String, String>();
            // All parameters go in the query string, so the map passed to httpGet stays empty. For
            // example, fragmentIndex 1 and pageIndex 2 give
            // "...page?type=1&current=2&memberId=...&memberType=...&size=10".
            String url = "https://api.app.example/admin/xprofile/attention/page?type=" + fragmentIndex + "&current=" + pageIndex + "&memberId=" + App.getMemberId() + "&memberType=" + App.getMemberType() + "&size=10";
            httpGet(fork, url, new HttpCallback<List<Artist>>() {
                @Override
                public void onSuccess(List<Artist> artists) {
                    try {
                        // Page 1 calls refresh() and later pages call addMore(), so a load-more
                        // page is added after the rows already shown.
                        if (pageIndex == 1) {
                            adapter.refresh(artists);
                        } else {
                            adapter.addMore(artists);
                        }
                        adapter.notifyDataSetChanged();
                        // Only a full page can have a successor. Ten rows pass true, so load more
                        // stays possible, and seven rows pass false.
                        refreshLoad.complete(artists.size() >= 10, adapter.isEmpty());

                        // ll_base is visible only when the adapter holds no rows, for example when
                        // page 1 comes back empty.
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

                    // A failed load more rolls pageIndex back, so the next attempt requests the
                    // same page; for example, 3 goes back to 2. Any other failure empties the
                    // list, hides ptr and calls showReset with msg.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index is stored both in the field and in the arguments bundle. The field serves this
     * instance, and the bundle survives recreation, where initViewData reads it back.
     */
    public static FollowFragment create(int fragmentIndex) {
        FollowFragment fragment = new FollowFragment();
        fragment.fragmentIndex = fragmentIndex;
        Bundle args = new Bundle();
        args.putInt("fragmentIndex", fragmentIndex);
        fragment.setArguments(args);
        return fragment;
    }
}
