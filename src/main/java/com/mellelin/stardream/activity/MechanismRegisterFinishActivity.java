/*
 * Final step of the registration flow. It shows the phone number from the previous screen in a
 * disabled field, collects a password twice, and posts the registration with the phone, password
 * and SMS code. onClick finishes on close, opens ProtocolActivity with the terms page when the
 * service text is tapped, and calls register on submit. register checks the input before sending
 * anything. On success it shows a toast and finishes.
 */
package com.mellelin.stardream.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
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

public class MechanismRegisterFinishActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.edit_password)
    EditText editPasspowd;
    @Bind(R.id.edit_passwords)
    EditText editPasspowds;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.tv_service)
    TextView tv_service;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    private String phone;
    private String code;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mechanism_register_finish;
    }

    @Override
    public void initView(View view) {
        try {
            llClose.setOnClickListener(this);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                phone = bundle.getString("phone");
                edit_phone.setText(phone);
                // The field is disabled, so the number shown cannot be edited here.
                edit_phone.setEnabled(false);
                code = bundle.getString("code");
            }
            tv_service.setOnClickListener(this);
            tv_submit.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        // Here the animation plays for every click, including close, unlike the earlier screens.
        v.startAnimation(animation);
        try {
            switch (v.getId()) {
                case R.id.ll_close:
                    finish();
                    break;
                case R.id.tv_service:
                    Intent intent2 = new Intent();
                    intent2.putExtra("web_url", "http://www.service.example/service.html");
                    intent2.setClass(this, ProtocolActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.tv_submit:
                    register();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void register() {
        try {
            // Emptiness is tested on the raw text, while the match with the confirm field is
            // compared after trimming both.
            if (editPasspowd.getText().toString().length() == 0) {
                ToastUtil.showToast(mContext, "密码不能为空！");
                return;
            }
            if (!editPasspowd.getText().toString().trim().equals(editPasspowds.getText().toString().trim())) {
                ToastUtil.showToast(mContext, "密码和确认密码不一致！");
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The map is filled before the password rules run, so an early return simply discards
            // it. The phone number is also sent as the username.
            map.put("phone", phone);
            map.put("username", phone);
            map.put("username", phone);
            map.put("password", editPasspowd.getText().toString().trim());
            map.put("randomCode", code);
            // Every registration from this screen sends the fixed member type "2".
            map.put("memberType", "2");
            String k = editPasspowd.getText().toString();
            // Rejects passwords made only of letters or only of digits. For example, "abcdefgh"
            // and "12345678" fail, while "abc12345" passes. Text with other characters, such as
            // "abcd-efg", also passes these two tests.
            boolean isMan = k.matches("[a-zA-Z]+");
            boolean isDigit = k.matches("[0-9]+");
            if (isMan || isDigit) {
                ToastUtil.showToast(mContext, "密码必须是8-16位的数字,字符组合(不能是纯数字)");
                return;
            }
            // Length is checked after the letter and digit tests, so "ab12" passes those tests and
            // is then rejected here for being under 8 characters.
            if (k.length() < 8) {
                ToastUtil.showToast(mContext, "密码必须是8-16位的数字,字符组合(不能是纯数字)");
                return;
            }
            // GlobalData.requestKind is set to 4 before the registration post, unlike the 5 used in
            // the earlier steps.
            GlobalData.requestKind = 4;
            httpPost(map, "https://api.service.example/admin/mobile/reg", new HttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtil.showToast(mContext, "注册成功");
                    // Finishing closes this screen once the server accepts the registration.
                    finish();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    ToastUtil.showToast(mContext, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
