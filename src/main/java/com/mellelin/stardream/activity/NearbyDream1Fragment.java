/*
 * Fragment listing nearby artists, paged and filtered by sort. initViewData builds the adapter and
 * a RefreshLoad helper whose callbacks set pageIndex and call startGetData, and onResume asks the
 * helper to show loading each time. startGetData sends the location, page, sex filter and member
 * identity, then replaces or appends rows depending on whether the helper is in load-more mode.
 * Adapter callbacks either open an artist's home page or toggle following through attention, which
 * posts a UserActivityEvent on success.
 */
package com.mellelin.stardream.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.NearbyDreamAdapter;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NearbyDream1Fragment extends AfinalFragment {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    /**
     * Shown only when the adapter has no rows after a successful fetch.
     */
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    NearbyDreamAdapter adapter;
    RefreshLoad refreshLoad;
    private List<Artist> list;
    /**
     * Sent as the current parameter; full loads and refreshes reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent as the sex parameter, with "-1" as the default; it is public, so outside code can
     * change it before the next load.
     */
    public String sort = "-1";

    @Override
    protected void initViewData(View rootView) {
        try {
            list = new ArrayList<Artist>();
            adapter = new NearbyDreamAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(getActivity(), ptr, rootView,
                    new RefreshLoadListener() {
                        @Override
                        public void onLoading(boolean loaded) {
                            // The not-loaded state starts a first-page fetch with the list frame
                            // hidden; the loaded state shows the frame again.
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
                                // A busy callback does nothing; otherwise the first page is
                                // fetched again.
                                pageIndex = 1;
                                startGetData();
                            }
                        }

                        @Override
                        public void onLoadmore(boolean busy) {
                            if (!busy) {
                                // Page is advanced before the request; a failed load-more rolls it
                                // back.
                                pageIndex++;
                                startGetData();
                            }
                        }
                    }, listView);
            // Called before any data arrives, while the list is still empty, with false as the
            // first argument.
            refreshLoad.complete(false, adapter.isEmpty());
            adapter.setOnClickListenerGo(new NearbyDreamAdapter.OnClickListenerGo() {
                @Override
                public void setOnClickListener(Artist bean, int position) {
                    // The user's own member id opens MyHomeActivity and any other id opens
                    // MyHomeActivitys; in both cases the id goes in the id extra.
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getMemberId());
                    if (App.getMemberId().equals(bean.getMemberId())) {
                        intent.setClass(getContext(), MyHomeActivity.class);
                    } else {
                        intent.setClass(getContext(), MyHomeActivitys.class);
                    }
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerChild(new NearbyDreamAdapter.OnClickListenerChild() {
                @Override
                public void setOnClickListener(Artist bean, int position) {
                    try {
                        // Following yourself is refused with a toast. Otherwise operateType 2 is
                        // sent for an artist already followed and 1 for one not yet followed, and
                        // the local flag flips at once without waiting for the server.
                        if (!bean.getMemberId().equals(App.getMemberId())) {
                            if (bean.isAttention()) {
                                attention(bean.getMemberId(), 2, position);
                            } else {
                                attention(bean.getMemberId(), 1, position);
                            }
                            bean.setAttention(!bean.isAttention());
                        } else {
                            ToastUtil.showToast(getContext(), "自已不能关注自已");
                        }
                    } catch (Exception e) {
                        // A null member id on the bean throws before anything is sent; it is only
                        // printed, and the follow state stays unchanged.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a follow change from the current member to attentId; the type argument becomes
     * operateType, while the request's own type field is fixed at 1.
     */
    private void attention(String attentId, int type, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("fromid", App.getMemberId());
        params.put("attentid", attentId);
        params.put("fromtype", App.getMemberType());
        params.put("type", 1 + "");
        params.put("operateType", type + "");
        httpPosts(params, "https://api.app.example/admin//attention", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The tapped item's follow state is already flipped locally; listeners of the event
                // refresh their own follow state.
                EventBus.getDefault().post(new UserActivityEvent(0));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the loading state again; refreshLoad must already exist from
        // initViewData.
        refreshLoad.showLoading();
    }

    /**
     * Builds the nearby query; App.getMemberId() + "" turns a null id into the text "null" rather
     * than failing.
     */
    private void startGetData() {
        Map<String, String> params = new HashMap<>();
        params.put("lng", XMBGlobalData.longitude);
        params.put("lat", XMBGlobalData.latitude);
        params.put("current", pageIndex + "");
        params.put("sex", sort);
        params.put("memberType", App.getMemberType());
        params.put("memberId", App.getMemberId() + "");
        httpGet(params, "https://api.app.example/admin/xnearby/artist", new HttpCallback<List<Artist>>("records") {
            @Override
            public void onSuccess(List<Artist> data) {
                // Load-more appends to the rows already shown; any other completion replaces them.
                if (refreshLoad.isLoadMore()) {
                    adapter.addMore(data);
                } else
                    adapter.refresh(data);
                adapter.notifyDataSetChanged();
                int count = adapter.getCount();
                if (count == 0) {
                    ll_base.setVisibility(View.VISIBLE);
                } else {
                    ll_base.setVisibility(View.GONE);
                }
                // The first argument is true only when this batch held at least 10 items: 10 items
                // give true, and 7 give false.
                refreshLoad.complete(data.size() >= 10, adapter.isEmpty());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more keeps the rows and steps pageIndex back, so the next
                // load-more retries the same page. A failed full load clears the rows, hides the
                // list frame and shows the reset state with msg.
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

    @Override
    public int getContentViewId() {
        return R.layout.fragment_nearby_dream1;
    }
}
