/*
 * Final registration step, where the user sets and confirms a password for a phone number.
 * initView wires the click handlers and reads the phone and code passed in the launching Intent's
 * extras. The submit button runs register, which validates the two password fields and posts the
 * phone, password and code to the registration endpoint. The screen closes when the server's data
 * flag is true; otherwise a toast shows the message.
 */
package com.mellelin.stardream.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.ProtocolActivity;
import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册，设置密码
 *
 */
public class PersonalRegisterFinishActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.edit_password)
    EditText editPasspowd;
    @Bind(R.id.edit_passwords)
    EditText editPasspowds;
    @Bind(R.id.tv_service)
    TextView tv_service;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Both stay null if the activity was started without extras, and are then put into the request
     * map as null.
     */
    private String phone, code;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_personal_register_finish;
    }

    @Override
    public void initView(View view) {
        try {
            llClose.setOnClickListener(this);
            tv_service.setOnClickListener(this);
            tv_submit.setOnClickListener(this);

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                phone = bundle.getString("phone");
                code = bundle.getString("code");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));//动画
        try {
            switch (v.getId()) {
                case R.id.ll_close:
                    PersonalRegisterFinishActivity.this.finish();
                    break;
                case R.id.tv_submit:
                    register();
                    break;
                case R.id.tv_service:
                    Intent intent = new Intent();
                    intent.putExtra("web_url", "http://www.sample-host.example/service.html");
                    intent.setClass(this, ProtocolActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops. The order is: empty
     * password, mismatched confirmation, only letters or only digits, then fewer than 8
     * characters.
     */
    private void register() {
        try {
            // Emptiness is tested on the untrimmed text, so a password made only of spaces passes
            // this check. The match below compares trimmed values.
            if (editPasspowd.getText().toString().length() == 0) {
                ToastUtil.showToast(mContext, "密码不能为空！");
            } else if (!editPasspowd.getText().toString().trim().equals(editPasspowds.getText().toString().trim())) {
                ToastUtil.showToast(mContext, "密码和确认密码不一致！");
            } else {

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("phone", phone);
                map.put("username", phone);
                map.put("username", phone);
                map.put("password", editPasspowd.getText().toString().trim());
                map.put("randomCode", code);
                // Composition and length are checked on the untrimmed text. For example,
                // "abc12345" passes, "12345678" fails as digits only, and "ab1" fails as too
                // short. Length is checked only against the minimum of 8.
                String users = editPasspowd.getText().toString();
                boolean letter = users.matches("[a-zA-Z]+");
                boolean digit = users.matches("[0-9]+");
                if (letter || digit){
                    ToastUtil.showToast(mContext,"密码必须是8-16位的数字,字符组合(不能是纯数字)");
                    return;
                }
                if(users.length()<8){
                    ToastUtil.showToast(mContext,"密码必须是8-16位的数字,字符组合(不能是纯数字)");
                    return;
                }
                map.put("memberType", "1");
                GlobalData.requestKind = 4;
                httpPost(map, "https://api.sample-host.example/admin/mobile/reg", new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            // optBoolean yields false when data is missing or not a boolean, so
                            // only an explicit true counts as success. Every other case shows msg
                            // and keeps the screen open.
                            boolean data = jsonObject.optBoolean("data");
                            if (data ==true){
                                ToastUtil.showToast(mContext, "注册成功");
                                PersonalRegisterFinishActivity.this.finish();
                            }else {
                                ToastUtil.showToast(mContext, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // A transport failure only shows msg and leaves the entered passwords in
                    // place, so the user can submit again.
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ToastUtil.showToast(mContext, msg);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
