/*
 * Lets a user reset a password by phone: one button requests a verification code behind a
 * countdown, and a submit button sends the mobile number, code and new password. Clicks reach
 * onClick, which sends the code button to sendCode and the submit button through field checks into
 * submit. sendCode starts a 60-second countdown driven by handler and runnable, posts forgatPwd
 * and, on success, chains into chenkCode, which posts forgetPwdRandomSMS. mTotalTime and
 * canGetCode are shared by the countdown, sendCode and onClick so that a new code request cannot
 * start mid-countdown. Four text watchers delete CJK ideographs from the inputs as they are typed.
 */
package com.mellelin.stardream;

import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.pelvotia.anlib.ActivityManager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.StringUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener: initView registers it on tv_send_code and tv_submit, and
 * onClick tells the two apart by view id.
 */
public class FindPasswordActivity  extends AfinalActivity implements View.OnClickListener{

    @Bind(R.id.tv_send_code )
    TextView tv_send_code;

    @Bind(R.id.tv_submit)
    TextView tv_submit;

    @Bind(R.id.edit_mobile)
    EditText edit_mobile;

    @Bind(R.id.edit_code)
    EditText  edit_code;

    @Bind(R.id.edit_pwd)
    EditText edit_pwd;

    @Bind(R.id.edit_pwds)
    EditText edit_pwds;
    @Override
    public int getContentViewId() {
        return R.layout.activity_find_password;
    }
    /**
     * Both are created in initView. While a countdown runs, the runnable re-posts itself through
     * this handler once a second, and onDestroy removes it.
     */
    Handler handler;
    Runnable runnable ;
    /**
     * Seconds left in the send-code countdown. 0 means no countdown is running, and onClick only
     * calls sendCode in that state.
     */
    int mTotalTime = 0 ;

