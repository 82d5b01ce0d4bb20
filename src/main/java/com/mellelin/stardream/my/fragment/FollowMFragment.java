/*
 * Shows a paged list of enterprises the current member follows. RefreshLoad's listener sets
 * pageIndex: 1 for the first load or a refresh, plus one for load more. The listener then calls
 * startGetData, which sends type 2 with the page and member fields as a parameter map. On success,
 * rows are appended when refreshLoad reports load-more mode and replaced otherwise, and ll_base
 * marks an empty list. Tapping a row opens MechanismMainActivity for that enterprise. onResume
 * calls showLoading and relies on initViewData having created refreshLoad.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.mechanism.MechanismMainActivity;
import com.mellelin.stardream.my.adapter.FollowMAdapter;
import com.mellelin.stardream.response.Enterprise;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowMFragment extends AfinalFragment {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    FollowMAdapter adapter;

    private List<Enterprise> list;

    /**
     * The page number is 1-based and is sent as "current". It is lowered again when a load-more
     * request fails.
     */
    private int pageIndex = 1;

    @Override
    protected void initViewData(final View view) {
        try {
            list = new ArrayList<>();
            adapter = new FollowMAdapter(getActivity(), list);
            listView.setAdapter(adapter);

            // The busy flags keep refresh and load more from starting a second request, or
            // changing pageIndex, while one is in progress.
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
            // The freshly created adapter is empty, so this marks no further pages and an empty
            // list.
            refreshLoad.complete(false, adapter.isEmpty());

            adapter.setOnClickListenerGo(new FollowMAdapter.OnClickListenerGo() {
                @Override
                public void setOnClickListener(Enterprise enterprise) {
                    Intent intent = new Intent();
                    // Appending to "" turns the enterprise id into a String extra, whatever type
                    // getEnterpriseId returns.
                    intent.putExtra("enterpriseId", enterprise.getEnterpriseId() + "");
                    intent.setClass(getContext(), MechanismMainActivity.class);
                    startActivity(intent);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    int fragmentIndex;
    RefreshLoad refreshLoad;


    @Override
    public void onResume() {
        super.onResume();
        // This is called on every resume. refreshLoad comes from initViewData, so that method must
        // have run first.
        refreshLoad.showLoading();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow;
    }

    private void startGetData() {

        Map<String, String> fork = new HashMap<String, String>();
        try {
            // type is always "2" here. The member fields are concatenated with "", so a null value
            // is sent as the text "null".
            fork.put("type", 2 + "");
            fork.put("current", pageIndex + "");
            fork.put("memberId", App.getMemberId() + "");
            fork.put("memberType", App.getMemberType() + "");
            String url = "https://api.app.example/admin/xprofile/attention/page";
            httpGet(fork, url, new HttpCallback<List<Enterprise>>() {
                @Override
                public void onSuccess(List<Enterprise> artists) {
                    try {
                        // Append or replace is chosen from refreshLoad's load-more state, not from
                        // pageIndex.
                        if (refreshLoad.isLoadMore()) {
                            adapter.addMore(artists);
                        } else {
                            adapter.refresh(artists);
                        }

                        adapter.notifyDataSetChanged();
                        // Ten or more rows keep load more possible, for example 10 gives true and
                        // 4 gives false. The second argument tells refreshLoad whether anything is
                        // listed.
                        refreshLoad.complete(artists.size() >= 10, adapter.isEmpty());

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

                    // After a failed load more, pageIndex goes back one, for example 2 returns to
                    // 1, and the rows already loaded stay. A failed first load or refresh clears
                    // the rows, hides ptr and shows the reset state with msg.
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
     * Only the field is set here. No arguments bundle is written.
     */
    public static FollowMFragment create(int fragmentIndex) {
        FollowMFragment fragment = new FollowMFragment();
        fragment.fragmentIndex = fragmentIndex;
        return fragment;
    }
}
