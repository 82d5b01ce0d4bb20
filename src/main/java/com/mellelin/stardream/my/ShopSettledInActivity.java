/*
 * Shows the member's businesses as a paged, pull-to-refresh list fetched from a paging endpoint,
 * and opens other screens from it. initView connects the adapter to a RefreshLoad helper, whose
 * callbacks reset or advance pageIndex and then call startGetData. onResume calls showLoading each
 * time the screen comes back. startGetData sends the page number and member id, then appends to or
 * replaces the adapter's rows depending on whether RefreshLoad is loading more. It reports the
 * outcome back through complete, showError or showReset.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.ShopSettledInAdapter;
import com.mellelin.stardream.response.XXLabelsBean;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//入驻商家
public class ShopSettledInActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;

    /**
     * Starts empty and is handed to the adapter in initView. After that, rows change only through
     * the adapter's refresh, addMore and removeAll.
     */
    private List<XXLabelsBean> list;
    ShopSettledInAdapter adapter;
    RefreshLoad refreshLoad;
    /**
     * 1-based page number sent as "current". It is reset to 1 on a first load or a refresh and
     * incremented on load-more. It is decremented again if that load-more fails, so a retry asks
     * for the same page.
     */
    private int pageIndex = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_shop_settled_in;
    }

    @Override
    public void initView(View view) {
        setBack(this,"我的业务");
        // The title bar's right action opens MyAuthenticationPhonesActivity.
        setRight(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Intent intent = new Intent();
                         intent.setClass(mContext, MyAuthenticationPhonesActivity.class);
                         startActivity(intent);
                     }
                 }
                , "增加业务");

        list = new ArrayList<>();
        adapter = new ShopSettledInAdapter(this, list);
        listView.setAdapter(adapter);
        refreshLoad = new RefreshLoad(this, ptr, view, new RefreshLoadListener() {
            @Override
            public void onLoading(boolean loaded) {
                // true only makes the list visible again; false starts a fresh load from page 1
                // with the list hidden.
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
                // A refresh while a request is still running is skipped; that request fetches
                // page 1.
                if (!busy) {
                    pageIndex = 1;
                    startGetData();
                }
            }

            @Override
            public void onLoadmore(boolean busy) {
                // While RefreshLoad reports a request still running, no further request is made and
                // pageIndex stays put.
                if (!busy) {
                    pageIndex += 1;
                    startGetData();
                }
            }
        }, listView);
        // Gives RefreshLoad an initial state before any request: no more pages, and the
        // still-empty adapter.
        refreshLoad.complete(false, adapter.isEmpty());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the adapter, so the position maps to whatever the
                // adapter currently holds.
                XXLabelsBean grouplistBean = (XXLabelsBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("enterpriseid", grouplistBean.enterpriseid);
                intent.putExtra("id", grouplistBean.labelId);
                intent.putExtra("lableStr", grouplistBean.lableStr);
                intent.putExtra("mate", grouplistBean.mate);
                intent.setClass(mContext, MyAuthenticationPhonesXActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the screens this activity opens.
        refreshLoad.showLoading();
    }
    //分页加载业务列表
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        // The page number travels as a string, for example "2" after one load-more.
        map.put("current", pageIndex + "");
        map.put("enterpriseid", App.getMemberId());
        httpGet(map, "https://api.example/admin/enterpriseb/page", new HttpCallback<List<XXLabelsBean>>(
                "records") {
            @Override
            public void onSuccess(List<XXLabelsBean> list) {
                // During load-more the new page is appended after the existing rows; in every
                // other case the rows are replaced.
                if (refreshLoad.isLoadMore()) {
                    adapter.addMore(list);
                } else {
                    adapter.refresh(list);
                }
                adapter.notifyDataSetChanged();
                // A page of 10 or more items is taken to mean more may follow. For example, 7
                // items on page 3 tells RefreshLoad there are no more pages.
                refreshLoad.complete(list.size() >= 10, adapter.isEmpty());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (refreshLoad.isLoadMore()) {
                    // Undoes the increment made in onLoadmore and keeps the rows already shown.
                    pageIndex -= 1;
                    refreshLoad.showError(msg);
                } else {
                    // A failed first load or refresh clears the rows and hides the list, leaving
                    // RefreshLoad's reset view showing the message.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        final Animation animation;
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.alpha_action);
        switch (v.getId()) {
            case R.id.ll_close://关闭
                v.startAnimation(animation);
                finish();
                break;
            // tv_right opens AddBusinessActivity without playing the fade animation, unlike the
            // other cases.
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(mContext, AddBusinessActivity.class);
                startActivity(intent);
                break;
            // ll_video, ll_record and ll_image all take the same path: fade the view, then shopin.
            case R.id.ll_video://入驻
                v.startAnimation(animation);
                shopin();
                break;
            case R.id.ll_record:
                v.startAnimation(animation);
                shopin();
                break;
            case R.id.ll_image:
                v.startAnimation(animation);
                shopin();
                break;

        }

    }

    /**
     * Opens QualificationsActivity with no extras.
     */
    private void shopin() {
        Intent intent = new Intent();
        intent.setClass(mContext, QualificationsActivity.class);
        startActivity(intent);
    }
}
