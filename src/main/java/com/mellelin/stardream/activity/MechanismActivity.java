/*
 * Shows a paged list of Artist results that are fetched by keyword, with pull-to-refresh and
 * load-more. initView builds the adapter over an empty list and hands the pull frame, the list and
 * a listener to RefreshLoad. onResume asks RefreshLoad to show loading. The listener's callbacks
 * reset or advance pageIndex and then call startDatas. startDatas sends the keys from
 * XMBGlobalData and the page number. Its callback appends or replaces the adapter rows depending
 * on whether RefreshLoad is in load-more mode. pageIndex is the state that the listener and the
 * request callback share.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.MechanismAdapter;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MechanismActivity extends AfinalActivity {
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    RefreshLoad refreshLoad;
    /**
     * Page numbers start at 1. The first load and every refresh set it back to 1, and each
     * load-more adds one.
     */
    private int pageIndex = 1;
    private List<Artist> list;
    MechanismAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mechanism;
    }

    @Override
    public void initView(View view) {
        try {
            list = new ArrayList<>();
            adapter = new MechanismAdapter(mContext,list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(mContext,ptr,view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // When loaded is true, the frame is only made visible. When it is false, the
                    // page resets to 1, the frame is hidden and page 1 is requested.
                    if(loaded){
                        ptr.setVisibility(View.VISIBLE);
                    }else{
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startDatas();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    // A refresh that arrives while RefreshLoad reports busy is ignored, so a
                    // second request never resets pageIndex under one that is still running.
                    if (!busy) {
                        pageIndex = 1;
                        startDatas();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        // pageIndex is advanced before the request, and a failed load-more steps
                        // it back.
                        pageIndex++;
                       startDatas();
                    }
                }
            },listView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so each return to the screen asks RefreshLoad
        // to show its loading state again.
        refreshLoad.showLoading();
    }

    /**
     * Builds the query from the shared keys and the current page, then updates the adapter and
     * RefreshLoad from the result. Callers must set pageIndex before calling it.
     */
    private void startDatas() {
        Map<String,String> map = new HashMap<>();
        map.put("keys", XMBGlobalData.keys);
        // The page is sent as text; for example, pageIndex 3 is sent as "3".
        map.put("current", "" + pageIndex);
        httpGet(map, "https://api.service.example/admin/artist/search/", new HttpCallback<List<Artist>>() {
            @Override
            public void onSuccess(List<Artist> response) {
                try {
                    // Load-more appends rows, so page 2 lands after the rows of page 1. A first
                    // load or refresh replaces every row.
                    if (refreshLoad.isLoadMore()) {
                        adapter.addMore(response);
                    } else {
                        adapter.refresh(response);
                    }
                    adapter.notifyDataSetChanged();
                    // The first argument is true only when this page returned 10 or more items: 10
                    // rows give true and 7 give false. The second argument tells whether the
                    // adapter has no rows.
                    refreshLoad.complete(response.size()>=10?true:false, adapter.isEmpty());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                try {
                    // A failed load-more keeps the rows already shown and reports msg as an error.
                    // Any other failure clears the adapter and hides the frame before the reset
                    // view is shown with msg.
                    if (refreshLoad.isLoadMore()) {
                        pageIndex--;
                        refreshLoad.showError(msg);
                    } else {
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        ptr.setVisibility(View.GONE);
                        refreshLoad.showReset(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
