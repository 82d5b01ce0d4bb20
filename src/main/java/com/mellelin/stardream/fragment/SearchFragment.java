/*
 * Shows a paged enterprise search for XMBGlobalData.keys. RefreshLoad turns the user's
 * pull-to-refresh and load-more gestures into calls to startDatas, which fetches the page in
 * pageIndex using the order in sort. The three sort tabs switch sort, reset the page and ask for a
 * refresh. Follow and unfollow taps post to the attention endpoint, then refresh the list and
 * broadcast a UserActivityEvent. The results either replace or extend the adapter's contents,
 * depending on whether RefreshLoad is loading more.
 */
package com.mellelin.stardream.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.EnterpriseSearchAdapter;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.mechanism.MechanismMainActivity;
import com.mellelin.stardream.response.EnterpriseBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends AfinalFragment{

    EnterpriseSearchAdapter adapter;
    private List<EnterpriseBean> list;
    /**
     * The page counter is 1-based. It resets to 1 on a refresh or sort change, increments on load
     * more, and decrements again when a load-more request fails.
     */
    private int pageIndex = 1;
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    RefreshLoad refreshLoad;
    @Bind(R.id.tv_sort01)
    TextView tv_sort01;
    @Bind(R.id.tv_sort02)
    TextView tv_sort02;
    @Bind(R.id.tv_sort03)
    TextView tv_sort03;
    /**
     * A query-string suffix appended to the search URL. The tabs set it to "&ascs=" or "&descs="
     * followed by mix, price or distance.
     */
    private String sort = "&descs=price";

    /**
     * Set only through create.
     */
    int fragmentIndex;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViewData(View view) {
        try{
            list = new ArrayList<>();
            adapter = new EnterpriseSearchAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            // onLoading(false) resets to page 1, hides the list frame and fetches. onLoading(true)
            // shows the frame again. Refresh and load-more requests are skipped while RefreshLoad
            // reports busy.
            refreshLoad = new RefreshLoad(getActivity(), ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    if (loaded){
                        ptr.setVisibility(View.VISIBLE);
                    }else{
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startDatas();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    if (!busy) {
                        pageIndex = 1;
                        startDatas();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        pageIndex++;
                        startDatas();
                    }
                }
            }, listView);
            // Starts with "no more pages" and an emptiness flag taken from the still-empty
            // adapter.
            refreshLoad.complete(false, adapter.isEmpty());

            switch (fragmentIndex){
                case 0 :

                    break;
            }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Takes the row's bean from the adapter by position and opens its enterprise
                    // by enterpriseId.
                    EnterpriseBean bean = (EnterpriseBean) parent.getAdapter().getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("enterpriseId",bean.enterpriseId);
                    intent.setClass(getContext(),MechanismMainActivity.class);
                    startActivity(intent);
                }
            });

            adapter.setOnClickListenerChild(new EnterpriseSearchAdapter.OnClickListenerChild() {
                @Override
                public void setOnClickListener(EnterpriseBean bean,int position) {
                    //已关注则取消(2)，否则关注(1)
                    if(bean.isAttention){
                        attention(bean.enterpriseId,2,position);
                    }else{
                        attention(bean.enterpriseId,1,position);
                    }
                }
            });

            // The sort tab listeners are attached 300 ms after setup on the UI handler, so taps
            // before then have no effect.
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_sort01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_sort01.setBackgroundResource(R.color.orange);
                            tv_sort02.setBackgroundResource(R.color.white);
                            tv_sort03.setBackgroundResource(R.color.white);
                            tv_sort01.setTextColor(getResources().getColor(R.color.white));
                            tv_sort03.setTextColor(getResources().getColor(R.color.font_3));
                            tv_sort02.setTextColor(getResources().getColor(R.color.font_3));
                            // Each tab keeps its own direction in its String tag, which must
                            // already be set. Starting from tag "0", a tap sets "1" and
                            // "&ascs=mix"; the next tap sets "0" and "&descs=mix". Switching to
                            // another tab does not reset this tag.
                            if(tv_sort01.getTag().equals("0")){
                                tv_sort01.setTag("1");
                                sort = "&ascs=mix";
                            }else{
                                tv_sort01.setTag("0");
                                sort = "&descs=mix";
                            }
                            // pageIndex is reset before showRefresh so the reload starts from the
                            // first page with the new order.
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
                            tv_sort03.setTextColor(getResources().getColor(R.color.font_3));
                            tv_sort01.setTextColor(getResources().getColor(R.color.font_3));
                            if(tv_sort02.getTag().equals("0")) {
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
                            pageIndex = 1;
                            // Unlike the other two tabs, this one resets pageIndex before the
                            // direction toggle; the result is the same.
                            if(tv_sort03.getTag().equals("0")){
                                tv_sort03.setTag("1");
                                sort = "&ascs=distance";
                            }else{
                                tv_sort03.setTag("0");
                                sort = "&descs=distance";
                            }
                            refreshLoad.showRefresh();
                        }
                    });
                }
            },300);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关注
     * @param targetId
     */
    private void attention(String targetId,int operateType,int position){
        // operateType comes from the caller: 1 follows and 2 unfollows. type is always "2".
        final Map<String,String> params = new HashMap<>();
        try{
            params.put("fromid", App.getMemberId());
            params.put("attentid",targetId);
            params.put("fromtype",App.getMemberType());
            params.put("type","2");
            params.put("operateType",operateType+"");
            httpPosts(params,"https://api.appvendor.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    // Reloads the list so the follow state shown matches the server, and posts
                    // UserActivityEvent(0) for other EventBus subscribers.
                    refreshLoad.showRefresh();
                    EventBus.getDefault().post(new UserActivityEvent(0));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startDatas(){
        Map<String,String> params = new HashMap<>();

        // The query is built by string concatenation. For example, with pageIndex 2 and the
        // default sort, the URL ends with "&current=2&memberId=<id>&memberType=2&descs=price". The
        // params map stays empty.
        httpGet(params,"https://api.appvendor.example/admin/provideservice/search?keys="+ XMBGlobalData.keys +"&current="+pageIndex+"&memberId="+ App.getMemberId()+"&memberType=2" + sort,new HttpCallback<List<EnterpriseBean>>(){
            @Override
            public void onSuccess(List<EnterpriseBean> listdata) {
                try {
                    // Load more appends the page to the existing rows, while a refresh replaces
                    // them.
                    if (refreshLoad.isLoadMore()) {
                        adapter.addMore(listdata);
                    } else {
                        adapter.refresh(listdata);
                    }
                    adapter.notifyDataSetChanged();
                    // A page of 10 or more items means more may follow. For example, 10 items keep
                    // load-more enabled, while 7 items end it.
                    refreshLoad.complete(listdata.size() >= 10, adapter.isEmpty());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                try{
                    // A failed load more rolls pageIndex back so a retry asks for the same page. A
                    // failed refresh clears the list, hides the frame and shows the reset view
                    // with the message.
                    if (refreshLoad.isLoadMore()) {
                        pageIndex--;
                        refreshLoad.showError(msg);
                    } else {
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

    @Override
    public void onResume() {
        super.onResume();
        // Calls showLoading on every resume. It relies on initViewData having already created
        // refreshLoad.
        refreshLoad.showLoading();
    }

    /**
     * Use this factory so that fragmentIndex is set on the new instance before it is shown.
     */
    public static SearchFragment create(int index){
        SearchFragment f= new SearchFragment();
        f.fragmentIndex = index;
        return f;
    }



}
