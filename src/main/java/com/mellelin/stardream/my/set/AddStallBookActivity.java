/*
 * Form for adding a schedule entry: a title, a date and time picked from a wheel picker, content
 * and an address, posted to the schedule endpoint. initView sets the back action and the click
 * listeners. Tapping the date label hides the keyboard and opens a picker, whose callback fills
 * bdays and the year, month and day fields. submit refuses to post until bdays is non-empty, so a
 * date must be picked first.
 */
package com.mellelin.stardream.my.set;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddStallBookActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.edit_title)
    EditText edit_title;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.tv_bdate)
    TextView tv_bdate;

    @Bind(R.id.edit_address)
    EditText edit_address;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    /**
     * The alpha animation plays before the date picker or submit runs.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.tv_bdate:
                hideSoftKeyboard(this);
                bdata();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    public void initView(View view) {
        // The back action only finishes the activity.
        setBack((vv) -> {
            finish();
        }, "添加行程");
        tv_submit.setOnClickListener(this);
        tv_bdate.setOnClickListener(this);
    }

    /**
     * Checks title, time, content and address in that order. Lengths are not trimmed, so a field
     * holding only spaces passes.
     */
    private void submit() {
        try {
            if (edit_title.getText().toString().length() == 0) {
                ToastUtil.showToast(mContext, "请输入活动标题");
                return;
            }
            if (bdays.length() == 0) {
                ToastUtil.showToast(mContext, "请输选择时间");
                return;
            }
            if (edit_content.getText().toString().length() == 0) {
                ToastUtil.showToast(mContext, "请输入活动内容");
                return;
            }
            if (edit_address.getText().toString().length() == 0) {
                ToastUtil.showToast(mContext, "请输入举办地点");
                return;
            }
            Map<String, String> p = new HashMap<>();
            p.put("title", edit_title.getText().toString());
            p.put("memberId", App.getMemberId());
            p.put("memberType", App.getMemberType());
            p.put("content", edit_content.getText().toString());
            // The formatted time is sent along with separate year, month and day fields, all from
            // the last picker selection.
            p.put("scheduleTime", bdays + "");
            p.put("year", year + "");
            p.put("month", month + "");
            p.put("day", day + "");
            p.put("address", edit_address.getText().toString());
            httpPost(p, "https://api.appserver.example/admin/schedule/", new HttpCallback() {

                // Only success is handled here; on failure the screen stays open.
                @Override
                public void onSuccess(Object t) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when no view has focus; otherwise it hides the keyboard using the focused
     * view's window token.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Stays empty until the picker returns a date, and year, month and day stay 0 until then.
     */
    String bdays = "";
    private int year, month, day;

    private void bdata() {
        // A new picker is built on each tap. The six true flags turn on the year, month, day,
        // hour, minute and second wheels.
        TimePickerView pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                year = CommonUtils.year(date.getTime());
                month = CommonUtils.month(date.getTime()) + 1;
                day = CommonUtils.day(date.getTime());
                bdays = CommonUtils.dateFormat(date.getTime());
                tv_bdate.setText(bdays);
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setSubmitColor(getResources().getColor(R.color.blue)).setCancelColor(getResources().getColor(R.color.red)).build();
        // The picker always opens at the start of the current day, not at the previous choice.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CommonUtils.startOfDay());
        pvCustomLunar.setTitleText("开始时间");
        pvCustomLunar.setDate(calendar);
        pvCustomLunar.show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_stall_book;
    }
}