    /**
     * sendCode sets this false when a countdown starts and the runnable sets it true again at 0,
     * so sendCode returns early in between.
     */
    boolean canGetCode = true;
    @Override
    public void initView(View view) {
        ActivityManager.addActivity(this);
        setBack(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        },"找回密码");
        tv_send_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_send_code.setText("发送验证码");
        handler = new Handler();
        // One tick: decrement, then either finish at 0 by restoring the button and re-enabling
        // sends, or show the remaining seconds and post itself again after 1000 ms. Starting from
        // 60, the 60th tick, about a minute after the send, reaches 0.
        runnable = new Runnable() {
            @Override
            public void run() {
                mTotalTime--;
                if(mTotalTime == 0){
                    canGetCode=true;
                    handler.removeCallbacks(runnable);
                    tv_send_code.setText("重新获取");
                    tv_send_code.setTextColor(getResources().getColor(R.color.white));
                    tv_send_code.setBackgroundResource(R.drawable.code_blue_border);
                }else if(tv_send_code!=null){
                    tv_send_code.setText("     " +mTotalTime +"     ");
                    tv_send_code.setTextColor(getResources().getColor(R.color.font_6));
                    tv_send_code.setBackgroundResource(R.drawable.code_gray_border);
                    handler.postDelayed(this,1000);
                }
            }
        };
        edit_mobile.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    for (int i = 0; i < s.length(); i++) {

                        char c = s.charAt(i);
                        // Characters in the CJK Unified Ideographs block, U+4E00 to U+9FFF, are
                        // removed. Deleting changes the Editable, so Android calls
                        // afterTextChanged again on the shortened text.
                        if(c >= 0x4E00 && c <= 0x9FFF){
                            s.delete(i, i+1);
                        }
                    }
                }
            }

        });
        // The same ideograph filtering, applied to the new password.
        edit_pwd.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    for (int i = 0; i < s.length(); i++) {

                        char c = s.charAt(i);
                        if(c >= 0x4E00 && c <= 0x9FFF){
                            s.delete(i, i+1);
                        }
                    }
                }
            }

        });
        // The same ideograph filtering, applied to the password confirmation.
        edit_pwds.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if(c >= 0x4E00 && c <= 0x9FFF){
                            s.delete(i, i+1);
                        }
                    }
                }
            }

        });
        // The same ideograph filtering, applied to the verification code.
        edit_code.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    for (int i = 0; i < s.length(); i++) {

                        char c = s.charAt(i);
                        if(c >= 0x4E00 && c <= 0x9FFF){
                            s.delete(i, i+1);
                        }
                    }
                }
            }

        });

    }
    /**
     * Validates the number, starts the countdown and then sends the request. The countdown starts
     * before the reply arrives and runs whether or not the request succeeds.
     */
    private void sendCode(){
        if(!canGetCode) return;
        final String phone = edit_mobile.getText().toString().trim();
        if (StringUtils.isEmpty(this, phone, "请输入手机号码")) {
            return ;
        }
        // Only the length is checked, so any 11-character trimmed text passes, e.g. 13800138000.
        if(phone.length() !=11){
            ToastUtil.showToast(this,"请输入正确手机号");
            return;
        }
        canGetCode = false;
        mTotalTime = 60;
        tv_send_code.setText("     " +mTotalTime +"     ");
        tv_send_code.setTextColor(getResources().getColor(R.color.font_6));
        tv_send_code.setBackgroundResource(R.drawable.code_gray_border);
        handler.postDelayed(runnable,1000);

        Map map = new HashMap();
        // Each request sets GlobalData.requestKind to 8 before httpPost; the same value is set in
        // chenkCode and submit.
        GlobalData.requestKind =8;
        // The body map stays empty, and the number travels URL-encoded in the query string.
        String url = "https://api.backend.example/admin/mobile/forgatPwd?mobile="+encodeParam(phone);

        httpPost(map, url, new HttpCallback(){
            @Override
            public void onSuccess(Object obj) {
                // Success of the first request leads straight into chenkCode with the same number.
                chenkCode(phone);
            }
            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext,msg);
            }
        });

    }
    /**
     * Runs six regex tests on the string and prints the results to standard output in the order a,
     * c, d, e, f, b. It returns nothing.
     */
    public  void isEnglish(String charaString) {
        boolean a = charaString.matches("[a-zA-Z]+");
        Boolean b = charaString.matches("[0-9]+");
        boolean c = charaString.matches("[a-zA-Z0-9]+");
        boolean d = charaString.matches(".*[a-zA-z].*");
        boolean e = charaString.matches(".*[0-9].*");
        boolean f = charaString.matches("[\\u4E00-\\u9FA5]+");
        System.out.println(a+"--"+c+"--"+d+"--"+e+"--"+f+"--"+b);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from touching tv_send_code after the
        // activity is destroyed.
        handler .removeCallbacks(runnable);
    }

    /**
     * Second step of sending a code: it posts forgetPwdRandomSMS for the number. Success only
     * prints the reply, and failure shows the callback's msg.
     */
    private void chenkCode(String phone){
        Map map = new HashMap();
        GlobalData.requestKind =8;
        String url = "https://api.backend.example/admin/mobile/forgetPwdRandomSMS?mobile="+encodeParam(phone);
        httpPost(map, url, new HttpCallback(){
            @Override
            public void onSuccess(Object obj) {
                System.out.println(obj.toString());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext,msg);
            }
        });

    }
    /**
     * onClick calls this only after checking that all four fields are non-empty and that both
     * passwords match. It adds a strength check and then posts everything in the query string.
     */
    private void submit(String mobile, String randomSMS, String upPwd){
        Map map = new HashMap();
        boolean a1 = upPwd.matches("[a-zA-Z]+");//全是英文字母
        Boolean b1 = upPwd.matches("[0-9]+");//全是数字
        // Rejects passwords made only of ASCII letters, only of digits, or shorter than 8
        // characters. For example, "abcdefgh" and "12345678" fail, while "abc12345" passes.
        if(a1||b1||upPwd.length()<8){
            ToastUtil.showToast(mContext,"密码必须是8-16位的数字,字符组合(不能是纯数字)");
            return;
        }
        GlobalData.requestKind =8;
        String url = "https://api.backend.example/admin/mobile/forgetPwdUpPwd?mobile="+encodeParam(mobile)+"&code="+encodeParam(randomSMS)+"&newPassword="+encodeParam(upPwd);
        httpPost(map, url, new HttpCallback(){
            @Override
            public void onSuccess(Object obj) {
                try {
                    // The message is shown before the reply is parsed, whatever the outcome.
                    ToastUtil.showToast(mContext,msg);
                    JSONObject json=new JSONObject(obj.toString());
                    // optBoolean yields false when data is absent or not true, so the screen stays
                    // open unless the reply carries true.
                    if(json.optBoolean("data")){
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext,msg);
            }
        });

    }
    /**
     * Percent-encodes a query value as UTF-8, e.g. "+86 138" becomes "%2B86+138", so characters
     * such as & or + stay inside the parameter. Every Java platform must support UTF-8, so the
     * checked exception is only rethrown unchecked.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
    @Override
    public void onClick(View v) {
        // Every click on either button plays the alpha_action animation first.
        v.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
        switch (v.getId()){
            case R.id.tv_send_code:
                try {
                    // Sends only when no countdown is running. sendCode also checks canGetCode.
                    if(mTotalTime==0) {
                        sendCode();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_submit:
                String randomSMS = edit_code.getText().toString().trim();
                String upPwd = edit_pwd.getText().toString().trim();
                String mobile = edit_mobile.getText().toString().trim();
                if (StringUtils.isEmpty(this, mobile, "请输入手机号码!")) {
                    return ;
                }
                if (StringUtils.isEmpty(this, randomSMS, "请输入验证码!")) {
                    return ;
                }
                if (StringUtils.isEmpty(this, upPwd, "请输入密码!")) {
                    return ;
                }
                if (StringUtils.isEmpty(this, edit_pwds.getText().toString().trim(), "请输入确认密码!")) {
                    return ;
                }
                // Both passwords are compared after trimming, so "abc12345" and "abc12345 " count
                // as equal.
                if(!upPwd.equals(edit_pwds.getText().toString().trim())){
                    ToastUtil.showToast(mContext,"密码与确认密码不一致!");
                    return;
                }
                submit(mobile,randomSMS,upPwd);
                break;

        }
    }
}
