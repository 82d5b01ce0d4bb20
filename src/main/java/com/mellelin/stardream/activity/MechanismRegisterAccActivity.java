/*
 * First step of a registration flow. It takes a phone number and checks it with the server. If the
 * number is accepted, it requests an SMS code and opens MechanismRegisterCodeActivity with the
 * number. onClick sends the next button to check, whose success callback calls sms. The close area
 * finishes the screen. Both requests use an empty parameter map and carry the number at the end of
 * the URL path.
 */
package com.mellelin.stardream.activity;

import android.content.Intent;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MechanismRegisterAccActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.edit_phone)
    EditText edit_phone;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mechanism_register_acc;
    }

    @Override
    public void initView(View view) {
        tvNext.setOnClickListener(this);
        llClose.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The animation is loaded on every click but only played for the next button.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        switch (v.getId()) {
            case R.id.tv_next:
                v.startAnimation(animation);
                check();
                break;
            case R.id.ll_close:
                finish();
                break;
        }
    }

    private void check() {
        Map<String, String> map = new HashMap<>();
        // The number is trimmed before this test, so input of only spaces counts as empty and no
        // request is sent.
        if (edit_phone.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "手机号码不能为空！");
            return;
        }
        // GlobalData.requestKind is set to 5 before each of these requests.
        GlobalData.requestKind = 5;
        // No onFailure override is given here, so a failed check runs HttpCallback's own onFailure
        // and sms is not called.
        httpGet(map, "https://api.service.example/admin/mobile/reg/check/" + edit_phone.getText().toString().trim(), new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // The response is parsed as JSON and its MSG field is compared. IS_EXIST and
                    // NO_PHONE stop with a toast, and any other value continues to sms. A response
                    // that is not valid JSON is caught, and nothing follows.
                    if (json.optString("MSG").equals("IS_EXIST")) {
                        ToastUtil.showToast(mContext,"该手机号码已被注册!");
                        return;
                    }else if(json.optString("MSG").equals("NO_PHONE")){
                        ToastUtil.showToast(mContext,"请输入正确的电话号码!");
                        return;
                    }
                    sms();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void sms() {
        Map<String, String> map = new HashMap<>();
        if (edit_phone.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "手机号码不能为空！");
            return;
        }
        // The number is captured in a final local, so the next screen receives exactly the number
        // that was sent even if the field is edited while the request runs.
        final String phone = edit_phone.getText().toString().trim();
        GlobalData.requestKind = 5;
        // The loading dialog opens before the request and is closed in onSuccess.
        showLoadingDialog();
        httpGet(map, "https://api.service.example/admin/mobile/reg/sms/" + edit_phone.getText().toString().trim(), new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    closeLoadingDialog();
                    Intent intent = new Intent();
                    intent.putExtra("phone", phone);
                    intent.setClass(mContext, MechanismRegisterCodeActivity.class);
                    startActivity(intent);
                    // Finishing removes this step from the back stack, so going back from the code
                    // screen does not return here.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });

    }
}
