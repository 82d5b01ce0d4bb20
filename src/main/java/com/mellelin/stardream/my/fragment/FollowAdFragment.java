/*
 * Shows the current member's attention list of type 3 in a ListView inside a pull-to-refresh
 * frame, with item taps opening the ad detail screen. A RefreshLoad object drives the loading.
 * onResume asks it to show loading, its callbacks set pageIndex and call startGetData, and the
 * request callback reports back whether a full page came in and whether the list is empty. On
 * success a load-more adds rows and any other load replaces them. On failure a load-more steps
 * pageIndex back and shows an error, while other loads empty the list, hide the frame and show the
 * reset state.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AdDetailActivity;
import com.mellelin.stardream.my.adapter.FollowAdAdapter;
import com.mellelin.stardream.response.MyAdBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowAdFragment extends AfinalFragment {
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    FollowAdAdapter adapter;

    int fragmentIndex;
    /**
     * Backing list given to FollowAdAdapter when it is built.
     */
    private List<MyAdBean> list;

    private int pageIndex = 1;
    /**
     * Refresh and load-more controller built in initViewData; onResume calls showLoading on it, so
     * initViewData must have created it by then.
     */
    RefreshLoad refreshLoad;

    @Override
    protected void initViewData(View view) {
        try {
            list = new ArrayList<>();
            adapter = new FollowAdAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(getActivity(), ptr, view,
                    new RefreshLoadListener() {
                        @Override
                        public void onLoading(boolean loaded) {
                            // When loaded is true the frame is shown; when false the frame is
                            // hidden and page 1 is fetched.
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
                            // A request starts only when busy is false, so a refresh or load-more
                            // that comes during a running load is ignored.
                            if (busy == false) {
                                pageIndex = 1;
                                startGetData();
                            }

                        }

                        @Override
                        public void onLoadmore(boolean busy) {
                            if (busy == false) {
                                pageIndex++;
                                startGetData();
                            }
                        }
                    }, listView);
            // Starts with false as the first argument and adapter.isEmpty(), which is true for the
            // new empty list.
            refreshLoad.complete(false, adapter.isEmpty());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Reads the row from the parent's adapter at the tapped position and casts it
                    // to MyAdBean.
                    MyAdBean myAdBean = (MyAdBean) parent.getAdapter().getItem(position);
                    XMBGlobalData.myAdBean = myAdBean;
                    Intent intent = new Intent();
                    intent.putExtra("annunciateId", myAdBean.annunciateId);
                    intent.setClass(getContext(), AdDetailActivity.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks RefreshLoad to show loading; its onLoading callback above then decides
        // whether to fetch page 1.
        refreshLoad.showLoading();

    }

    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("type", "3");
            map.put("current", "" + pageIndex);
            map.put("memberId", "" + App.getMemberId());


            httpGet(map, "https://api.app-backend.example/admin/xprofile/attention/page", new HttpCallback<List<MyAdBean>>() {
                @Override
                public void onSuccess(List<MyAdBean> mData) {
                    try {
                        // isLoadMore decides whether to add or replace: a load-more adds rows
                        // after the existing ones, and any other load replaces them.
                        if (refreshLoad.isLoadMore()) {
                            adapter.addMore(mData);
                        } else {
                            adapter.refresh(mData);
                        }
                        adapter.notifyDataSetChanged();
                        // The first argument is true only for a full page: 10 rows gives true and
                        // 7 gives false.
                        refreshLoad.complete(mData.size() >= 10, adapter.isEmpty());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // A failed load-more returns pageIndex to the page it had before, e.g. 3 back
                    // to 2, and shows msg as an error; any other failure empties the list, hides
                    // the frame and shows the reset state with msg.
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
     * Creates the fragment and stores index in fragmentIndex; no arguments bundle is set.
     */
    public static FollowAdFragment create(int index) {
        FollowAdFragment fragment = new FollowAdFragment();
        fragment.fragmentIndex = index;
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow;
    }
}
