/*
 * Shows a paged list of nearby artists near the stored coordinates, with pull-to-refresh,
 * load-more, opening a profile and following or unfollowing. initViewData builds the adapter and a
 * RefreshLoad whose callbacks adjust pageIndex before calling startGetData. The response then
 * either appends to the adapter or replaces its contents, and afterwards tells RefreshLoad whether
 * another page may follow. ll_base acts as an empty placeholder that is shown whenever the adapter
 * has no rows.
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

public class NearbyDream3Fragment extends AfinalFragment {

    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    RefreshLoad refreshLoad;//处理上下拉刷新加载
    NearbyDreamAdapter adapter;
    private List<Artist> list;
    /**
     * Sent as "current". It is reset to 1 on refresh and on the initial load, raised by one per
     * load-more and lowered again if that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Passed as the "sex" parameter on every fetch; it is public so outside code can change it
     * before the next request.
     */
    public String sort = "-1";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_nearby_dream1;
    }


    @Override
    protected void initViewData(View v) {

        try {
            //初始化列表适配器
            list = new ArrayList<Artist>();
            adapter = new NearbyDreamAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            // The busy flag passed to these callbacks stops a second request from starting while
            // RefreshLoad reports one in progress.
            refreshLoad = new RefreshLoad(getActivity(), ptr, v, new RefreshLoadListener() {

                public void onRefresh(boolean busy) {//下拉刷新
                    if (!busy) {
                        pageIndex = 1;
                        startGetData();
                    }
                }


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

                public void onLoadmore(boolean busy) {//上拉加载
                    if (!busy) {
                        pageIndex++;
                        startGetData();
                    }
                }

            }, listView);//初始化重新打包组件
            // Right after setup the adapter is empty, so RefreshLoad starts with no further pages
            // and an empty list.
            refreshLoad.complete(false, adapter.isEmpty());
            adapter.setOnClickListenerGo(new NearbyDreamAdapter.OnClickListenerGo() {
                @Override
                public void setOnClickListener(Artist artist, int positons) {
                    Intent intent = new Intent();
                    intent.putExtra("id", artist.getMemberId());
                    // Tapping your own entry opens MyHomeActivity and any other opens
                    // MyHomeActivitys, each with the artist's member id as "id".
                    if (App.getMemberId().equals(artist.getMemberId())) {
                        intent.setClass(getContext(), MyHomeActivity.class);
                    } else {
                        intent.setClass(getContext(), MyHomeActivitys.class);
                    }
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerChild(new NearbyDreamAdapter.OnClickListenerChild() {
                @Override
                public void setOnClickListener(Artist artist, int positons) {
                    try {
                        // Self-follow is rejected with a toast. operateType 2 cancels an existing
                        // follow and 1 adds a new one.
                        if (!artist.getMemberId().equals(App.getMemberId())) {
                            if (artist.isAttention()) {//已关注
                                attention(artist.getMemberId(), 2, positons);
                            } else {//关注
                                attention(artist.getMemberId(), 1, positons);
                            }
                            // The flag is flipped locally right away, independent of the request's
                            // outcome.
                            artist.setAttention(!artist.isAttention());
                        } else {
                            ToastUtil.showToast(getContext(), "自已不能关注自已");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * 操作  关注 和 取消关注
     */
    private void attention(String id, int type, final int position) {
        Map map = new HashMap();
        map.put("fromid", App.getMemberId());
        map.put("attentid", id);
        map.put("fromtype", App.getMemberType());
        map.put("type", "1"); //1-》关注，2-》点赞
        map.put("operateType", type + ""); //1：添加，2：取消
        httpPosts(map, "https://api.app-host.example/admin/" + "/attention", new HttpCallback() {
            @Override
            public void onSuccess(Object jsonObject) {
                // Success only posts an event for subscribers; the list itself stays as it is.
                EventBus.getDefault().post(new UserActivityEvent(0));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so RefreshLoad re-enters its loading state whenever the fragment
        // comes back.
        refreshLoad.showLoading();
    }

    /**
     * 获取数据
     */
    private void startGetData() {
        Map map = new HashMap();
        map.put("lng", XMBGlobalData.longitude);
        map.put("lat", XMBGlobalData.latitude);
        map.put("current", pageIndex + "");
        map.put("sex", sort);
        map.put("memberType", App.getMemberType());
        map.put("memberId", App.getMemberId() + "");
        // No clearing happens before the request; refresh replaces the contents of a first page
        // and addMore appends a later one.
        httpGet(map, "https://api.app-host.example/admin/xnearby/artist", new HttpCallback<List<Artist>>("records") {
            @Override
            public void onSuccess(List<Artist> obj) {
                // An exception while updating the adapter is printed and swallowed, so the
                // complete call below still runs.
                try {
                    if (refreshLoad.isLoadMore()) { //加载更多的操作
                        adapter.addMore(obj);
                    } else {
                        adapter.refresh(obj);
                    }
                    adapter.notifyDataSetChanged();
                    if (adapter.getCount() == 0) {
                        ll_base.setVisibility(View.VISIBLE);
                    } else {
                        ll_base.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the page is merged, so the empty flag covers the list including this
                // page. A page of 10 rows keeps load-more available, while 9 rows ends it.
                refreshLoad.complete(obj.size() >= 10, adapter.isEmpty());

            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (refreshLoad.isLoadMore()) {  //加载更多的操作
                    // A failed page 4 drops pageIndex back to 3, so the next pull-up requests page
                    // 4 again.
                    pageIndex--;
                    refreshLoad.showError(msg);
                } else {
                    // When a refresh or initial load fails, the list is emptied and the pull
                    // container hidden behind RefreshLoad's reset view showing msg.
                    adapter.removeAll();//搜索重新加载
                    adapter.notifyDataSetChanged();
                    //数据加载失败的话就不可以让列表显示出来呀
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });
    }
}
