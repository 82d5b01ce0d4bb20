/*
 * First registration step for a person. A tap on the send button first asks the server whether the
 * number may register, and requests the SMS code only when the reply's MSG is neither IS_EXIST nor
 * NO_PHONE. A successful SMS request starts a 60-second countdown on the button, kept in
 * mTotalTime and driven by a Runnable that reposts itself each second on handler; taps are ignored
 * while it runs. The next button only checks that both fields are non-empty and passes the trimmed
 * number and code on as extras. The code is not verified on this screen.
 */
package com.mellelin.stardream.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人注册第一步: checks the phone number with the server, sends the SMS code, and hands the
 * number and the code to PersonalRegisterFinishActivity, which sets the password.
 */
public class PersonalRegisterAccActivity extends AfinalActivity implements View.OnClickListener {

    EditText edit_phone;
    EditText edit_code;
    TextView tv_send_code;
    /**
     * Seconds left on the countdown; 0 means none is running, and only then does the send button
     * act.
     */
    int mTotalTime = 0;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: sms sets 60; the first tick one second later shows 59, and the 60th tick
            // reaches 0, restores the button and posts nothing more.
            mTotalTime--;
            if (mTotalTime == 0) {
                tv_send_code.setText("重新获取");
                tv_send_code.setTextColor(getResources().getColor(R.color.white));
                tv_send_code.setBackgroundResource(R.drawable.code_blue_border);
            } else {
                tv_send_code.setText("     " + mTotalTime + "     ");
                // Each tick schedules the next one second later; the chain ends only at 0 or when
                // the callbacks are removed.
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_register_acc;
    }

    @Override
    public void initView(View view) {
        edit_phone = findViewById(R.id.edit_phone);
        edit_code = findViewById(R.id.edit_code);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_send_code.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.ll_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.tv_send_code:
                // Taps during a running countdown are ignored.
                if (mTotalTime == 0) {
                    check();
                }
                break;
            case R.id.tv_next:
                // Both fields are checked after trimming, so a field of only spaces counts as
                // empty.
                if (edit_phone.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast(mContext, "手机号码不能为空！");
                    return;
                }
                if (edit_code.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast(mContext, "请输入验证码!!!");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("phone", edit_phone.getText().toString().trim());
                intent.putExtra("code", edit_code.getText().toString().trim());
                intent.setClass(mContext, PersonalRegisterFinishActivity.class);
                startActivity(intent);
                // This step is finished so that going back from the next screen does not return
                // here.
                finish();
                break;
            case R.id.ll_close:
                finish();
                break;
        }
    }

    /**
     * 手机号是否可注册, then the SMS code
     */
    private void check() {
        final String phone = edit_phone.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtil.showToast(mContext, "手机号码不能为空！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Set to 5 before each of the two registration requests, replacing whatever kind the
        // previous screen left in the shared GlobalData.
        GlobalData.requestKind = 5;
        httpGet(map, "https://api.service.example/admin/mobile/reg/check/" + phone, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                // optString yields an empty string when MSG is absent, so any reply other than the
                // two known values goes on to send the SMS.
                if (json.optString("MSG").equals("IS_EXIST")) {
                    ToastUtil.showToast(mContext, "该手机号码已被注册!");
                } else if (json.optString("MSG").equals("NO_PHONE")) {
                    ToastUtil.showToast(mContext, "请输入正确的电话号码!");
                } else {
                    sms(phone);
                }
            }
        });
    }

    private void sms(String phone) {
        Map<String, String> map = new HashMap<>();
        GlobalData.requestKind = 5;
        httpGet(map, "https://api.service.example/admin/mobile/reg/sms/" + phone, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // Any pending tick is removed before restarting, so two chains never count down at
                // once.
                handler.removeCallbacks(runnable);
                mTotalTime = 60;
                tv_send_code.setText("     " + mTotalTime + "     ");
                tv_send_code.setTextColor(getResources().getColor(R.color.font_6));
                tv_send_code.setBackgroundResource(R.drawable.code_gray_border);
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so the runnable never updates the views of a destroyed screen.
        handler.removeCallbacks(runnable);
    }
}
