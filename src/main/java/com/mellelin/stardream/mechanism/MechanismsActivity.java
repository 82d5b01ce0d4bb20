/*
 * Shows a paged, pull-to-refresh list of enterprises for one label and lets the user follow or
 * unfollow each one. initView sets a fixed title, hands the adapter to a RefreshLoad whose
 * callbacks adjust pageIndex and call startGetData, and reads the label id from the intent.
 * startGetData requests one page and replaces or appends rows before reporting back. Tapping a row
 * opens MechanismMainActivity, and the follow button goes through attention.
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
import com.mellelin.stardream.mechanism.adapter.MechanismsAdapter;
import com.mellelin.stardream.response.Enterprise;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MechanismsActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    /**
     * Read from the "labelid" extra near the end of initView. It is null when there are no extras
     * or no such key, and it is sent unchanged in each request.
     */
    private String labelid;
    /**
     * One-based page number sent as "current". It is set to 1 for the first load and for refresh,
     * raised for load-more, and lowered back when a load-more fails so the same page is requested
     * next time.
     */
    private int pageIndex = 1;
    RefreshLoad refreshLoad;

    private List<Enterprise> list;
    MechanismsAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mechanisms;
    }

    @Override
    public void initView(View view) {
        // One try covers all setup, so an exception stops the remaining steps, including the
        // listeners and the label id read, and is only printed.
        try {
            setBack(this, "机构列表");
            list = new ArrayList<>();
            adapter = new MechanismsAdapter(mContext, list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(mContext, ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // A true loaded only reveals the list. A false one resets to page 1 and
                    // fetches.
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
            // The adapter was freshly built over an empty list, so RefreshLoad starts out told
            // there is no next page and no content.
            refreshLoad.complete(false, adapter.isEmpty());

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Enterprise model = (Enterprise) parent.getAdapter().getItem(position);
                    Intent intent = new Intent();
                    // The numeric enterprise id is passed on as a string by concatenating it with
                    // an empty string.
                    intent.putExtra("enterpriseId", model.getEnterpriseId() + "");
                    intent.setClass(mContext, MechanismMainActivity.class);
                    startActivity(intent);
                }
            });

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                labelid = bundle.getString("labelid");
            }
            adapter.setOnClickListenerAdd(new MechanismsAdapter.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(Enterprise model, int position) {
                    // A follow uses operation type 1 and an unfollow uses type 2. The "type" field
                    // is "2" here, while the label artist screen sends "1".
                    if (model.isAttention) {
                        attention(model.getEnterpriseId() + "", 2, position, "" + 2);
                    } else {
                        attention(model.getEnterpriseId() + "", 1, position, "" + 2);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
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

            // Only success is handled. The row at pos has its isAttention field inverted in place
            // and the list is redrawn, with no reload from the server.
            httpPosts(map, "https://api.backend.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    list.get(pos).isAttention = !list.get(pos).isAttention;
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
        // Called on every resume, so RefreshLoad returns to its loading state whenever the screen
        // comes back.
        refreshLoad.showLoading();
    }

    private void startGetData() {
        Map<String, String> param = new HashMap<>();
        // A failure while building or sending the request is caught and printed, and pageIndex
        // keeps whatever value the caller set.
        try {
            param.put("labelid", labelid);
            param.put("current", pageIndex + "");
            param.put("memberId", App.getMemberId());
            param.put("memberType", App.getMemberType());
            httpGet(param, "https://api.backend.example/admin/xhome/label/list", new HttpCallback<List<Enterprise>>() {
                @Override
                public void onSuccess(List<Enterprise> beanList) {
                    try {
                        // A null or empty page leaves the rows untouched, so a refresh that
                        // returns nothing still shows the previous rows.
                        if (beanList != null && beanList.size() > 0) {
                            if (refreshLoad.isLoadMore())
                                adapter.addMore(beanList);
                            else
                                adapter.refresh(beanList);
                        }
                        adapter.notifyDataSetChanged();
                        // A further page is signalled only when this page had 10 or more items, so
                        // 10 items give true and 9 give false.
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
                    // A failed load-more keeps the existing rows and steps pageIndex back. Any
                    // other failure empties the adapter, hides the list and shows RefreshLoad's
                    // reset state.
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

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }
}
