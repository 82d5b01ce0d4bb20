/*
 * Shows a paged list of the member's withdrawal records for one chosen month, with
 * pull-to-refresh, load-more and an empty-state view. initView gives the adapter its backing list
 * and hands ptr, the list view and a listener to RefreshLoad. RefreshLoad calls onLoading,
 * onRefresh or onLoadmore, and each one sets pageIndex and then calls startGetData. The month
 * picker in bdata changes year and month and asks RefreshLoad for a refresh. startGetData's
 * callback either appends the page or replaces the list, depending on refreshLoad.isLoadMore(),
 * and toggles ll_base when nothing is shown.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.CashBillAdapter;
import com.mellelin.stardream.response.CashBillBean;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashBillActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    /**
     * 1-based page number sent as "current". It is reset to 1 on first load and on refresh, and
     * raised by one on load-more.
     */
    private int pageIndex = 1;
    /**
     * Backing list given to CashBillAdapter in initView. Items then change only through the
     * adapter's addMore, refresh and removeAll.
     */
    private List<CashBillBean> list;
    CashBillAdapter adapter;
    RefreshLoad refreshLoad;
    @Bind(R.id.tv_month)
    TextView tv_month;

    /**
     * year is a full year. month is CommonUtils.month() plus one, and the same value is both shown
     * in tv_month and sent in the request.
     */
    private int year, month;

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_month:
                bdata();
                break;
        }
    }

    @Override
    public void initView(View contentView) {
        try {
            setBack(this, "提现记录");
            list = new ArrayList<>();
            adapter = new CashBillAdapter(this, list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(this, ptr, contentView, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // loaded=true only makes the list layout visible. Otherwise the list is hidden
                    // and the first page is fetched again.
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
                    // A busy RefreshLoad leaves pageIndex and the list untouched, so a second pull
                    // does not start another request.
                    if (busy) {
                        return;
                    }
                    pageIndex = 1;
                    startGetData();
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (busy) {
                        return;
                    }
                    // The page is advanced before the request, and a failed load-more steps it
                    // back.
                    pageIndex++;
                    startGetData();
                }

            }, listView);
            // The screen opens on the current month, for example month 0 from CommonUtils becomes
            // 1 and shows "1月".
            month = CommonUtils.month() + 1;
            year = CommonUtils.year();
            tv_month.setText(month + "月");
            tv_month.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after initView, so coming back to this screen asks
        // RefreshLoad to load again.
        refreshLoad.showLoading();
    }

    /**
     * Opens a year-and-month picker; setType enables only the first two columns. A confirmed
     * choice replaces year and month, updates the label and triggers a refresh that starts again
     * from page 1.
     */
    private void bdata() {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                year = CommonUtils.year(date.getTime());
                month = CommonUtils.month(date.getTime()) + 1;
                tv_month.setText(month + "月");
                refreshLoad.showRefresh();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.red))//取消按钮文字颜色
                .build();
        Calendar nowCalendar = Calendar.getInstance();//获取当前系统时间
        // The picker always opens on today's date, not on the month currently shown.
        nowCalendar.setTime(CommonUtils.startOfDay());
        pvTime.setTitleText("选择年月");
        pvTime.setDate(nowCalendar);
        pvTime.show();
    }

    /**
     * Sends the member, the selected year and month, and pageIndex as "current", so all three must
     * be set before this runs.
     */
    private void startGetData() {
        Map<String, String> data = new HashMap<>();
        data.put("memberType", App.getMemberType());
        data.put("memberId", App.getMemberId());
        data.put("year", year + "");
        data.put("month", month + "");
        data.put("current", pageIndex + "");

        httpGet(data, "https://api.service.example/admin/withdrawinfo/month/page", new HttpCallback<List<CashBillBean>>("records") {
            @Override
            public void onSuccess(List<CashBillBean> model) {
                try {
                    // A null or empty result changes no items. Otherwise a load-more appends the
                    // page and any other load replaces the whole list.
                    if (model != null && model.size() > 0) {
                        if (refreshLoad.isLoadMore()) {
                            adapter.addMore(model);
                        } else {
                            adapter.refresh(model);
                        }
                    }


                    adapter.notifyDataSetChanged();
                    // A page of 10 or more items lets more pages load; for example a page of 7
                    // marks the last page.
                    refreshLoad.complete(model != null && model.size() >= 10, adapter.isEmpty());
                    // ll_base is shown only when the adapter holds no items after this response.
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

    @Override
    public int getContentViewId() {
        return R.layout.activity_bill_cash;
    }
}
