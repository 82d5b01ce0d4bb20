/*
 * Shows the current member's ads from the annunciate/mine endpoint in a list with pull-to-refresh
 * and load-more, fetched page by page. initViewData wraps an AdPersonalAdapter in an
 * LRecyclerViewAdapter, attaches refresh, load-more, open and delete handlers, then requests page
 * 1. Every request goes through startGetData, whose callback adds the returned rows and notifies
 * the wrapper. pageIndex is the state that the listeners and the callback share: refresh sets it
 * to 1, load-more raises it before the request, and a failed later page lowers it again. A delete
 * removes the row locally first and then sends a DELETE for that ad's id.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AdDetailActivity;
import com.mellelin.stardream.my.adapter.AdPersonalAdapter;
import com.mellelin.stardream.response.MyAdBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPersonalFragment extends AfinalFragment {
    @Bind(R.id.list_view)
    LRecyclerView listView;
    AdPersonalAdapter adapter;
    int fragmentIndex;
    /**
     * Page number sent as "current"; it starts at 1 and is changed by refresh, load-more and
     * failed loads.
     */
    private int pageIndex = 1;
    /**
     * The list view is given this wrapper instead of adapter, so change notifications go through
     * the wrapper in notifyDataSetChanged.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void initViewData(View view) {
        try {
            // The adapter starts from an empty list, and rows arrive only through startGetData.
            List<MyAdBean> list = new ArrayList<>();
            adapter = new AdPersonalAdapter(getContext());
            adapter.addAll(list);

            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            // A GridLayoutManager with span count 1 places one item on each row.
            listView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);

            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clears the rows and returns to page 1 before fetching, so the answer for the
                    // first page replaces the whole list.
                    adapter.clear();
                    pageIndex = 1;
                    startGetData();
                }
            });
            listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Raised before the request; if that request fails, onFailure lowers it again,
                    // e.g. from 3 back to 2, so the same page is asked for next time.
                    pageIndex++;
                    startGetData();
                }
            });
            adapter.setOnClickListenerAd(new AdPersonalAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(MyAdBean myAdBean) {
                    // The chosen ad is stored in the shared XMBGlobalData field in addition to
                    // being passed as the annunciateId extra.
                    XMBGlobalData.myAdBean = myAdBean;
                    Intent intent = new Intent();
                    intent.putExtra("annunciateId", myAdBean.annunciateId);
                    intent.setClass(getContext(), AdDetailActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerDel(new AdPersonalAdapter.OnClickListenerDel() {
                @Override
                public void setOnClickListener(MyAdBean myAdBean, int pos) {
                    TipDialog dialog = new TipDialog(getContext());
                    dialog.setTitle("温馨提示");
                    dialog.setContentMsg("亲，您确定要删除吗！");
                    dialog.setTipClickListener(new TipClickListener() {
                        @Override
                        public void onClick(boolean isCancel) {
                            // Only a confirm, not a cancel, acts: the row at pos is removed from
                            // the local list and redrawn before the server delete is sent.
                            if (!isCancel) {
                                adapter.remove(pos);
                                adapter.notifyDataSetChanged();
                                del(myAdBean.annunciateId);
                            }
                        }

                    });
                    dialog.show();

                }
            });


            startGetData();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a DELETE with no parameters to the annunciate path that ends in the ad id; the success
     * callback is empty, so the answer changes nothing on screen.
     */
    private void del(String annunciateId) {
        delete(new HashMap<String,String>(),"https://api.app-backend.example/admin/annunciate/"+annunciateId, new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {

            }
        });
    }

    /**
     * Notifies the wrapper, because that wrapper, and not the inner adapter, is what listView
     * holds.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<MyAdBean> list) {
        adapter.addAll(list);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        try {
            // The member id and member type are turned into strings by appending them to an empty
            // string.
            map.put("memberId", App.getMemberId() + "");
            map.put("fromtype", App.getMemberType() + "");
            map.put("current", String.valueOf(pageIndex));


            httpGet(map, "https://api.app-backend.example/admin/xprofile/annunciate/mine", new HttpCallback<List<MyAdBean>>() {
                @Override
                public void onSuccess(List<MyAdBean> myAdBeans) {
                    listView.refreshComplete(0);
                    // For page 1 the old rows are cleared so a refresh replaces them; later pages
                    // are added after the existing rows, e.g. page 2 goes after page 1.
                    if (pageIndex == 1) {
                        adapter.getDataList().clear();
                    }
                    addItems(myAdBeans);
                    listView.refreshComplete(10);
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // Lowers pageIndex only when it is above 1, so a failed load-more can be
                    // retried on the same page while page 1 stays 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    listView.refreshComplete(10);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the fragment and stores index in fragmentIndex; no arguments bundle is set.
     */
    public static AdPersonalFragment create(int index) {
        AdPersonalFragment fragment = new AdPersonalFragment();
        fragment.fragmentIndex = index;
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ad_personal;
    }
}
