/*
 * Shows a page-by-page list of messages of the type held in fragmentIndex, fetched for the current
 * member. initViewData builds the adapter, which also receives the type, and a RefreshLoad helper
 * whose listener sets pageIndex and calls startGetData. The response callback appends rows during
 * a load-more and replaces them otherwise. Tapping a row opens MessageDetailActivity with the
 * message and its type.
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
import com.mellelin.stardream.im.MessageDetailActivity;
import com.mellelin.stardream.my.adapter.MyMessageAdapter;
import com.mellelin.stardream.response.MessageBean;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessageFragment extends AfinalFragment {

    /**
     * Message type, sent as the "type" parameter and passed to both the adapter and the detail
     * screen.
     */
    int fragmentIndex;

    private int pageIndex = 1;

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;

    @Bind(R.id.fr_listview)
    ListView listView;

    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    MyMessageAdapter adapter;

    private List<MessageBean> list;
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
            adapter = new MyMessageAdapter(getActivity(), list,fragmentIndex);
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
                        // The page number goes up before the fetch and is restored on failure.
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

                    final MessageBean faultBean = (MessageBean) adapterView.getAdapter().getItem(position);

                    Intent intent = new Intent();
                    // Passing the bean as an extra requires MessageBean to be Serializable or
                    // Parcelable.
                    intent.putExtra("messageBean", faultBean);
                    intent.putExtra("type",fragmentIndex);
                    intent.setClass(getContext(), MessageDetailActivity.class);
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

    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        // The query carries only the type, the page and the member id, read at call time.
        map.put("type", "" + fragmentIndex);
        map.put("current", ""+pageIndex);
        map.put("memberId", App.getMemberId());
        httpGet(map, "https://api.appserver.example/admin/message/page", new HttpCallback<List<MessageBean>>("records") {
            @Override
            public void onSuccess(List<MessageBean> beans) {
                try{
                    // During a load-more the new page is appended; any other fetch replaces all
                    // rows.
                    if (refreshLoad.isLoadMore()) {
                        adapter.addMore(beans);
                    } else {
                        adapter.refresh(beans);
                    }
                    adapter.notifyDataSetChanged();
                    // The first flag is true only for pages of 10 or more messages: 10 gives true
                    // and 4 gives false.
                    refreshLoad.complete(!(beans.size() < 10), adapter.isEmpty());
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
                if (refreshLoad.isLoadMore()) {
                    // A failed load-more steps the page back by one, so a failed page 3 returns to
                    // 2 and the next load-more asks for page 3 again.
                    pageIndex--;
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
     * The type goes into both the field and the arguments bundle, which lets initViewData restore
     * it after recreation.
     */
    public static MyMessageFragment create(int fragmentIndex) {
        MyMessageFragment listFragment = new MyMessageFragment();
        listFragment.fragmentIndex = fragmentIndex;
        Bundle args = new Bundle();
        args.putInt("fragmentIndex", fragmentIndex);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_message;
    }
}
