/*
 * Shows the member's call records as a paged list with pull-to-refresh and load-more, and routes
 * taps on a record to an order form, an order's details or an artist's profile. RefreshLoad drives
 * paging through its listener: a reset or refresh sets pageIndex to 1 before calling startGetData,
 * while a load-more advances it first. startGetData sends the page with the member's id and type,
 * then replaces or appends the adapter's rows depending on refreshLoad.isLoadMore(), and tells
 * refreshLoad whether another page may follow. The tap handlers hand the chosen record to the next
 * screen through static fields on XMBGlobalData as well as intent extras.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.MyPhoneAdapter;
import com.mellelin.stardream.response.TelRecord;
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

public class MyPhoneActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    /** 当前页码 */
    private int pageIndex = 1;
    /**
     * Holds the rows shown in listView; its emptiness feeds RefreshLoad and decides whether
     * ll_base is shown.
     */
    MyPhoneAdapter adapter ;
    /** 刷新控制器对象 */
    RefreshLoad refreshLoad;
    /**
     * Starts empty and is handed to the adapter once; later pages reach the adapter through
     * refresh and addMore, not through this field.
     */
    private List<TelRecord> list;
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_phone;
    }
    @Override
    public void onClick(View v) {
        // 通用点击效果
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void initView(View view) {
        setBack("通话记录");
        list = new ArrayList<TelRecord>();
        adapter = new MyPhoneAdapter(this,list);
        listView.setAdapter(adapter);
        refreshLoad = new RefreshLoad(this, ptr, view, new RefreshLoadListener() {

            @Override
            public void onLoading(boolean loaded) {
                // When loaded is true the list frame is only revealed; when it is false the frame
                // is hidden and the list restarts from page 1.
                if (loaded){
                    ptr.setVisibility(View.VISIBLE);
                }else {
                    pageIndex = 1;
                    ptr.setVisibility(View.GONE);
                    startGetData();
                }
            }

            @Override
            public void onRefresh(boolean busy) {
                // While busy is true a pull does nothing; otherwise the list restarts from page 1.
                if (!busy) {
                    pageIndex = 1;
                    startGetData();
                }
            }

            @Override
            public void onLoadmore(boolean busy) {
                if (!busy) {
                    // The page number is advanced before the fetch, and a failed load-more steps
                    // it back.
                    pageIndex +=1;
                    startGetData();
                }
            }
        }, listView);
        // Reports the state before any fetch: no further page, and empty because the list was just
        // created.
        refreshLoad.complete(false, adapter.isEmpty());
        // A plain row tap opens the order form with no extras, so that screen keeps its default
        // dealtype "1" and null ids.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext,MyPhoneSubmitOrderActivity.class);
                startActivity(intent);
            }
        });

        adapter.setOnClickListenerAd(new MyPhoneAdapter.OnClickListenerAd() {
            @Override
            public void setOnClickListener(TelRecord telRecord) {
                // These static fields carry the record and its artist forward; the order form
                // reads XMBGlobalData.artist for its header.
                XMBGlobalData.artist=telRecord.getArtist();
                XMBGlobalData.telRecord=telRecord;
                try {
                // State 3 opens the linked order's details, and only when getOrderId() is
                // non-null; every other state opens the order form with the record's ids.
                if (telRecord.getState()==3){
                    XMBGlobalData.replyId=telRecord.getTelRecordId()+"";
                    XMBGlobalData.type="8";

                    if (telRecord.getOrderId()!=null){
                        Intent intent = new Intent();
                        intent.putExtra("orderId", telRecord.getOrderId());
                        intent.setClass(MyPhoneActivity.this, MyOrderDetailActivity.class);
                        startActivity(intent);
                    }

                }else{
                    Intent intent = new Intent();
                    // Each id is made a String with +"" because the order form reads them with
                    // Bundle.getString, which yields null for a value stored as another type.
                    intent.putExtra("dealtype", "2");
                    intent.putExtra("dealid", telRecord.getTelRecordId()+"");
                    intent.putExtra("supplytype", telRecord.getReceivertype()+"");
                    intent.putExtra("supplyid", telRecord.getReceiverid()+"");
                    intent.putExtra("requireid", telRecord.getTelid()+"");
                    intent.putExtra("requiretype", telRecord.getTeltype()+"");
                    intent.setClass(mContext,MyPhoneSubmitOrderActivity.class);
                    startActivity(intent);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnClickListenerHome(new MyPhoneAdapter.OnClickListenerHome() {
            @Override
            public void setOnClickListener(TelRecord telRecord) {
                try {
                Intent intent = new Intent();
                    // Records without an artist are ignored and the Intent built above is dropped.
                    if (telRecord.getArtist()==null){
                        return;
                    }
                intent.putExtra("id", telRecord.getArtist().getArtistid());
                    // Your own artist id opens MyHomeActivity and anyone else's opens
                    // MyHomeActivitys; both receive the id under "id".
                    if (App.getMemberId().equals(telRecord.getArtist().getArtistid())) {
                        intent.setClass(mContext, MyHomeActivity.class);
                    } else {
                        intent.setClass(mContext, MyHomeActivitys.class);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initView, so RefreshLoad shows its
        // loading state each time the screen comes back to the front.
        refreshLoad.showLoading();
    }


    private void startGetData() {
        Map<String,Object> map = new HashMap<>();
        // The page goes as a string under "current"; for example, two load-mores after a refresh
        // send "3".
        map.put("current",pageIndex+"");
        map.put("memberId",App.getMemberId());
        map.put("memberType",App.getMemberType());
        httpGet(map, "https://api.app.example/admin/xprofile/telrecord", new HttpCallback<List<TelRecord>>("records") {
            @Override
            public void onSuccess(List<TelRecord> list) {
                // A refresh replaces all rows, so pages gathered by earlier load-mores are
                // dropped.
                if (refreshLoad.isLoadMore()) {
                    adapter.addMore(list);
                } else {
                    adapter.refresh(list);
                 }
                adapter.notifyDataSetChanged();

                // A page of 10 or more rows is taken to mean another may follow: 10 rows passes
                // true, 7 rows passes false.
                refreshLoad.complete(list.size() >= 10,
                        adapter.isEmpty());

                // ll_base is shown only when no rows remain after this page is applied.
                if (adapter.getCount() == 0) {
                    ll_base.setVisibility(View.VISIBLE);
                } else {
                    ll_base.setVisibility(View.GONE);
                }
            }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // A failed load-more keeps the rows already shown and only reports an error;
                    // any other failure empties the list, hides the frame and offers a reset.
                    if (refreshLoad.isLoadMore()) {
                        pageIndex -= 1;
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

}
