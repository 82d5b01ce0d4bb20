/*
 * Logs a user in with a phone number and an SMS code. sendCode asks the backend to send a code; if
 * the reply's data flag isn't false, it starts a 60-second countdown that a Handler drives by
 * reposting runnable every second. login posts the number and code to the token endpoint and
 * stores the returned token in global state and the local DAO. It then signs in to the chat client
 * when chat credentials came back, and opens MainActivity. mTotalTime is shared between the
 * countdown and the click handler, which ignores code requests while it is non-zero.
 */
package com.mellelin.stardream;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mellelin.stardream.music.model.TokenBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileLoginActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.edit_mobile)
    EditText edit_mobile;
    @Bind(R.id.edit_code)
    EditText edit_code;
    @Bind(R.id.tv_code)
    TextView tv_code;//获取验证码
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Seconds left on the resend countdown; 0 means no countdown is running and a new code may be
     * requested.
     */
    int mTotalTime = 0;
    /**
     * Set false when a countdown starts and true when it ends; the click handler checks mTotalTime
     * instead.
     */
    boolean canGetCode = true;
    Handler handler;
    Runnable runnable;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    public void initView(View view) {
        llClose.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        handler = new Handler();
        // Each run is one tick that decrements first. Starting from 60, the label shows 59 after
        // one second, and the button resets on the 60th tick, about a minute in.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mTotalTime--;
                    if (mTotalTime == 0) {
                        canGetCode = true;
                        // Not reposting here is what ends the loop; removeCallbacks also drops any
                        // pending tick.
                        handler.removeCallbacks(runnable);
                        tv_code.setText("发送验证码");
                        tv_code.setTextColor(getResources().getColor(R.color.white));
                        tv_code.setBackgroundResource(R.drawable.code_blue_border);
                    } else {
                        tv_code.setText("     " + mTotalTime + "     ");
                        tv_code.setTextColor(getResources().getColor(R.color.font_6));
                        tv_code.setBackgroundResource(R.drawable.code_gray_border);
                        handler.postDelayed(runnable, (long) 1000);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        try {
            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
            int id = v.getId();
            if (id == R.id.ll_close) {
                finish();
            } else if (id == R.id.tv_code) {
                // Taps while the countdown runs are ignored.
                if (mTotalTime != 0) {
                    return;
                }
                sendCode();
            } else if (id == R.id.tv_submit) {
                if (edit_mobile.getText().toString().length() == 0) {
                    ToastUtil.showToast(mContext, "请输入手机号码!");
                    return;
                }
                // Any entry of 10 characters or fewer is rejected, so at least 11 are needed; only
                // the length is checked, not whether the characters are digits.
                if (edit_mobile.getText().toString().length() <= 10) {
                    ToastUtil.showToast(mContext, "请输入手机号码!");
                    return;
                }
                if (edit_code.getText().toString().length() == 0) {
                    ToastUtil.showToast(mContext, "验证码不能为空!");
                    return;
                }
                login(edit_mobile.getText().toString(), edit_code.getText().toString());
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     *
     * @param mobile 手机号码
     * @param code   验证码
     */
    private void login(String mobile, String code) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // GlobalData.requestKind is set to 7 for this request and reset to 0 on success.
            GlobalData.requestKind = 7;
            // The number is sent with an SMS@ prefix, and the code and grant type go in the query
            // string; the map stays empty.
            httpPost(map, "https://api.backend.example" + "/auth/mobile/token/sms?mobile=" + "SMS@" + mobile + "&code=" + code + "&grant_type=mobile", new HttpCallback<TokenBean>() {
                @Override
                public void onSuccess(TokenBean bean) {
                    // Success resets the request kind and fills the global token, member id and
                    // member type.
                    GlobalData.requestKind = 0;
                    GlobalData.xAuthToken = bean.getAccess_token();
                    XMBGlobalData.tokenBean = bean;
                    GlobalData.memberId = bean.getMemberId();
                    GlobalData.memberType = bean.getMemberType();
                    // Clearing the table first means the stored token is replaced by this one.
                    App.getDaoInstant().getTokenBeanDao().deleteAll();
                    App.getDaoInstant().getTokenBeanDao().insertOrReplaceInTx(bean);
                    // Chat login happens only when both the chat name and password are non-empty;
                    // otherwise the user still reaches MainActivity.
                    if (bean.getEasemobName() != null && bean.getEasemobName().length() > 0 && bean.getEasemobPassword() != null && bean.getEasemobPassword().length() > 0) {
                        chat(bean.getEasemobName(), bean.getEasemobPassword());
                    }
                    Intent intent = new Intent();
                    intent.setClass(MobileLoginActivity.this, MainActivity.class);
                    MobileLoginActivity.this.startActivity(intent);
                    MobileLoginActivity.this.finish();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // Shows the callback's msg field.
                    ToastUtil.showToast(mContext, msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void chat(String name, String password) {
        try {
            // The result is not awaited: all three callbacks are empty, so the app continues to
            // MainActivity whatever the chat login does.
            EMClient.getInstance().login(name, password, new EMCallBack() {//回调
                @Override
                public void onSuccess() {

                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // Same checks as on submit: an empty entry or one of up to 10 characters is rejected
            // before any request is sent.
            if (edit_mobile.getText().toString().length() == 0) {
                ToastUtil.showToast(mContext, "请输入手机号码!");
                return;
            }
            if (edit_mobile.getText().toString().length() <= 10) {
                ToastUtil.showToast(mContext, "请输入手机号码!");
                return;
            }
            // Request kind 5 is set in the global before this request, as login sets 7.
            GlobalData.requestKind = 5;
            httpGet(map, "https://api.backend.example" + "/admin/mobile/" + edit_mobile.getText().toString(), new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        try {
                            JSONObject bean = new JSONObject(data.toString());
                            // A reply whose data is absent or false shows the callback's msg and
                            // starts no countdown. A reply that isn't valid JSON is logged and
                            // still starts the countdown.
                            if (!bean.optBoolean("data")) {
                                ToastUtil.showToast(mContext, msg);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Removing any pending tick before posting keeps a single countdown
                        // running.
                        handler.removeCallbacks(runnable);
                        canGetCode = false;
                        // 60 ticks of 1000 ms each give the one-minute wait before another code
                        // can be sent.
                        mTotalTime = 60;
                        tv_code.setTextColor(getResources().getColor(R.color.font_6));
                        tv_code.setBackgroundResource(R.drawable.code_gray_border);
                        handler.postDelayed(runnable, (long) 1000);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the pending tick would keep firing on the destroyed activity's views.
        handler.removeCallbacks(runnable);
    }
}
