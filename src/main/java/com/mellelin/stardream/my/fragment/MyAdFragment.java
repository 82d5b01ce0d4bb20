/*
 * Shows a paged list of ads for the current member, filtered by type and by fragmentIndex sent as
 * state. RefreshLoad drives first load, pull-to-refresh and load-more; its callbacks set pageIndex
 * and call startGetData. The HTTP callback then appends or replaces items and updates the loading,
 * error and empty views. Tapping an item opens AdDetailActivity with its annunciateId, plus op=1
 * when type is 1. create packs index and type into arguments, and initViewData reads them back.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AdDetailActivity;
import com.mellelin.stardream.my.adapter.MyAdAdapter;
import com.mellelin.stardream.response.MyAdBean;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAdFragment extends AfinalFragment {

    private List<MyAdBean> list;

    MyAdAdapter adapter;

    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;

    @Bind(R.id.fr_listview)
    ListView listView;

    int fragmentIndex;
    /**
     * Sent as the type request parameter; when it is 1, tapped items also pass op to the detail
     * screen.
     */
    int type;

    /**
     * Coordinates the pull-to-refresh, load-more and loading/error/reset states; its isLoadMore
     * tells the HTTP callbacks whether to append or replace.
     */
    RefreshLoad refreshLoad;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_ad;
    }

    /**
     * Page number sent as current: reset to 1 on first load and refresh, incremented for
     * load-more, and decremented again when load-more fails.
     */
    private int pageIndex = 1;

    @Override
    protected void initViewData(View view) {

        // Arguments written by create take priority, and the current field values act only as
        // defaults when a key is absent.
        Bundle args = getArguments();
        if (args != null) {
            fragmentIndex = args.getInt("index", fragmentIndex);
            type = args.getInt("type", type);
        }
        try {
            list = new ArrayList<MyAdBean>();

            adapter = new MyAdAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            // loaded true shows the list; false resets to page 1, hides the list and fetches.
            refreshLoad = new RefreshLoad(getActivity(), ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    if (loaded) ptr.setVisibility(View.VISIBLE);
                    else {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startGetData();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    // Refresh and load-more are ignored while RefreshLoad reports busy.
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
            // Starts with no further pages and with the empty state taken from the still empty
            // adapter.
            refreshLoad.complete(false, adapter.isEmpty());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyAdBean adBean = (MyAdBean) parent.getAdapter().getItem(position);

                    // Type 1 adds op=1 to the detail intent; any other type sends only
                    // annunciateId.
                    if (type == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("annunciateId", adBean.annunciateId);
                        intent.putExtra("op", 1);
                        intent.setClass(getContext(), AdDetailActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("annunciateId", adBean.annunciateId);
                        intent.setClass(getContext(), AdDetailActivity.class);
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the loading state on every resume.
        refreshLoad.showLoading();
    }

    /**
     * 获取数据
     */
    private void startGetData() {
        Map<String, String> parm = new HashMap<String, String>();
        try {
            // Sends the member id and member type from App, the page as current, type, and
            // fragmentIndex as state, each converted to a string.
            parm.put("memberId", "" + App.getMemberId());
            parm.put("membertype", "" + App.getMemberType());
            parm.put("current", String.valueOf(pageIndex));
            parm.put("type", "" + type);
            parm.put("state", String.valueOf(fragmentIndex));
            String url = "https://api.xmb98.com/admin/xprofile/annunciate";
            httpGet(parm, url, new HttpCallback<List<MyAdBean>>() {


                @Override
                public void onFailure() {
                    super.onFailure();
                    // A failed load-more steps pageIndex back so the next attempt asks for the
                    // same page. A failed first load or refresh empties the list, hides it and
                    // shows the reset view.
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

                @Override
                public void onSuccess(List<MyAdBean> messages) {
                    try {
                        // Load-more appends and anything else replaces. More pages are assumed
                        // only when 10 or more items came back, so 10 keeps load-more on and 7
                        // ends it. A null list throws inside the try and is printed.
                        if (refreshLoad.isLoadMore()) adapter.addMore(messages);
                        else adapter.refresh(messages);
                        adapter.notifyDataSetChanged();
                        refreshLoad.complete(messages.size() >= 10, adapter.isEmpty());

                        // ll_base is shown exactly when the adapter ends up empty.
                        if (adapter.getCount() == 0) {
                            ll_base.setVisibility(View.VISIBLE);
                        } else {
                            ll_base.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores index and type both in fields and in the arguments bundle under the keys index and
     * type, which initViewData reads back.
     */
    public static MyAdFragment create(int index, int type) {
        MyAdFragment messageFragment = new MyAdFragment();
        messageFragment.fragmentIndex = index;
        messageFragment.type = type;
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("type", type);
        messageFragment.setArguments(args);
        return messageFragment;
    }
}
