/*
 * Shows the member's bank cards in a pull-to-refresh list, with buttons to close the screen or add
 * a card. initView wires the click handlers and the adapter, plus a RefreshLoad helper whose
 * loading, refresh and load-more callbacks all lead to startGetData. onResume asks refreshLoad for
 * its loading state on every resume, so refreshLoad must already have been built by initView.
 * startGetData sends the member type and id. Its callback replaces or appends the adapter rows,
 * depending on refreshLoad's load-more mode, and shows ll_base as the empty-state view when no
 * rows remain.
 */
package com.mellelin.stardream.my.set;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.TodayHotDetailActivity;
import com.mellelin.stardream.my.adapter.BankCardAdapter;
import com.mellelin.stardream.response.BankCard;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardActivity extends AfinalActivity  implements View.OnClickListener {

    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    @Bind(R.id.ll_add_bankcard)
    LinearLayout ll_add_bankcard;
    /**
     * Created in initView. onResume and both HTTP callbacks depend on it being set.
     */
    RefreshLoad refreshLoad;
    /**
     * Set back to 1 on a first load or a refresh, and incremented on load-more.
     */
    private int pageIndex = 1;
    BankCardAdapter adapter;
    /**
     * The same list object is handed to the adapter at construction. Later data changes go through
     * the adapter's refresh, addMore and removeAll.
     */
    private List<BankCard> list;

    @Override
    public void onClick(View v) {
        // The fade plays before the id switch, so every click gets it, even on an id with no case.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        try {
            switch (v.getId()) {
                case R.id.ll_close:
                    finish();
                    break;
                case R.id.ll_add_bankcard:
                    Intent intent = new Intent();
                    intent.setClass(mContext, AddBankCardActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_black_list:
                    intent = new Intent();
                    intent.setClass(mContext, UnBankCardActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs again each time the screen returns to the foreground, for example after
        // AddBankCardActivity finishes.
        refreshLoad.showLoading();
    }

    @Override
    public void initView(View root) {
        // If any step throws, the exception is only printed and the remaining setup steps are
        // skipped.
        try {
            llClose.setOnClickListener(this);
            ll_add_bankcard.setOnClickListener(this);
            setBack(BankCardActivity.this,"银行卡");
            list = new ArrayList<>();
            adapter = new BankCardAdapter(BankCardActivity.this, list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(this, ptr, root, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // The false branch hides the list container and starts a first-page request.
                    // The true branch only makes ptr visible again.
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
                    // Requests start only when the helper reports it is not busy, so pulling
                    // during a running request sends nothing.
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
            // Every row opens the same screen with no extras; the tapped position and id are not
            // used.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, TodayHotDetailActivity.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the query from the member type and id kept in App, then issues a GET whose callback
     * updates the list.
     */
    private void startGetData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mtype", App.getMemberType());
        params.put("mid", App.getMemberId());
        String url = "https://api.app-host.example/admin/xprofile/bankcard/list";
        httpGet(params, url, new HttpCallback<List<BankCard>>("list") {

            @Override
            public void onSuccess(List<BankCard> result) {
                try {
                    // In load-more mode the new cards are appended to the shown rows; otherwise
                    // they replace them.
                    if (refreshLoad.isLoadMore()) {
                        adapter.addMore(result);
                    } else {
                        adapter.refresh(result);
                    }
                    adapter.notifyDataSetChanged();
                    // The request has no paging, so every response already holds the full list and
                    // load-more stays disabled.
                    refreshLoad.complete(false, adapter.isEmpty());
                    // ll_base acts as the empty-state view: it is shown only when the adapter ends
                    // up with zero rows.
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
                // A failed load-more keeps the rows already shown and only reports msg. Any other
                // failure clears the list, hides ptr and shows the reset state with msg.
                if (refreshLoad.isLoadMore()) {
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
        return R.layout.activity_bank_card;
    }


}
