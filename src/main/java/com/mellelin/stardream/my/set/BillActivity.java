/*
 * Lists wallet transaction records for one selected year and month, 30 per page, in a
 * pull-to-refresh list. initView builds the adapter and a RefreshLoad helper, seeds year and month
 * from the current date, and makes tv_month clickable. The helper's loading, refresh and load-more
 * callbacks set pageIndex and call startGetData, which sends the page, year and month. Tapping
 * tv_month opens a year-month picker. A selection updates year, month and the label, disables
 * tv_month and asks refreshLoad to refresh. tv_month is enabled again only when a response,
 * success or failure, arrives.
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
import com.mellelin.stardream.adapter.BillAdapter;
import com.mellelin.stardream.response.WalletWater;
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

/**
 * 流水明细
 */

public class BillActivity extends AfinalActivity  implements View.OnClickListener {

    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    /**
     * Built in initView and used by onResume, the picker callback and both HTTP callbacks.
     */
    RefreshLoad refreshLoad;
    /**
     * The 1-based page sent as "current". For example, after two load-mores it is 3, and a failed
     * load-more steps it back by one.
     */
    private int pageIndex = 1;
    /**
     * Both assignment sites add 1 to CommonUtils' month. The stored value is therefore what the
     * label shows and what is sent, for example 3 for "3月".
     */
    private int month,year;
    BillAdapter adapter;
    private List<WalletWater> list;

    @Override
    public void onClick(View v) {
        // The fade runs before the switch, so every tapped view gets it.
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
    public void initView(View root) {
        setBack(BillActivity.this, "流水明细");
        try {
            list = new ArrayList<>();
            adapter = new BillAdapter(BillActivity.this, list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(this, ptr, root, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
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
            // Set inside the try after refreshLoad, so an earlier exception leaves the month unset
            // and tv_month without a click listener.
            month = CommonUtils.month()+1;
            year = CommonUtils.year();
            tv_month.setText(month+"月");
            tv_month.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first.
        refreshLoad.showLoading();
    }

    private void startGetData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("membertype", App.getMemberType());
        params.put("memberId", App.getMemberId());
        // current and size together select the page: page 2 with size 30 asks for records 31 to
        // 60.
        params.put("current", pageIndex + "");
        params.put("year", year + "");
        params.put("month", month + "");
        params.put("size", "30");
        String url = "https://api.app-host.example/admin/xprofile/wallet/water";
        httpGet(params, url, new HttpCallback<List<WalletWater>>("records") {

            @Override
            public void onSuccess(List<WalletWater> result) {
                try {
                    // Undoes the disable done in the picker callback, so another month can be
                    // chosen once data arrives.
                    tv_month.setEnabled(true);
                    // In load-more mode the page is appended; otherwise it replaces all rows.
                    if (refreshLoad.isLoadMore()) {
                        adapter.addMore(result);
                    } else {
                        adapter.refresh(result);
                    }
                    adapter.notifyDataSetChanged();
                    // The first argument is the one the bank card screen passes as false to keep
                    // load-more off. Here it is true when the page has at least 10 records: a full
                    // page of 30 gives true, and 9 gives false.
                    refreshLoad.complete(result.size() >= 10, adapter.isEmpty());
                    // ll_base serves as the empty-state view, shown only when the adapter holds no
                    // rows.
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
                tv_month.setEnabled(true);
                if (refreshLoad.isLoadMore()) {
                    // Cancels the increment made in onLoadmore, so the next load-more asks for the
                    // same page again.
                    pageIndex--;
                    refreshLoad.showError(msg);
                } else {
                    // A failed first-page load clears old rows, so records from an earlier month
                    // are not left showing.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });

    }

    /**
     * Builds and shows the year-month picker; the callback below receives the chosen date.
     */
    private void bdata() {

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Year and month are both derived from the chosen date's milliseconds, with month
                // shifted by 1 as in initView.
                year = CommonUtils.year(date.getTime());
                month = CommonUtils.month(date.getTime())+1;
                tv_month.setText(month + "月");
                // Stays disabled until startGetData's success or failure callback re-enables it.
                tv_month.setEnabled(false);
                refreshLoad.showRefresh();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.red))
                .build();
        Calendar selectedDate = Calendar.getInstance();
        // The picker always opens at the start of today, not at the month last chosen.
        selectedDate.setTime(CommonUtils.startOfDay());
        pvTime.setTitleText("选择年月");
        pvTime.setDate(selectedDate);
        pvTime.show();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_bill;
    }


}
