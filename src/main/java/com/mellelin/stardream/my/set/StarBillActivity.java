/*
 * Shows a paged list of purchase records for one chosen year and month, loaded over HTTP with
 * pull-to-refresh and load-more. initView builds the adapter and a RefreshLoad whose callbacks set
 * pageIndex and then call startGetData. startGetData sends the page, year and month; its callback
 * either appends the rows or replaces them, then reports to RefreshLoad how the load ended.
 * Tapping the month label opens a year-month picker that replaces year and month, disables the
 * label and asks for a refresh; each finished request enables the label again.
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
import com.mellelin.stardream.my.adapter.StarBillAdapter;
import com.mellelin.stardream.response.BuyWaterBean;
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

public class StarBillActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.fr_ptr)//刷新控件
            PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    @Bind(R.id.tv_month)
    TextView tv_month;

    /**
     * Drives the refresh, load-more, loading and error states around ptr and listView. It is
     * created in initView and used from onResume onward.
     */
    RefreshLoad refreshLoad;
    StarBillAdapter adapter;
    /**
     * 1-based page number sent as "current". It is reset to 1 for a fresh load, raised by one for
     * load-more, and lowered again when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * year and month are sent with every request; month is 1-based, e.g. 3 for March.
     */
    int year;
    int month;
    private List<BuyWaterBean> list;

    @Override
    public void initView(View view) {
        try {
            year = StarBillActivity.getYear();
            month = StarBillActivity.getMonth();
            list = new ArrayList<>();
            setBack(this, "购买记录");
            adapter = new StarBillAdapter(this, list);
            listView.setAdapter(adapter);

            // onRefresh and onLoadmore ignore the gesture while busy is true, so no second request
            // is started from them then.
            refreshLoad = new RefreshLoad(this, ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    if (loaded) {
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        // The loading callback that is not yet done hides the list and fetches page 1 afresh.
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
                        // Moves to the next page before requesting it. If that request fails,
                        // onFailure steps back one page, so a retry asks for the same page again.
                        pageIndex = pageIndex + 1;
                        startGetData();
                    }
                }
            }, listView);
            // Reports a first finished state. adapter.isEmpty() is true here because list was just
            // created empty.
            refreshLoad.complete(false, adapter.isEmpty());


            // Sets year and month again from CommonUtils, adding 1 to the month as getMonth does
            // for Calendar, then shows it as e.g. "3月".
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
        // Puts refreshLoad into its loading state on every resume, including the first one after
        // initView.
        refreshLoad.showLoading();
    }

    /**
     * 获得当前年
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获得当前月
     */
    public static int getMonth() {
        // For example, in March Calendar.MONTH is 2, so this returns 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;//注意下！因为月份数字是从0开始的
    }


    private void startGetData() {
        try {
            Map<String, String> map = new HashMap<>();
            // Values are read when the request is built, so the callbacks in initView and the
            // picker set pageIndex, year and month before calling this.
            map.put("current", pageIndex + "");
            map.put("membertype", App.getMemberType());
            map.put("memberId", App.getMemberId());
            map.put("year", year + "");
            map.put("month", month + "");
            // Both onSuccess and onFailure close this dialog and re-enable tv_month.
            showLoadingDialogs();
            httpGet(map, "https://api.backend.example/admin//xprofile/stardiamond/water", new HttpCallback<List<BuyWaterBean>>("records") {
                @Override
                public void onSuccess(List<BuyWaterBean> list) {
                    try {
                        tv_month.setEnabled(true);
                        closeLoadingDialog();
                        // When this response answers a load-more, its rows are appended; otherwise
                        // they replace all current rows.
                        if (refreshLoad.isLoadMore()) {
                            adapter.addMore(list);
                        } else {
                            adapter.refresh(list);
                        }
                        adapter.notifyDataSetChanged();
                        // The first flag is true only when the page held 10 or more records: 7
                        // records pass false, 10 pass true. The second flag tells whether the
                        // adapter is empty after the merge.
                        refreshLoad.complete(list.size() < 10 ? false : true, adapter.isEmpty());
                        // The empty-state layout ll_base appears only when no rows remain after a
                        // successful load.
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
                    closeLoadingDialog();
                    // A failed load-more keeps the rows already shown and undoes the page step;
                    // for example, a failed request for page 3 leaves pageIndex at 2. A failed
                    // refresh clears the rows and hides the list before showing the reset state.
                    if (refreshLoad.isLoadMore()) {
                        pageIndex = pageIndex - 1;
                        refreshLoad.showError(msg);
                    } else {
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


    /**
     * Opens the year-month picker, preset to the start of today. Its selection replaces year and
     * month.
     */
    private void bdata() {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                year = CommonUtils.year(date.getTime());
                // Uses the same +1 as initView, so a date in March gives month 3.
                month = CommonUtils.month(date.getTime()) + 1;
                tv_month.setText(month + "月");
                // The label stays disabled until onSuccess or onFailure enables it, so a second
                // pick can't be made in the meantime.
                tv_month.setEnabled(false);
                refreshLoad.showRefresh();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.red))
                .build();
        //默认设置当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CommonUtils.startOfDay());
        pvTime.setTitleText("选择年月");
        pvTime.setDate(calendar);
        pvTime.show();
    }


    @Override
    public void onClick(View v) {
        // Every click plays the alpha_action animation on the tapped view before acting on it.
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
    public int getContentViewId() {
        return R.layout.activity_star_bill;
    }
}
