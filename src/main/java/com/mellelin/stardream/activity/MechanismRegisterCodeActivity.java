/*
 * Second step of the registration flow. It collects the SMS code and forwards it, together with
 * the phone number from the previous step, to MechanismRegisterFinishActivity. A 60-second
 * countdown on the send-code text starts as soon as the view is set up, and again whenever a new
 * code is requested. While the countdown runs, canGetCode is false and clicks on that text do
 * nothing. The countdown is one Runnable that is reposted to a Handler each second, and onDestroy
 * removes it. The code is not checked with the server here; it is only passed on.
 */
package com.mellelin.stardream.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MechanismRegisterCodeActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;
    @Bind(R.id.edit_code)
    EditText edit_code;
    private String phone="";
    /**
     * Seconds left in the countdown. The Runnable takes one off per tick, and every start sets it
     * back to 60.
     */
    int mTotalTime =60;
    /**
     * Becomes true only when the countdown reaches zero, and is set to false whenever a countdown
     * starts.
     */
    boolean canGetCode = true;
    Handler handler;
    Runnable runnable;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mechanism_register_code;
    }

    @Override
    public void initView(View view) {
        try {
            tvNext.setOnClickListener(this);
            llClose.setOnClickListener(this);
            tv_send_code.setOnClickListener(this);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                phone = bundle.getString("phone");
            }
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick subtracts before it tests. Starting from 60, the first tick shows
                    // 59, and the 60th tick takes 1 to 0 and ends the countdown.
                    mTotalTime--;
                    if (mTotalTime == 0) {
                        canGetCode = true;
                        // At zero the Runnable does not repost itself. The label changes to the
                        // re-fetch text with a white-on-blue style, and sending is allowed again.
                        handler.removeCallbacks(runnable);
                        tv_send_code.setText("重新获取");
                        tv_send_code.setTextColor(getResources().getColor(R.color.white));
                        tv_send_code.setBackgroundResource(R.drawable.code_blue_border);
                    } else {
                        // The Runnable reposts only while the text view is non-null. Otherwise the
                        // chain stops at this tick.
                        if (tv_send_code != null) {
                            tv_send_code.setText("     "+mTotalTime+"     ");
                            tv_send_code.setTextColor(getResources().getColor(R.color.font_6));
                            tv_send_code.setBackgroundResource(R.drawable.code_gray_border);
                            handler.postDelayed(runnable, 1000);
                        }
                    }
                }
            };
            // The countdown starts at once because the previous screen requested a code just
            // before it opened this one.
            canGetCode = false;
            mTotalTime = 60;
            tv_send_code.setText("     "+mTotalTime+"     ");
            tv_send_code.setTextColor(getResources().getColor(R.color.font_6));
            tv_send_code.setBackgroundResource(R.drawable.code_gray_border);
            handler.postDelayed(runnable,1000);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        try {
            switch (v.getId()) {
                case R.id.tv_next:
                    v.startAnimation(animation);
                    // An empty code stops here with a toast and nothing is forwarded.
                    if(edit_code.getText().toString().length()==0) {
                        ToastUtil.showToast(mContext,"请输入验证码!!!");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", edit_code.getText().toString().trim());
                    intent.setClass(mContext, MechanismRegisterFinishActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.ll_close:
                    finish();
                    break;
                case R.id.tv_send_code:
                    // Clicks during a running countdown are ignored. Because of this, sms only
                    // starts a chain after the last one has ended, and at most one tick is pending
                    // at any time.
                    if(canGetCode) {
                        sms();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the Runnable does not touch views after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * Requests a new code for the phone number received from the previous screen. Success does
     * nothing visible; the countdown restarts when the request is sent.
     */
    private void sms() {
        canGetCode = false;
        mTotalTime = 60;
        tv_send_code.setText("     "+mTotalTime+"     ");
        tv_send_code.setTextColor(getResources().getColor(R.color.font_6));
        tv_send_code.setBackgroundResource(R.drawable.code_gray_border);
        handler.postDelayed(runnable, 1000);
        Map<String, String> map = new HashMap<>();
        // Uses the same request kind, 5, as the sends in the first step.
        GlobalData.requestKind = 5;
        httpGet(map, "https://api.service.example/admin/mobile/reg/sms/" + phone, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });

    }
}
