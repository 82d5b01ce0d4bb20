/*
 * Shows the signed-in member's fans as a paged pull-to-refresh list, where a row can open a
 * profile or toggle following. initView builds the adapter and a RefreshLoad whose callbacks set
 * pageIndex and call startGetData, and onResume calls showLoading on it each time the screen
 * returns. startGetData fetches the page for pageIndex and either replaces or appends rows,
 * depending on whether RefreshLoad is in load-more mode, then reports whether more pages may
 * follow. attention posts a follow or unfollow and, on success, flips the flag of the row at the
 * given position.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.mechanism.MechanismMainActivity;
import com.mellelin.stardream.my.adapter.FansAdapter;
import com.mellelin.stardream.response.Fans;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 我的粉丝
 */
public class FansActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    /**
     * Backing list handed to the adapter at creation; attention reads rows from it by position.
     */
    private List<Fans> list;
    FansAdapter adapter;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;



    @Override
    public void initView(View view) {
        setBack("我的粉丝");
        try {
            list=new ArrayList<>();
            adapter = new FansAdapter(mContext, list);
            listView.setAdapter(adapter);
            // The three callbacks below and the failure path of startGetData are the only places
            // that change pageIndex.
            refreshLoad = new RefreshLoad(mContext, ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // When loading reports loaded, the list is shown; otherwise the list is hidden
                    // and page 1 is requested, so a first load starts from the beginning.
                    if (loaded) {
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        pageIndex=1;
                        ptr.setVisibility(View.GONE);
                        startGetData();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    // A refresh goes back to page 1, but it is ignored while a request is busy.
                    if (!busy) {
                        pageIndex=1;
                        startGetData();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        // Load-more asks for the next page. If the request fails, pageIndex is
                        // stepped back.
                        pageIndex++;
                        startGetData();
                    }
                }
            }, listView);
            // Reports an initial state with no further pages, using the empty flag of the adapter,
            // which has no rows yet.
            refreshLoad.complete(false, adapter.isEmpty());
            adapter.setOnClickListenerHome(new FansAdapter.OnClickListenerHome() {
                @Override
                public void setOnClickListener(Fans bean, int pos) {

                    Intent intent=new Intent();
                    intent.putExtra("id",bean.memberId);
                    // Type "1" rows are members: the member's own id opens MyHomeActivity and any
                    // other id opens MyHomeActivitys. Every other type opens
                    // MechanismMainActivity, and its id is also sent as enterpriseId.
                    if (bean.type.equals("1")){
                        if (App.getMemberId().equals(bean.memberId)){
                            intent.setClass(mContext, MyHomeActivity.class);

                        }else {
                            intent.setClass(mContext, MyHomeActivitys.class);

                        }
                    }else {
                        intent.putExtra("enterpriseId", ""+bean.memberId);
                        intent.setClass(mContext, MechanismMainActivity.class);

                    }
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerAdd(new FansAdapter.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(Fans bean, int pos) {
                    // Rows already followed send operateType 2 and the others send 1, so the same
                    // button toggles following.
                    if (bean.isAttention){
                        attention(bean.memberId,2,pos,bean.type);
                    }else {
                        attention(bean.memberId,1,pos,bean.type);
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
        refreshLoad.showLoading();
    }
    /**
     * type is the operate type, 1 or 2 as chosen by the add button, and otype is the row's own
     * type; pos picks the row to flip once the server accepts.
     */
    private void attention(String id, int type, final int pos,String  otype) {
        Map<String, String> params= new HashMap<>();
        try {
            params.put("fromid",App.getMemberId());
            params.put("attentid",id);
            params.put("fromtype",App.getMemberType());
            params.put("type",otype);
            params.put("operateType",""+type);
            httpPosts(params,"https://api.app.example/admin//attention/",new HttpCallback(){
                @Override
                public void onSuccess(Object result) {
                    // The flag flips only on success, so a failed request leaves the row
                    // unchanged.
                    list.get(pos).isAttention = !(list.get(pos).isAttention);
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    int fragmentIndex;
    /**
     * Page number sent as "current", starting at 1; page 1 means a fresh list.
     */
    private int pageIndex = 1;
    RefreshLoad refreshLoad;
    private void startGetData() {
        Map<String, String> params= new HashMap<>();
        try {
            params.put("type", "1");
            params.put("current", String.valueOf(pageIndex));
            params.put("memberId", App.getMemberId());
            params.put("memberType", App.getMemberType());
            httpGet(params,"https://api.app.example/admin/xprofile/attentionby/page",new HttpCallback<List<Fans>>(){
                @Override
                public void onSuccess(List<Fans> posts) {
                    // isLoadMore decides whether this page is appended or replaces the whole list.
                    if(refreshLoad.isLoadMore())
                    {
                        adapter.addMore(posts);
                    }
                    else {
                        adapter.refresh(posts);
                    }
                    adapter.notifyDataSetChanged();
                    // A page of 10 or more rows signals that another page may exist: 10 rows keeps
                    // load-more on, while 7 rows ends it.
                    refreshLoad.complete(posts.size()>=10, adapter.isEmpty());
                    // ll_base is the empty-state view, shown only when the adapter has no rows.
                    if (adapter.getCount()==0){
                        ll_base.setVisibility(View.VISIBLE);
                    }else {
                        ll_base.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    if(refreshLoad.isLoadMore())
                    {
                        pageIndex--;
                        refreshLoad.showError(msg);
                    }
                    else {
                        // A failed first page or refresh clears the rows and hides the frame,
                        // leaving the reset view with the callback's msg to retry from.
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
    public void onClick(View view) {
        // Only plays the press animation; no view id is handled here.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (view.getId()) {
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_fans;
    }
}
