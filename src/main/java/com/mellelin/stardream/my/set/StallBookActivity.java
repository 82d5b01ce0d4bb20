/*
 * Shows a month grid of one member's schedule and, when that member is the signed-in one, a list
 * of the entries below it. initView reads memberId from the intent extras, sets year and month to
 * the current month and draws an uncoloured grid. onResume then calls initData, which fetches the
 * month's entries, stores them in scheduleBeans and redraws the grid through setDateStall, where
 * each day cell asks getStatus whether it has an entry earlier than, on or later than today.
 * Tapping the month label opens a year-month picker that replaces year and month and repeats the
 * fetch and redraw.
 */
package com.mellelin.stardream.my.set;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.ScheduleBean;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.CommonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排期
 */
public class StallBookActivity extends AfinalActivity implements View.OnClickListener {
    /**
     * ll_body holds the entry rows, ll_date_body the six week rows of the grid, ll_right the
     * right-hand header action and tv_month the month label that opens the picker; all four are
     * filled by the ViewBinder.
     */
    @Bind(R.id.ll_body)
    LinearLayout ll_body;
    @Bind(R.id.ll_date_body)
    LinearLayout ll_date_body;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.tv_month)
    TextView tv_month;
    /**
     * The month being shown, 1-based; written by initView and the picker, read by initData for the
     * request and by setDateStall for the layout.
     */
    private int month;
    private int year;
    private int day;
    /**
     * col, rel and not hold the red, orange and black_50 colours loaded in initView; onSuccess
     * uses them as scheme colours for today's, later and earlier entries.
     */
    private int col;
    private int rel;
    private int not;

    /**
     * Every click plays the alpha_action animation on the clicked view first; only tv_month has a
     * case, which opens the month picker.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.tv_month:
                bdata();
                break;

        }

    }

    /**
     * Last schedule list from the server; null until the first successful load or after a null
     * reply, and getStatus returns 0 for every day while it is null.
     */
    List<ScheduleBean> scheduleBeans;

    /**
     * Sets up the header, decides from memberId whether the add action appears, loads colours and
     * today's date, and draws the grid once before any data exists.
     */
    @Override
    public void initView(View view) {
        try {
            setBack(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                                        finish();
                                    }
                                }, "档期");
            // memberId stays null when the intent carries no extras.
            Bundle b = getIntent().getExtras();
            if (b != null) {
                memberId = b.getString("memberId");
            }
            // Only when the viewed member is the signed-in member does the header offer the action
            // that starts AddStallBookActivity; for anyone else the right area is hidden but keeps
            // its space, since INVISIBLE is used rather than GONE.
            if (memberId.equals(App.getMemberId())) {
                setRight(new View.OnClickListener() {
                             @Override
                             public void onClick(View view) {
                                                 Intent intent = new Intent();
                                                 intent.setClass(mContext, AddStallBookActivity.class);
                                                 startActivity(intent);
                             }
                         }, "添加行程");
            } else {
                ll_right.setVisibility(View.INVISIBLE);
            }
            col = getResources().getColor(R.color.red);
            rel = getResources().getColor(R.color.orange);
            not = getResources().getColor(R.color.black_50);
            // One is added to CommonUtils.month(), so month holds 1 to 12; that same form is
            // displayed, sent as the month parameter and compared with entries in getStatus.
            month = CommonUtils.month() + 1;
            year = CommonUtils.year();
            day = CommonUtils.day();
            tv_month.setText(month + "月");
            tv_month.setOnClickListener(this);
            // scheduleBeans is still null at this point, so getStatus returns 0 for every cell and
            // each day shows only its number.
            setDateStall(year, month);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The member whose schedule is shown, taken from the memberId extra; it is sent with each
     * request and compared with App.getMemberId() to decide the owner-only views.
     */
    String memberId;

    /**
     * Fetches again on every resume, so the list is re-requested after returning from
     * AddStallBookActivity or any other screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initData();

    }

    /**
     * Rebuilds the grid as six rows of seven cells. Cell k (1 to 7) of row i has position p = i*7
     * + k; it shows day p - fristDay only when fristDay < p <= maxDays, and every other cell stays
     * empty. The layout uses the fields this.year and this.month while status lookups use the
     * parameters; every call here passes the fields, so the two agree.
     */
    private void setDateStall(int year, int month) {
        try {
            // fristDay is the number of blank cells before day 1: the weekday number from
            // dayOfWeekForCh for the first of the month, minus one. If that number is 3, fristDay
            // is 2, so cells 1 and 2 of row 0 stay blank and cell 3 shows day 1. this.month - 1
            // undoes the plus one added when the field was set.
            int fristDay = CommonUtils.dayOfWeekForCh(CommonUtils.getTimeMilliYMD(this.year, this.month -
                    1, 1)) - 1;
            //获取最大天数
            int maxDay = CommonUtils.getMaxDayByYearMonth(this.year, this.month);
            // maxDays is the position of the last day: with 30 days and fristDay 2 it is 32, which
            // falls in row 4 (positions 29 to 35) at cell 4 and shows day 30, while positions 33
            // to 35 stay blank.
            int maxDays = maxDay + fristDay;

            // Clears the previous weeks first, because each call inflates six new rows and
            // repeated redraws would otherwise stack grids.
            ll_date_body.removeAllViews();
            // Six rows give 42 positions, so a month fits as long as fristDay plus its day count
            // stays within 42; rows past the last day are still added, empty.
            for (int i = 0; i < 6; i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_date_stall, null);
                TextView tv_date01 = v.findViewById(R.id.tv_date01);
                TextView tv_date02 = v.findViewById(R.id.tv_date02);
                TextView tv_date03 = v.findViewById(R.id.tv_date03);
                TextView tv_date04 = v.findViewById(R.id.tv_date04);
                TextView tv_date05 = v.findViewById(R.id.tv_date05);
                TextView tv_date06 = v.findViewById(R.id.tv_date06);
                TextView tv_date07 = v.findViewById(R.id.tv_date07);
                // one row per week, seven cells per row
                if (((i * 7) + 1) > fristDay && maxDays >= ((i * 7) + 1)) {
                    // Status 1 (entry before today) draws round_o, 2 (today) round_red and 3
                    // (after today) round_y, each with white text; getStatus is evaluated again in
                    // every test, scanning the list each time. The same pattern repeats for the
                    // other six cells with offset k.
                    if (getStatus(year, month, (i * 7) + 1 - fristDay) > 0 && getStatus(year, month, (i * 7) + 1 - fristDay) == 1) {
                        tv_date01.setBackgroundResource(R.drawable.round_o);
                        tv_date01.setTextColor(getResources().getColor(R.color.white));
                        tv_date01.setText(((i * 7) + 1 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 1 - fristDay) > 0 && getStatus(year, month, (i * 7) + 1 - fristDay) == 2) {
                        tv_date01.setBackgroundResource(R.drawable.round_red);
                        tv_date01.setTextColor(getResources().getColor(R.color.white));
                        tv_date01.setText(((i * 7) + 1 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 1 - fristDay) > 0 && getStatus(year, month, (i * 7) + 1 - fristDay) == 3) {
                        tv_date01.setBackgroundResource(R.drawable.round_y);
                        tv_date01.setTextColor(getResources().getColor(R.color.white));
                        tv_date01.setText(((i * 7) + 1 - fristDay) + "");
                    } else {
                        // Status 0 means no entry on this day, so the cell keeps its layout
                        // background and colour and only gets the number.
                        tv_date01.setText(((i * 7) + 1 - fristDay) + "");
                    }
                }
                if (((i * 7) + 2) > fristDay && maxDays >= ((i * 7) + 2)) {
                    if (getStatus(year, month, (i * 7) + 2 - fristDay) > 0 && getStatus(year, month, (i * 7) + 2 - fristDay) == 1) {
                        tv_date02.setBackgroundResource(R.drawable.round_o);
                        tv_date02.setTextColor(getResources().getColor(R.color.white));
                        tv_date02.setText(((i * 7) + 2 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 2 - fristDay) > 0 && getStatus(year, month, (i * 7) + 2 - fristDay) == 2) {
                        tv_date02.setBackgroundResource(R.drawable.round_red);
                        tv_date02.setTextColor(getResources().getColor(R.color.white));
                        tv_date02.setText(((i * 7) + 2 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 2 - fristDay) > 0 && getStatus(year, month, (i * 7) + 2 - fristDay) == 3) {
                        tv_date02.setBackgroundResource(R.drawable.round_y);
                        tv_date02.setTextColor(getResources().getColor(R.color.white));
                        tv_date02.setText(((i * 7) + 2 - fristDay) + "");
                    } else {
                        tv_date02.setText(((i * 7) + 2 - fristDay) + "");
                    }
                }
                if (((i * 7) + 3) > fristDay && maxDays >= ((i * 7) + 3)) {
                    if (getStatus(year, month, (i * 7) + 3 - fristDay) > 0 && getStatus(year, month, (i * 7) + 3 - fristDay) == 1) {
                        tv_date03.setBackgroundResource(R.drawable.round_o);
                        tv_date03.setTextColor(getResources().getColor(R.color.white));
                        tv_date03.setText(((i * 7) + 3 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 3 - fristDay) > 0 && getStatus(year, month, (i * 7) + 3 - fristDay) == 2) {
                        tv_date03.setBackgroundResource(R.drawable.round_red);
                        tv_date03.setTextColor(getResources().getColor(R.color.white));
                        tv_date03.setText(((i * 7) + 3 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 3 - fristDay) > 0 && getStatus(year, month, (i * 7) + 3 - fristDay) == 3) {
                        tv_date03.setBackgroundResource(R.drawable.round_y);
                        tv_date03.setTextColor(getResources().getColor(R.color.white));
                        tv_date03.setText(((i * 7) + 3 - fristDay) + "");
                    } else {
                        tv_date03.setText(((i * 7) + 3 - fristDay) + "");
                    }
                }
                if (((i * 7) + 4) > fristDay && maxDays >= ((i * 7) + 4)) {
                    if (getStatus(year, month, (i * 7) + 4 - fristDay) > 0 && getStatus(year, month, (i * 7) + 4 - fristDay) == 1) {
                        tv_date04.setBackgroundResource(R.drawable.round_o);
                        tv_date04.setTextColor(getResources().getColor(R.color.white));
                        tv_date04.setText(((i * 7) + 4 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 4 - fristDay) > 0 && getStatus(year, month, (i * 7) + 4 - fristDay) == 2) {
                        tv_date04.setBackgroundResource(R.drawable.round_red);
                        tv_date04.setTextColor(getResources().getColor(R.color.white));
                        tv_date04.setText(((i * 7) + 4 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 4 - fristDay) > 0 && getStatus(year, month, (i * 7) + 4 - fristDay) == 3) {
                        tv_date04.setBackgroundResource(R.drawable.round_y);
                        tv_date04.setTextColor(getResources().getColor(R.color.white));
                        tv_date04.setText(((i * 7) + 4 - fristDay) + "");
                    } else {
                        tv_date04.setText(((i * 7) + 4 - fristDay) + "");
                    }
                }
                if (((i * 7) + 5) > fristDay && maxDays >= ((i * 7) + 5)) {
                    if (getStatus(year, month, (i * 7) + 5 - fristDay) > 0 && getStatus(year, month, (i * 7) + 5 - fristDay) == 1) {
                        tv_date05.setBackgroundResource(R.drawable.round_o);
                        tv_date05.setTextColor(getResources().getColor(R.color.white));
                        tv_date05.setText(((i * 7) + 5 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 5 - fristDay) > 0 && getStatus(year, month, (i * 7) + 5 - fristDay) == 2) {
                        tv_date05.setBackgroundResource(R.drawable.round_red);
                        tv_date05.setTextColor(getResources().getColor(R.color.white));
                        tv_date05.setText(((i * 7) + 5 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 5 - fristDay) > 0 && getStatus(year, month, (i * 7) + 5 - fristDay) == 3) {
                        tv_date05.setBackgroundResource(R.drawable.round_y);
                        tv_date05.setTextColor(getResources().getColor(R.color.white));
                        tv_date05.setText(((i * 7) + 5 - fristDay) + "");
                    } else {
                        tv_date05.setText(((i * 7) + 5 - fristDay) + "");
                    }
                }
                if (((i * 7) + 6) > fristDay && maxDays >= ((i * 7) + 6)) {
                    if (getStatus(year, month, (i * 7) + 6 - fristDay) > 0 && getStatus(year, month, (i * 7) + 6 - fristDay) == 1) {
                        tv_date06.setBackgroundResource(R.drawable.round_o);
                        tv_date06.setTextColor(getResources().getColor(R.color.white));
                        tv_date06.setText(((i * 7) + 6 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 6 - fristDay) > 0 && getStatus(year, month, (i * 7) + 6 - fristDay) == 2) {
                        tv_date06.setBackgroundResource(R.drawable.round_red);
                        tv_date06.setTextColor(getResources().getColor(R.color.white));
                        tv_date06.setText(((i * 7) + 6 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 6 - fristDay) > 0 && getStatus(year, month, (i * 7) + 6 - fristDay) == 3) {
                        tv_date06.setBackgroundResource(R.drawable.round_y);
                        tv_date06.setTextColor(getResources().getColor(R.color.white));
                        tv_date06.setText(((i * 7) + 6 - fristDay) + "");
                    } else {
                        tv_date06.setText(((i * 7) + 6 - fristDay) + "");
                    }
                }
                if (((i * 7) + 7) > fristDay && maxDays >= ((i * 7) + 7)) {
                    if (getStatus(year, month, (i * 7) + 7 - fristDay) > 0 && getStatus(year, month, (i * 7) + 7 - fristDay) == 1) {
                        tv_date07.setBackgroundResource(R.drawable.round_o);
                        tv_date07.setTextColor(getResources().getColor(R.color.white));
                        tv_date07.setText(((i * 7) + 7 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 7 - fristDay) > 0 && getStatus(year, month, (i * 7) + 7 - fristDay) == 2) {
                        tv_date07.setBackgroundResource(R.drawable.round_red);
                        tv_date07.setTextColor(getResources().getColor(R.color.white));
                        tv_date07.setText(((i * 7) + 7 - fristDay) + "");
                    } else if (getStatus(year, month, (i * 7) + 7 - fristDay) > 0 && getStatus(year, month, (i * 7) + 7 - fristDay) == 3) {
                        tv_date07.setBackgroundResource(R.drawable.round_y);
                        tv_date07.setTextColor(getResources().getColor(R.color.white));
                        tv_date07.setText(((i * 7) + 7 - fristDay) + "");
                    } else {
                        tv_date07.setText(((i * 7) + 7 - fristDay) + "");
                    }

                }

                // The row is added even when none of its cells falls in range.
                ll_date_body.addView(v);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens a year-and-month picker; a selection replaces year and month, refreshes the label,
     * requests that month and redraws the grid.
     */
    private void bdata() {
        try {

            // The setType flags enable only the year and month columns, so the chosen Date
            // supplies just the picked year and month.
            TimePickerView pvTime = new TimePickerBuilder(StallBookActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    try {
                        // month is stored 1-based again by adding one to CommonUtils.month(...),
                        // the same form initView uses.
                        year = CommonUtils.year(date.getTime());
                        month = CommonUtils.month(date.getTime()) + 1;
                        tv_month.setText(month + "月");
                        // setDateStall right after draws the new month against whatever
                        // scheduleBeans holds at that moment; onSuccess redraws once the new list
                        // is stored.
                        initData();
                        setDateStall(year, month);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            })
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.red))
                    .build();
            // The picker starts on today's date at start of day, not on the month currently shown.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(CommonUtils.startOfDay());

            pvTime.setTitleText("选择年月");
            pvTime.setDate(selectedDate);
            pvTime.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0 when no entry matches the given date, otherwise 1, 2 or 3 by comparing the entry's
     * date with today's date. The first matching entry decides.
     */
    private int getStatus(int year, int month, int day) {
        // Each entry's year, month and day are parsed as integers; a non-numeric value throws
        // NumberFormatException out of this method.
        int result = 0;

        if (scheduleBeans != null) {
            if (scheduleBeans.size() > 0) {

                for (int i = 0; i < scheduleBeans.size(); i++) {
                    int y = Integer.parseInt(scheduleBeans.get(i).year);
                    int m = Integer.parseInt(scheduleBeans.get(i).month);
                    int d = Integer.parseInt(scheduleBeans.get(i).day);
                    if (y == year && m == month && d == day) {
                        long ym1 = 0;
                        long ym2 = 0;
                        // Today and the matching entry are each turned into one number by joining
                        // year, month and day digits, with a leading zero for a month below 10;
                        // for month 3 and day 7 the digits read year, 03, 7.
                        int curMonth = CommonUtils.month() + 1;
                        if (curMonth < 10) {
                            ym1 = Long.parseLong(CommonUtils.year() + "0" + curMonth + CommonUtils.day());
                        } else {
                            ym1 = Long.parseLong(CommonUtils.year() + "" + curMonth + CommonUtils.day());
                        }
                        if (m < 10) {
                            ym2 = Long.parseLong(y + "0" + m + d);
                        } else {
                            ym2 = Long.parseLong(y + "" + m + d);
                        }
                        // A larger ym1 means today's number is above the entry's and gives 1;
                        // equal numbers give 2; otherwise 3.
                        if (ym1 > ym2) {
                            result = 1;
                        } else if (ym1 == ym2) {
                            result = 2;
                        } else {
                            result = 3;
                        }

                        // Stops at the first match, so later entries on the same day do not change
                        // the status.
                        break;
                    }
                }
            }

        }
        return result;
    }

    /**
     * Requests the schedule for the current year, month and memberId; the callback replaces
     * scheduleBeans, redraws the grid and, for the owner, rebuilds the entry list.
     */
    private void initData() {
        Map<String, String> params = new HashMap();

        params.put("year", year + "");
        params.put("month", month + "");
        // memberType comes from App alongside the ids; all values are sent as strings.
        params.put("memberType", App.getMemberType());
        params.put("memberId", memberId);
        httpGet(params, "https://api.schedule-service.example/admin/xprofile/schedule", new HttpCallback<List<ScheduleBean>>() {
            @Override
            public void onSuccess(final List<ScheduleBean> scheduleBeans) {
                try {
                    // A null or empty reply clears the previous list, grid colours and entry rows.
                    StallBookActivity.this.scheduleBeans = scheduleBeans;
                    // The grid is redrawn before ll_body is touched, so a NumberFormatException
                    // from getStatus jumps to the catch and leaves the entry rows from the
                    // previous load in place.
                    setDateStall(year, month);
                    ll_body.removeAllViews();
                    if (null != scheduleBeans && scheduleBeans.size() > 0) {

                        int y = CommonUtils.year();
                        int m = CommonUtils.month();
                        int d = CommonUtils.day();
                        long ymd = 0;
                        if (m < 10) {
                            ymd = Long.parseLong(y + "0" + (CommonUtils.month() + 1) + d);
                        } else {
                            ymd = Long.parseLong(y + "" + d);
                        }
                        // Entry rows are built only for the signed-in member's own schedule; other
                        // members see just the coloured grid.
                        if (memberId.equals(App.getMemberId())) {
                            for (int i = 0; i < scheduleBeans.size(); i++) {
                                long ths_ymd = 0;
                                new com.haibin.calendarview.Calendar();
                                // ths_ymd joins the entry's year, month and day strings as they
                                // arrive and is compared with ymd to pick scheme text and colour:
                                // later gives 已 with rel, equal 今 with col, earlier 历 with not.
                                ths_ymd = Long.parseLong(scheduleBeans.get(i).year + scheduleBeans.get(i).month + scheduleBeans.get(i).day);
                                com.haibin.calendarview.Calendar schemeCalendar = new com.haibin.calendarview.Calendar();
                                schemeCalendar.setYear(Integer.parseInt(scheduleBeans.get(i).year));
                                schemeCalendar.setMonth(Integer.parseInt(scheduleBeans.get(i).month));
                                schemeCalendar.setDay(Integer.parseInt(scheduleBeans.get(i).day));
                                if (ths_ymd > ymd) {
                                    schemeCalendar.setScheme("已");
                                    schemeCalendar.setSchemeColor(rel);
                                } else if (ths_ymd == ymd) {
                                    schemeCalendar.setScheme("今");
                                    schemeCalendar.setSchemeColor(col);
                                } else {
                                    schemeCalendar.setScheme("历");
                                    schemeCalendar.setSchemeColor(not);
                                }

                                // One row per entry in list order, showing title, month and day as
                                // M月D日, start time, content and address, each with its fixed
                                // prefix.
                                View v = LayoutInflater.from(mContext).inflate(R.layout.item_stall_book, null);
                                TextView tv_title = v.findViewById(R.id.tv_title);
                                TextView tv_min_date = v.findViewById(R.id.tv_min_date);
                                tv_title.setText(scheduleBeans.get(i).title);
                                TextView tv_date = v.findViewById(R.id.tv_date);
                                TextView tv_content = v.findViewById(R.id.tv_content);
                                TextView tv_address = v.findViewById(R.id.tv_address);
                                tv_content.setText("活动内容：" + scheduleBeans.get(i).content);
                                tv_min_date.setText(scheduleBeans.get(i).month + "月" + scheduleBeans.get(i).day + "日");
                                tv_date.setText("开始时间" + scheduleBeans.get(i).scheduleTime);
                                tv_address.setText("举办地点：" + scheduleBeans.get(i).address);
                                ll_body.addView(v);
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric date field stops the loop at that entry; rows already added
                    // stay.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // A failed request only runs the base handling, so scheduleBeans, the grid and the
                // entry rows keep their previous contents.
                super.onFailure();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_stall_book;
    }
}
