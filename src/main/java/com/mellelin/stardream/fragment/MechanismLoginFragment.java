/*
 * Signs an organization account in: it checks that both fields are filled, posts an OAuth password
 * grant for a token, then stores the token and member details globally and in the local database
 * before opening the main screen. The other two links open the find-password and
 * organization-registration screens. Global request state is changed before the request and reset
 * on success. A chat-server login is started only when the token carries chat credentials, and
 * navigation does not wait for its result.
 */
package com.mellelin.stardream.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mellelin.stardream.App;
import com.mellelin.stardream.FindPasswordActivity;
import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.MechanismRegisterAccActivity;
import com.mellelin.stardream.music.model.TokenBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 机构登录: an organization signs in with its account and password, as PersonalLoginFragment
 * does for a person, and goes on to the main screen; its register link starts the organization's
 * registration.
 */
public class MechanismLoginFragment extends AfinalFragment implements View.OnClickListener {

    /**
     * Bound in initViewData, so they are null until the view has been set up.
     */
    EditText username;
    EditText password;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mechanism_login;
    }

    @Override
    protected void initViewData(View view) {
        username = view.findViewById(R.id.username);
        password = view.findViewById(R.id.password);
        // The fragment handles all three taps itself in onClick.
        view.findViewById(R.id.tv_password).setOnClickListener(this);
        view.findViewById(R.id.tv_register).setOnClickListener(this);
        view.findViewById(R.id.tv_login_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tap animation plays on whichever view was tapped, including the submit button.
        v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action));
        // Only the two navigation cases use this Intent; the submit case ignores it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_password://找回密码
                intent.setClass(getContext(), FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_register://机构注册
                intent.setClass(getContext(), MechanismRegisterAccActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_submit:
                login();
                break;
        }
    }

    private void login() {
        // Emptiness is checked on the untrimmed text, so input of only spaces passes here and is
        // sent trimmed, as an empty string.
        if (username.getText().toString().length() == 0) {
            ToastUtil.showToast(getContext(), "请输入手机号码!!!");
            return;
        }
        if (password.getText().toString().length() == 0) {
            ToastUtil.showToast(getContext(), "请输入密码!!!");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("password", password.getText().toString().trim());
        params.put("username", username.getText().toString().trim());
        // scope and grant_type together with username and password make the OAuth password-grant
        // form for the token endpoint.
        params.put("scope", "server");
        params.put("grant_type", "password");
        // requestKind and this fixed header value apply only to the token request; onSuccess sets
        // requestKind back to 0 and replaces the header with the issued access token.
        GlobalData.requestKind = 1;
        GlobalData.xAuthToken = "dGVzdDp0ZXN0";
        httpPost(params, "https://api.appvendor.example/auth/oauth/token", new HttpCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean bean) {
                GlobalData.requestKind = 0;
                GlobalData.memberId = bean.getMemberId();
                GlobalData.memberType = bean.getMemberType();
                // The login name is not part of the token response, so it is copied from the field
                // before the bean is saved.
                bean.setLoginName(username.getText().toString().trim());
                GlobalData.xAuthToken = bean.getAccess_token();
                XMBGlobalData.tokenBean = bean;
                // Deleting every row before the insert leaves exactly one stored token, for the
                // account that just signed in.
                App.getDaoInstant().getTokenBeanDao().deleteAll();
                App.getDaoInstant().getTokenBeanDao().insertOrReplaceInTx(bean);
                // Chat login runs only when both the name and the password are non-null and
                // non-empty; otherwise it is skipped.
                if (bean.getEasemobName() != null && bean.getEasemobName().length() > 0
                        && bean.getEasemobPassword() != null && bean.getEasemobPassword().length() > 0) {
                    // All three callbacks are empty, so the chat login's outcome never affects
                    // what the user sees.
                    EMClient.getInstance().login(bean.getEasemobName(), bean.getEasemobPassword(), new EMCallBack() {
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
                }
                // Runs straight after the chat login is started, without waiting for it to finish.
                Intent intent = new Intent();
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
                // Finishing the host activity removes the login screen, so Back from the main
                // screen does not return to it.
                getActivity().finish();
            }

            @Override
            public void onFailure() {
                // msg is not declared in this class; the toast shows whatever text the callback
                // holds after super.onFailure().
                super.onFailure();
                ToastUtil.showToast(getContext(), msg);
            }
        });
    }
}
