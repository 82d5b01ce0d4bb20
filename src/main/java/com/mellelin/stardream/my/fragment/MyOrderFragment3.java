/*
 * Shows the member's orders as a paged list with pull-to-refresh and load-more, all handled by
 * RefreshLoad through the shared pageIndex. Each reload starts at page 1 and each load-more adds
 * the next page. Tapping a row opens the order detail. The adapter's buttons open payment or
 * evaluation, or ask to cancel the order. A confirmed cancel PUTs a new state and reloads the
 * list. The fragment registers with EventBus when its views are set up, and an OrderStatusEvent
 * makes it refresh.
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

public class MyOrderFragment3 extends AfinalFragment {
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    /**
     * Page number sent as "current". It is reset to 1 on every reload, incremented before a
     * load-more, and stepped back after a failed load-more, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    MyOrderAdapter adapter;
    private List<OrderBean> list;
    RefreshLoad refreshLoad;
    /**
     * Set only by create and handed to the adapter in initViewData, so it must be set before the
     * views are initialised.
     */
    int fragmentIndex;


    @Override
    protected void initViewData(View contentView) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        try {
            list = new ArrayList<>();
            // The adapter starts on this empty list; rows arrive later through refresh or addMore.
            adapter = new MyOrderAdapter(getActivity(), list, fragmentIndex);

            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(getActivity(), ptr, contentView, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // true shows the list container; false hides it and fetches page 1 from
                    // scratch.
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
                    // A refresh that arrives while a request is still busy is dropped, so requests
                    // do not pile up.
                    if (busy)
                        return;
                    pageIndex = 1;
                    startGetData();
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (busy)
                        return;
                    // Advances the page before fetching; the failure callback undoes this step.
                    pageIndex++;
                    startGetData();
                }

            }, listView);
            // Puts RefreshLoad in a finished state before any request, with the more-pages flag
            // false and the empty flag taken from the still-empty adapter.
            refreshLoad.complete(false, adapter.isEmpty());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tapped order is stored in shared XMBGlobalData for the detail screen,
                    // and its id is also passed as the orderId extra.
                    XMBGlobalData.orderBean = (OrderBean) adapterView.getAdapter().getItem(i);
                    Intent intent = new Intent();
                    intent.putExtra("orderId", XMBGlobalData.orderBean.xmbOrderId);
                    intent.setClass(getContext(), MyOrderDetailActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerAd(new MyOrderAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(OrderBean bean) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", bean.xmbOrderId);
                    intent.putExtra("amount", bean.amount);
                    intent.setClass(getContext(), PaymentActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerEvaluates(new MyOrderAdapter.OnClickListenerEvaluates() {
                @Override
                public void setOnClickListener(OrderBean orderBean) {
                    // EvaluateActivity takes its inputs from XMBGlobalData, so the order, type
                    // "8", a null artist and replyId all have to be set before startActivity.
                    XMBGlobalData.orderBean = orderBean;
                    Intent intent = new Intent();
                    XMBGlobalData.type = "8";
                    XMBGlobalData.artist = null;
                    XMBGlobalData.replyId = orderBean.xmbOrderId;
                    intent.setClass(getContext(), EvaluateActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerCancel(new MyOrderAdapter.OnClickListenerCancel() {
                @Override
                public void setOnClickListener(OrderBean orderBean) {
                    TipDialog tipDialog = new TipDialog(getContext());
                    tipDialog.setTitle("温馨提示");
                    tipDialog.setContentMsg("亲，您确定要取消订单吗！");
                    tipDialog.setTipClickListener(new TipClickListener() {
                        @Override
                        public void onClick(boolean isCancel) {
                            // isCancel false means the user confirmed the dialog; dismissing it
                            // leaves the order as it is.
                            if (!isCancel){
                                putChange(orderBean);
                            }
                        }
                    });
                    tipDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * PUTs state "4" for this order id. On success it resets to page 1 and calls
     * refreshLoad.showLoading to load the list again.
     */
    private void putChange(OrderBean orderBean){//修改状态
        Map<String, String> params = new HashMap<>();
        params.put("state", "4");
        params.put("xmbOrderId", orderBean.xmbOrderId);
        Http.put(getContext(), params,  "https://api.backend.example/admin/xmborder" , new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                pageIndex = 1;
                refreshLoad.showLoading();
            }
        });
    }
    @Override
    public void onResume() {
        // Each return to the foreground reloads from page 1, so changes made on the screens opened
        // from this list are picked up.
        super.onResume();
            pageIndex = 1;
            refreshLoad.showLoading();
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {
    }

    @Subscribe
    public void onMerchantActivityEvent(OrderStatusEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
       refreshLoad.showRefresh();
    }

    public static class RefreshMoneyLogEvent {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound only when root_view is non-null; the EventBus unregister always runs
        // and matches the register call in initViewData.
        if (root_view != null)
            ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Requests one page of the member's orders for the GlobalData.type order type with state "0".
     * The page number goes in "current", and the callback is built with the key "records".
     */
    private void startGetData() {
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("memberId", App.getMemberId());
        httpParams.put("memberType", App.getMemberType());
        httpParams.put("orderType", GlobalData.type + "");
        httpParams.put("state", "0");
        httpParams.put("current", pageIndex + "");
        httpGet(httpParams, "https://api.backend.example/admin//xprofile/order",
                new HttpCallback<List<OrderBean>>("records") {
                    @Override
                    public void onSuccess(List<OrderBean> users) {
                        try {
                            // A load-more appends the page; any other load replaces all rows.
                            if (refreshLoad.isLoadMore())
                                adapter.addMore(users);
                            else
                                adapter.refresh(users);
                            adapter.notifyDataSetChanged();
                            // Ten or more rows count as a full page, so the first flag is true for
                            // 10 rows and false for 7.
                            refreshLoad.complete(users.size() >= 10, adapter.isEmpty());
                            // The ll_base view is shown only when the adapter has no rows after
                            // this update.
                            if (adapter.getCount() == 0){
                                ll_base.setVisibility(View.VISIBLE);
                            }else{
                                ll_base.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        // A failed load-more steps pageIndex back and keeps the current rows. A
                        // failed first load clears the rows, hides the list and shows the reset
                        // state with msg.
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
    }

    /**
     * fragmentIndex is stored on the instance before it is returned, so the adapter built later in
     * initViewData receives it.
     */
    public static MyOrderFragment3 create(int fragmentIndex) {
        MyOrderFragment3 fragment = new MyOrderFragment3();
        fragment.fragmentIndex = fragmentIndex;
        return fragment;
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_order;
    }

}
