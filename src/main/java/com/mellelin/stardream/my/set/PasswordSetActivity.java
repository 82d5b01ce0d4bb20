/*
 * Lets the signed-in user change their password: the "保存" action runs changePwd, which validates
 * the three inputs and posts the old and new password to the change endpoint. If that succeeds,
 * loginout calls the logout endpoint, and on that success clears the stored token rows and the
 * in-memory session, keeps the new password in the shared token bean and opens LoginActivity. The
 * close row finishes the screen without sending anything.
 */
package com.mellelin.stardream.my.set;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.LoginActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PasswordSetActivity extends AfinalActivity implements View.OnClickListener {
    /**
     * edit_old_password, edit_password and edit_passwords hold the current password, the new one
     * and its repetition; the binder assigns them before initView.
     */
    @Bind(R.id.edit_old_password)
    EditText edit_old_password;
    @Bind(R.id.edit_password)
    EditText edit_password;
    @Bind(R.id.edit_passwords)
    EditText edit_passwords;

    @Bind(R.id.ll_close)
    LinearLayout llClose;

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close: {
                finish();
                break;
            }
        }
    }

    @Override
    public void initView(View view) {
        setBack(this, "密码设置");
        setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwd();

            }
        }, "保存");


    }

    /**
     * 修改密码
     */
    private void changePwd() {
        // Each check shows a toast and returns before any request, so only input passing all of
        // them reaches the server; an exception while reading fields or posting is printed and
        // swallowed.
        try {
            if (edit_old_password.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "原密码不能为空");
                return;
            }
            if (edit_password.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "新密码不能为空");
                return;
            }
            // Both entries are trimmed before comparing, so "abc12345 " and "abc12345" count as
            // equal.
            if (!edit_passwords.getText().toString().trim().equals(edit_password.getText().toString().trim())) {
                ToastUtil.showToast(mContext, "两密码不一致！");
                return;
            }

            // s is the confirm text as typed, not trimmed, and both pattern checks and the length
            // check run on it.
            String s = edit_passwords.getText().toString();
            boolean isNumericZone = s.matches("[a-zA-Z]+");
            boolean isNumeric = s.matches("[0-9]+");
            // Worked cases: "12345678" matches [0-9]+ and "abcdefgh" matches [a-zA-Z]+, so both
            // are rejected; "abc12345" matches neither pattern and moves on to the length check.
            if (isNumericZone || isNumeric) {
                ToastUtil.showToast(mContext, "密码必须是8-16位的数字,字符组合(不能是纯数字)");
                return;
            }
            // Only the lower bound is checked here: "ab12" fails at length 4, while "abc12345"
            // passes at length 8.
            if (s.length() < 8) {
                ToastUtil.showToast(mContext, "密码必须是8-16位的数字,字符组合(不能是纯数字)");
                return;
            }
            // The newPassword value is the trimmed confirm field, which the equality check has
            // already made equal to the trimmed new-password field.
            Map<String, String> map = new HashMap<>();
            map.put("password", edit_old_password.getText().toString().trim());
            map.put("newPassword", edit_passwords.getText().toString().trim());
            httpPost(map, "https://api.backend.example/" + "admin/xlogin/changepwd"
                    , new HttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            // Logout starts only after the change call succeeds, so a failed
                            // change leaves the session untouched.
                            loginout();
                        }
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 注销
     */
    private void loginout() {
        // An empty map is sent with the logout call, and the local session is cleared only inside
        // onSuccess.
        delete(new HashMap<>(), "https://api.backend.example/" + "auth/token/logout", new HttpCallback() {
            @Override
            public void onSuccess(Object object) {

                // Nobody is signed in and nothing is stored; the bean keeps the name and the new
                // password that the login fills in.
                App.getDaoInstant().getTokenBeanDao().deleteAll();
                // The stored password is taken from the confirm field, the same text changePwd
                // sent as newPassword.
                XMBGlobalData.tokenBean.setPassword(edit_passwords.getText().toString().trim());
                XMBGlobalData.tokenBean.setMemberId(null);
                XMBGlobalData.tokenBean.setMemberType(null);
                GlobalData.xAuthToken = null;
                // Finishing after startActivity removes this screen, so going back from the login
                // screen does not return here.
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
            }


            @Override
            public void onFailure() {
                // On logout failure only the base handling runs: the token rows, the bean and the
                // auth token stay as they were, and the screen stays open.
                super.onFailure();

            }
        });


    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_password_set;
    }
}
