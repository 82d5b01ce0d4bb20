/*
 * Shows a page-by-page list of invitation records fetched from the server, with fragmentIndex sent
 * as the type. A RefreshLoad helper's listener resets or advances pageIndex and calls
 * startGetData. The response callback appends rows during a load-more and replaces them otherwise.
 * pageIndex, the adapter and refreshLoad are shared by these callbacks, and tapping a row opens a
 * home screen for that row's fromid.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.my.adapter.MyInvitationAdapter;
import com.mellelin.stardream.response.InviteBean;
import com.mellelin.stardream.response.RecordsBean;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInvitationFragment extends AfinalFragment {

    /**
     * Selected list type, set by create and restored from the arguments bundle in initViewData.
     */
    int fragmentIndex;

    /**
     * Page number sent as "current", starting at 1; every refresh and loading pass resets it to 1.
     */
    private int pageIndex = 1;

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;

    @Bind(R.id.fr_listview)
    ListView listView;

    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    MyInvitationAdapter adapter;

    private List<InviteBean> list;
    RefreshLoad refreshLoad;

    @Override
    protected void initViewData(View view) {
        if (getArguments() != null) {
            // Arguments survive recreation of the fragment, when the field would start again at 0;
            // if the key is absent, the field keeps its current value.
            fragmentIndex = getArguments().getInt("fragmentIndex", fragmentIndex);
        }
        try{
            list = new ArrayList<>();
            adapter = new MyInvitationAdapter(getActivity(), list);
            listView.setAdapter(adapter);

            // onLoading(false) resets to page 1, hides the pull-to-refresh layout and fetches,
            // while onLoading(true) shows it again; a pull refresh refetches page 1, and calls
            // made while busy do nothing.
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
                        // pageIndex is raised before the request and is rolled back if the
                        // request fails, so a retry asks for the same page again.
                        pageIndex++;
                        startGetData();
                    }
                }
            }, listView);

            // Marks the helper complete straight away while the adapter is still empty, before any
            // request has run.
            refreshLoad.complete(false, adapter.isEmpty());

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    InviteBean faultBean = (InviteBean) adapterView.getAdapter().getItem(position);
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action);
                    view.startAnimation(anim);
                    Intent intent = new Intent();

                    intent.putExtra("id",faultBean.fromid);
                    // A row sent by the current member opens MyHomeActivity and any other row
                    // opens MyHomeActivitys; both receive fromid as the "id" extra.
                    if(App.getMemberId().equals(faultBean.fromid)) {
                        intent.setClass(getContext(), MyHomeActivity.class);
                    }else {
                        intent.setClass(getContext(), MyHomeActivitys.class);
                    }
                    startActivity(intent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // showLoading runs on every resume, not only the first.
        refreshLoad.showLoading();
    }

    /**
     * The query reads fragmentIndex, pageIndex and the member fields at call time, so callers set
     * pageIndex before calling.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + fragmentIndex);
        map.put("current", ""+pageIndex);
        map.put("memberId", App.getMemberId());
        map.put("memberType", App.getMemberType());
        httpGet(map, "https://api.appserver.example/admin/xprofile/invite/page", new HttpCallback<RecordsBean>("list") {
            @Override
            public void onSuccess(RecordsBean beans) {
                try{
                    // A null result leaves the rows as they are and returns before the placeholder
                    // update below.
                    if (beans == null) {
                        refreshLoad.complete(true, adapter.isEmpty());
                        return;
                    }
                    // During a load-more the new page is appended; any other fetch replaces all
                    // rows.
                    if (refreshLoad.isLoadMore()) {
                        adapter.addMore(beans.records);
                    } else {
                        adapter.refresh(beans.records);
                    }
                    adapter.notifyDataSetChanged();
                    // The first flag is true only for pages of 10 or more records: 10 records
                    // gives true and 7 gives false.
                    refreshLoad.complete(!(beans.records.size() < 10), adapter.isEmpty());

                    // ll_base is visible exactly when the adapter holds no rows after this update.
                    if(adapter.getCount()==0){
                        ll_base.setVisibility(View.VISIBLE);
                    }else {
                        ll_base.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more steps pageIndex back but never below 1: a failed page 3
                // returns to 2, so the next load-more asks for page 3 again.
                if (refreshLoad.isLoadMore()) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLoad.showError(msg);
                } else {
                    // Any other failure clears all rows, hides the pull-to-refresh layout and
                    // shows the reset state with the callback's msg.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });
    }

    /**
     * The index goes into both the field and the arguments bundle, which lets initViewData restore
     * it after recreation.
     */
    public static MyInvitationFragment create(int fragmentIndex) {
        MyInvitationFragment listFragment = new MyInvitationFragment();
        listFragment.fragmentIndex = fragmentIndex;
        Bundle args = new Bundle();
        args.putInt("fragmentIndex", fragmentIndex);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_invitation;
    }
}
