/*
 * Shows a paged list of the member's orders filtered by state "2", fetched over HTTP into a
 * MyOrderAdapter whose row buttons lead to payment, evaluation or a cancel confirmation.
 * RefreshLoad drives the fetches: its listener resets or advances pageIndex and calls
 * startGetData, whose callback appends or replaces rows and reports back through complete,
 * showError or showReset. pageIndex is shared by these callbacks, onResume and the cancel request.
 * EventBus registration in initViewData is undone in onDestroy, which also unbinds the views.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mellelin.stardream.App;
import com.mellelin.stardream.PaymentActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.OrderStatusEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.MyOrderDetailActivity;
import com.mellelin.stardream.my.adapter.MyOrderAdapter;
import com.mellelin.stardream.my.set.EvaluateActivity;
import com.mellelin.stardream.response.OrderBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderFragment1 extends AfinalFragment {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;

    @Bind(R.id.fr_listview)
    ListView listView;
    MyOrderAdapter adapter;
    private List<OrderBean> list;
    RefreshLoad refreshLoad;
    /**
     * Page number sent as "current". It is set to 1 on first load, refresh, resume and after a
     * successful cancel, and moves up or down by one around load-more.
     */
    private int pageIndex = 1;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    @Override
    protected void initViewData(View rootView) {
        // Registered before the try block, so the OrderStatusEvent subscription exists even if
        // later setup throws.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // An exception is printed and the rest of setup is skipped, so listeners after the failing
        // call are not attached.
        try{
            list = new ArrayList<>();
            // fragmentIndex comes from create(); a fragment made with the plain constructor passes
            // 0.
            adapter = new MyOrderAdapter(getActivity(),list,fragmentIndex);

            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(this.getActivity(),ptr, rootView, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    if (loaded) {
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        pageIndex = 1;
                        // The list stays hidden while the first page loads and reappears only when
                        // RefreshLoad calls back with loaded true.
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
                        // The page number is raised before the request; a failed load-more lowers
                        // it again, so the next load-more asks for the same page.
                        pageIndex += 1;
                        startGetData();
                    }
                }

            }, listView);

            // Called once before any data arrives, with an adapter built on an empty list.
            refreshLoad.complete(false, adapter.isEmpty());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped order is kept in the static XMBGlobalData.orderBean, and its
                    // xmbOrderId is also sent as the "orderId" extra. The global keeps pointing at
                    // this order until something overwrites it.
                    XMBGlobalData.orderBean = (OrderBean)parent.getAdapter().getItem(position);
                    android.content.Intent intent = new android.content.Intent();
                    intent.putExtra("orderId", XMBGlobalData.orderBean.xmbOrderId);
                    intent.setClass(getContext(), MyOrderDetailActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerAd(new MyOrderAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(OrderBean orderBean) {
                    android.content.Intent intent = new android.content.Intent();
                    intent.putExtra("orderId", orderBean.xmbOrderId);
                    intent.putExtra("amount", orderBean.amount);
                    intent.setClass(getContext(), PaymentActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerEvaluates(new MyOrderAdapter.OnClickListenerEvaluates() {
                @Override
                public void setOnClickListener(OrderBean orderBean) {
                    // EvaluateActivity gets no extras; the order, type "8", a cleared artist and
                    // the order id as replyId all travel through XMBGlobalData, so they must be
                    // set before startActivity.
                    XMBGlobalData.orderBean = orderBean;
                    Intent intent = new Intent();
                    XMBGlobalData.type ="8";
                    XMBGlobalData.artist = null;
                    XMBGlobalData.replyId = orderBean.xmbOrderId;
                    intent.setClass(getContext(), EvaluateActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerCancel(new MyOrderAdapter.OnClickListenerCancel() {
                @Override
                public void setOnClickListener(final OrderBean orderBean) {
                    // putChange runs only when the dialog's listener reports isCancel false.
                    TipDialog ad = new TipDialog(getContext());
                    ad.setTitle("温馨提示");
                    ad.setContentMsg("亲，您确定要取消订单吗！");
                    ad.setTipClickListener(new TipClickListener() {
                        @Override
                        public void onClick(boolean isCancel) {
                            if (!isCancel)
                                putChange(orderBean);
                        }
                    });
                    ad.show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void putChange(OrderBean orderBean){


        // Sends state "4" with the order's xmbOrderId as a PUT. Only onSuccess is overridden, so
        // paging returns to page 1 and showLoading is called only after the server accepts the
        // change.
        Map<String, String> params = new HashMap<>();
        params.put("state", "4");
        params.put("xmbOrderId", orderBean.xmbOrderId);

        Http.put(getContext(), params,"https://api.shop.example/admin/xmborder", new HttpCallback() {
            @Override
            public void onSuccess(Object message) {
                pageIndex = 1;
                refreshLoad.showLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume resets paging to page 1 before showLoading, so any fetch that follows asks
        // for the first page.
        pageIndex = 1;
        refreshLoad.showLoading();
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {
    }


    @Subscribe
    public void onMerchantActivityEvent(OrderStatusEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");

        // An OrderStatusEvent posted on the default EventBus asks RefreshLoad for its refresh
        // state. Page 1 is refetched through onRefresh when that callback fires and busy is false.
        refreshLoad.showRefresh();
    }

    public static class RefreshMoneyLogEvent {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls ptr, listView and ll_base through the ViewBinder. It is skipped when
        // root_view was never set.
        if (root_view != null)
            ButterKnife.unbind(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    private void startGetData() {

        // Query for one page: member id and type from App, order type from GlobalData.type, fixed
        // state "2" and pageIndex as "current". For example, page 3 sends current "3".
        Map<String, String> params = new HashMap<>();
        params.put("memberId", App.getMemberId());
        params.put("memberType", App.getMemberType());
        params.put("orderType", ""+ GlobalData.type);
        params.put("state", "2");
        params.put("current", pageIndex + "");

        httpGet(params, "https://api.shop.example/admin//xprofile/order", new HttpCallback<List<OrderBean>>("records") {
            @Override
            public void onSuccess(List<OrderBean> message) {
                try {
                    // A load-more appends the page after the rows already shown, while a first
                    // load or refresh replaces the whole list.
                    if (refreshLoad.isLoadMore())
                        adapter.addMore(message);
                    else
                        adapter.refresh(message);
                    adapter.notifyDataSetChanged();

                    // The first argument is true only for a full page of at least 10 records: 10
                    // gives true, 7 gives false. ll_base is then shown exactly when the adapter
                    // holds no rows.
                    refreshLoad.complete(message.size() >= 10, adapter.isEmpty());
                    if (adapter.getCount()==0){
                        ll_base.setVisibility(View.VISIBLE);
                    }else{
                        ll_base.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more keeps the rows already shown and reports the error. A failed
                // first load or refresh clears the adapter, hides the list and shows the reset
                // state with the callback's msg.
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


    int fragmentIndex;

    /**
     * Sets fragmentIndex, which initViewData later hands to MyOrderAdapter. The value lives only
     * in this field.
     */
    public static MyOrderFragment1 create(int index) {
        MyOrderFragment1 fragment = new MyOrderFragment1();
        fragment.fragmentIndex = index;
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_order;
    }
}
