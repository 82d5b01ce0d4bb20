/*
 * Lists the member's orders, loaded page by page from the server, and handles the row actions.
 * create stores an index, which initViewData hands to the adapter along with the list. The
 * adapter's pay, evaluate and cancel callbacks open the payment screen, open the evaluation screen
 * or show a confirm dialog. RefreshLoad calls startGetData on first loading, refresh and
 * load-more, and pageIndex tracks the page to request. Resuming, a successful cancel and an
 * OrderStatusEvent from EventBus each ask RefreshLoad to load again; the fragment stays registered
 * with EventBus from initViewData until onDestroy.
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

public class MyOrderFragment extends AfinalFragment {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    private List<OrderBean> list;
    MyOrderAdapter adapter;

    RefreshLoad refreshLoad;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;


    /**
     * Set by create and passed to the adapter in initViewData.
     */
    int fragmentIndex;
    private int pageIndex = 1;

    @Override
    protected void initViewData(View view) {
        // Registered before the views are set up; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        try {

            list = new ArrayList<>();
            adapter = new MyOrderAdapter(getActivity(), list, fragmentIndex);
            listView.setAdapter(adapter);

            refreshLoad = new RefreshLoad(getActivity(), ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    if (!loaded) {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startGetData();
                        return;
                    }
                    ptr.setVisibility(View.VISIBLE);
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
                        pageIndex++;
                        startGetData();
                    }
                }
            }, listView);

            // Starts with no further pages and the adapter's empty state; startGetData later
            // reports whether a full page came back.
            refreshLoad.complete(false, adapter.isEmpty());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped order is stored in the shared XMBGlobalData.orderBean, and its id
                    // is also sent as the orderId extra.
                    XMBGlobalData.orderBean = (OrderBean) parent.getAdapter().getItem(position);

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
                    // The payment screen receives the order id and the amount as extras.
                    intent.putExtra("amount", bean.amount);
                    intent.setClass(getContext(), PaymentActivity.class);
                    startActivity(intent);
                }
            });

            adapter.setOnClickListenerEvaluates(new MyOrderAdapter.OnClickListenerEvaluates() {
                @Override
                public void setOnClickListener(OrderBean orderBean) {
                    XMBGlobalData.orderBean = orderBean;
                    Intent intent = new Intent();
                    // Globals set before the evaluation screen opens: type "8", artist cleared,
                    // and the order id as replyId.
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
                    // Cancelling asks for confirmation first; only a confirm reaches putChange.
                    TipDialog tipDialog = new TipDialog(getContext());
                    tipDialog.setTitle("温馨提示");
                    tipDialog.setContentMsg("亲，您确定要取消订单吗！");
                    tipDialog.setTipClickListener(new TipClickListener() {
                        @Override
                        public void onClick(boolean isCancel) {
                            // An isCancel value of false means the user confirmed, so the order is
                            // cancelled.
                            if (!isCancel) {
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

    //订单状态修改
    private void putChange(OrderBean orderBean) {

        Map<String, String> httpParemt = new HashMap<>();

        // Sends state "4" for the order, identified by its id, in a PUT. On success the list goes
        // back to page 1 and asks RefreshLoad to load again.
        httpParemt.put("state", "4");
        httpParemt.put("xmbOrderId", orderBean.xmbOrderId);
        Http.put(getContext(), httpParemt, "https://api.backend.example/admin/xmborder", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                pageIndex = 1;
                refreshLoad.showLoading();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 1 and asks RefreshLoad to show loading again.
        pageIndex = 1;
        refreshLoad.showLoading();
    }

    public static class RefreshMoneyLogEvent {

    }

    //监听EventBus
    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent ref) {
    }

    @Subscribe
    public void onMerchantActivityEvent(OrderStatusEvent ref) {
        Log.e("db", "MerchantActivity onEventMainThread");
        refreshLoad.showRefresh();
    }

    //销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the Butter Knife views only when the base class's root_view is set.
        if (root_view != null) {

            ButterKnife.unbind(MyOrderFragment.this);
        }
        EventBus.getDefault().unregister(this);
    }


    private void startGetData() {
        Map<String, String> httpParemt = new HashMap<>();
        httpParemt.put("memberId", App.getMemberId());
        httpParemt.put("memberType", App.getMemberType());
        // orderType comes from the shared GlobalData.type, not from fragmentIndex. state is fixed
        // to "1", and current is the page counted from 1.
        httpParemt.put("orderType", GlobalData.type + "");
        httpParemt.put("state", "1");
        httpParemt.put("current", "" + pageIndex);
        httpGet(httpParemt, "https://api.backend.example/admin//xprofile/order", new HttpCallback<List<OrderBean>>("records") {
            @Override
            public void onSuccess(List<OrderBean> orderBeans) {
                try {
                    // A load-more appends the page; any other load replaces the rows.
                    if (refreshLoad.isLoadMore()) {
                        adapter.addMore(orderBeans);
                    } else {
                        adapter.refresh(orderBeans);
                    }
                    adapter.notifyDataSetChanged();
                    // A page of 10 or more tells RefreshLoad that more may follow, e.g. 10 rows
                    // give true and 7 give false.
                    refreshLoad.complete(orderBeans.size() >= 10, adapter.isEmpty());
                    // ll_base is shown only when the adapter holds no orders and is hidden
                    // otherwise.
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
                if (refreshLoad.isLoadMore()) {
                    // Undoes onLoadmore's increment, e.g. a failed page 3 sets pageIndex back to
                    // 2, so the next load-more asks for page 3 again.
                    pageIndex--;
                    refreshLoad.showError(msg);
                } else {
                    // A failed first page or refresh clears the rows, hides the list frame and
                    // shows the reset state with the callback's msg.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });
    }

    /**
     * Factory that records the index before the fragment is attached, so the adapter receives it
     * when initViewData runs.
     */
    public static MyOrderFragment create(int filterType) {
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.fragmentIndex = filterType;
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_order;
    }


}
