/*
 * Lists the member's entries in pages, with pull-to-refresh and load-more driven by RefreshLoad.
 * Its listener callbacks set pageIndex and call startGetData. The reply either replaces or extends
 * the adapter's list and reports back through complete, showError or showReset. Tapping a row
 * opens ChangeLabelActivity for that entry, and the right-hand title button opens
 * MyAuthenticationPhoneActivity to add one.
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
import com.mellelin.stardream.my.adapter.MyArtAdapter;
import com.mellelin.stardream.response.ArtistB;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyArtActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout    llClose;
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView        listView;
    /**
     * Page number sent as current. It starts at 1, is reset to 1 on refresh or initial load, and
     * is incremented for load-more.
     */
    private int               pageIndex = 1;
    MyArtAdapter adapter;
    RefreshLoad      refreshLoad;
    private List<ArtistB> list;

    @Override
    public void initView(View root) {
        llClose.setOnClickListener(this);
        setBack(this, "我的艺能");
        setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(mContext, MyAuthenticationPhoneActivity.class);
                startActivity(it);
            }
        }, "添加艺能");
        list = new ArrayList<>();
        adapter = new MyArtAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArtistB artistB = (ArtistB) parent.getAdapter().getItem(position);
                Intent it = new Intent();
                it.putExtra("artistbId", artistB.getArtistBId());
                it.putExtra("id", artistB.getArtistB());
                it.putExtra("artistName", artistB.artLable);
                it.putExtra("myart", artistB.getMyart());
                it.setClass(mContext, ChangeLabelActivity.class);
                startActivity(it);
            }
        });
        refreshLoad = new RefreshLoad(this, ptr, root, new RefreshLoadListener() {

            @Override
            public void onLoading(boolean loaded) {
                // When not yet loaded, the list is hidden while page 1 is fetched, and the success
                // or failure path of startGetData decides what is shown next.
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
                // A refresh or load-more requested while a request is still running is dropped, so
                // pageIndex is not changed twice for one response.
                if (busy) return;
                pageIndex = 1;
                startGetData();
            }

            @Override
            public void onLoadmore(boolean busy) {
                if (busy) return;
                pageIndex++;
                startGetData();
            }
        }, listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks RefreshLoad for its loading state on every resume, not only the first, so coming
        // back from an activity started here, such as ChangeLabelActivity, goes through it again.
        refreshLoad.showLoading();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_art;
    }

    @Override
    public void onClick(View v) {
        Animation alpha = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        v.startAnimation(alpha);
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void startGetData() {
        Map<String, String> params = new HashMap<>();
        params.put("artistId", App.getMemberId());
        params.put("current", String.valueOf(pageIndex));
        // The callback is built with "records" and typed as a list of ArtistB. pageIndex is read
        // when the params are built, so a later change does not affect this request.
        httpGet(params, "https://api.app-backend.example/admin/artistb/page", new HttpCallback<List<ArtistB>>("records") {

            @Override
            public void onSuccess(List<ArtistB> result) {
                // A load-more page is appended; any other replaces the adapter contents. complete
                // then reports whether the list is now empty.
                if (refreshLoad.isLoadMore())
                    adapter.addMore(result);
                else
                    adapter.refresh(result);
                adapter.notifyDataSetChanged();
                refreshLoad.complete(true, adapter.isEmpty());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more steps pageIndex back so the next attempt asks for the same
                // page. After pages 1 and 2, load-more sets 3, failure returns it to 2, and the
                // next load-more asks for 3 again. Loaded rows are kept and msg is shown as an
                // error.
                if (refreshLoad.isLoadMore()) {
                    pageIndex--;
                    refreshLoad.showError(msg);
                } else {
                    // Any other failure empties the list, hides it and shows the reset state with
                    // msg.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });
    }

}
