/*
 * Shows a paged list of ads that match the global search keys, with pull to refresh, load more and
 * three sort buttons. RefreshLoad drives the paging through onLoading, onRefresh and onLoadmore.
 * Each of these sets pageIndex and calls startDatas. startDatas fetches one page, appends it or
 * replaces the list, then reports back through complete or the error calls. The sort buttons only
 * change the sort string and go back to page 1. Tapping an item stores it in
 * XMBGlobalData.myAdBean and opens AdDetailActivity with its annunciateId.
 */
package com.mellelin.stardream.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AdDetailActivity;
import com.mellelin.stardream.adapter.SearchAdapter;
import com.mellelin.stardream.response.MyAdBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAdFragment extends AfinalFragment {
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    SearchAdapter adapter;
    @Bind(R.id.tv_sort01)
    TextView tv_sort01;
    @Bind(R.id.tv_sort02)
    TextView tv_sort02;
    @Bind(R.id.tv_sort03)
    TextView tv_sort03;
    int fragmentIndex;
    RefreshLoad refreshLoad;
    /**
     * Page number sent as current. It is 1-based, reset to 1 on every fresh load and raised by one
     * for each load more.
     */
    private int pageIndex = 1;
    private List<MyAdBean> list;
    @Override
    protected void initViewData(final View rootView) {
        try{
            list=new ArrayList<>();
            // The adapter is given the same list object created just above.
            adapter=new SearchAdapter(getActivity(),list);
            listView.setAdapter(adapter);
            RefreshLoadListener refreshLoadListener = new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // When loaded is false, the list goes back to page 1 with the refresh layout
                    // hidden and the first page is fetched. When it is true, the layout is only
                    // shown again.
                    if (loaded) {
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startDatas();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    // When busy is true nothing is fetched, so no second request starts.
                    if (!busy) {
                        pageIndex = 1;
                        startDatas();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        // Moves to the next page before fetching; onFailure undoes this step if
                        // the request fails.
                        pageIndex++;
                        startDatas();
                    }
                }
            };
            refreshLoad = new RefreshLoad(getActivity(), ptr, rootView, refreshLoadListener, listView);
            // Reports no further pages and the adapter's empty flag before any request has run.
            refreshLoad.complete(false,adapter.isEmpty());
            int fragmentIndex = this.fragmentIndex;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked bean is stored in the shared global before the detail screen
                    // opens; only annunciateId travels in the intent.
                    XMBGlobalData.myAdBean = (MyAdBean)parent.getAdapter().getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("annunciateId",XMBGlobalData.myAdBean.annunciateId);
                    intent.setClass(getContext(), AdDetailActivity.class);
                    startActivity(intent);
                }
            });

            /**
             * 延迟绑定监听
             */
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each sort button paints itself orange with white text and resets the other
                    // two to white with font_3 text.
                    tv_sort01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_sort01.setBackgroundResource(R.color.orange);
                            tv_sort02.setBackgroundResource(R.color.white);
                            tv_sort03.setBackgroundResource(R.color.white);

                            tv_sort01.setTextColor(getResources().getColor(R.color.white));
                            tv_sort03.setTextColor(getResources().getColor(R.color.font_3));
                            tv_sort02.setTextColor(getResources().getColor(R.color.font_3));


                            // Each button's tag flips between "0" and "1" and picks the direction.
                            // Tag "0" gives ascending and sets "1", so two taps on tv_sort01 send
                            // "&ascs=mix" and then "&descs=mix". Each button keeps its own tag, so
                            // switching buttons leaves the others' direction as it was.
                            if(tv_sort01.getTag().equals("0")){
                                tv_sort01.setTag("1");
                                sort = "&ascs=mix";
                            }else{
                                tv_sort01.setTag("0");
                                sort = "&descs=mix";
                            }
                            // Only one sort clause is ever active, because sort is overwritten.
                            // The page goes back to 1 and RefreshLoad is asked to show its
                            // refresh.
                            pageIndex = 1;
                            refreshLoad.showRefresh();
                        }
                    });

                    tv_sort02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_sort02.setBackgroundResource(R.color.orange);
                            tv_sort01.setBackgroundResource(R.color.white);
                            tv_sort03.setBackgroundResource(R.color.white);

                            tv_sort02.setTextColor(getResources().getColor(R.color.white));
                            tv_sort01.setTextColor(getResources().getColor(R.color.font_3));
                            tv_sort03.setTextColor(getResources().getColor(R.color.font_3));

                            if(tv_sort02.getTag().equals("0")){
                                tv_sort02.setTag("1");
                                sort = "&ascs=price";
                            }else{
                                tv_sort02.setTag("0");
                                sort = "&descs=price";
                            }
                            pageIndex = 1;
                            refreshLoad.showRefresh();
                        }
                    });

                    tv_sort03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_sort03.setBackgroundResource(R.color.orange);
                            tv_sort02.setBackgroundResource(R.color.white);
                            tv_sort01.setBackgroundResource(R.color.white);

                            tv_sort03.setTextColor(getResources().getColor(R.color.white));
                            tv_sort01.setTextColor(getResources().getColor(R.color.font_3));
                            tv_sort02.setTextColor(getResources().getColor(R.color.font_3));

                            if(tv_sort03.getTag().equals("0")){
                                tv_sort03.setTag("1");
                                sort = "&ascs=distance";
                            }else{
                                tv_sort03.setTag("0");
                                sort = "&descs=distance";
                            }
                            pageIndex = 1;
                            refreshLoad.showRefresh();
                        }
                    });

                }
            },500);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Empty until a sort button is pressed, so the first requests carry no sort clause.
     */
    String sort = "";
    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment restarts at page 1. refreshLoad must already have been
        // created by initViewData.
        pageIndex = 1;
        refreshLoad.showLoading();
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_ad;
    }

    private void startDatas() {
        HashMap<String, String> params = new HashMap<>();
        // The params map stays empty and every query value goes in the URL. memberType is fixed at
        // 2, and sort, when set, comes last, e.g.
        // "...&current=2&memberId=...&memberType=2&ascs=price".
        httpGet(params, "https://api.app.example/admin//annunciate/search?keys="+XMBGlobalData.keys+"&current=" + pageIndex+"&memberId="+ App.getMemberId()+"&memberType=2"+sort , new HttpCallback<List<MyAdBean>>() {
            @Override
            public void onSuccess(List<MyAdBean> o) {
                try {
                    // Load-more pages are appended; any other load replaces the adapter's
                    // contents.
                    if (refreshLoad.isLoadMore()) {
                        adapter.addMore(o);
                    } else {
                        adapter.refresh(o);
                    }
                    adapter.notifyDataSetChanged();
                    // The first argument is true only when at least 10 items came back: 10 gives
                    // true and 7 gives false. The second tells whether the adapter is now empty.
                    refreshLoad.complete(o.size() >= 10, adapter.isEmpty());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {
                super.onFailure();
                try {
                    if (refreshLoad.isLoadMore()) {
                        // Undoes the increment from onLoadmore so the failed page is requested
                        // again. For example, failing on page 3 leaves pageIndex at 2, and the
                        // next load more asks for 3.
                        pageIndex--;
                        refreshLoad.showError(msg);
                    } else {
                        // A failed first load or refresh clears the shown list and hides the
                        // refresh layout before the reset view shows msg.
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        ptr.setVisibility(View.GONE);
                        refreshLoad.showReset(msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
}
