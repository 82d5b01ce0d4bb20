/*
 * Drives a login screen: it prefills stored credentials, links to password recovery, registration
 * and two agreement pages, and strips characters in the 0x4e00 to 0x9fff range from the password
 * field. Submitting posts the trimmed form as a password-grant token request. On success the
 * returned bean becomes the shared GlobalData and XMBGlobalData state and the single stored token
 * row. If the bean carries chat credentials, the chat client logs out and logs in again. Only a
 * successful chat login opens VideoHomeActivity and closes the host activity, so a token without
 * chat credentials leaves the user on this screen.
 */
package com.mellelin.stardream.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mellelin.stardream.App;
import com.mellelin.stardream.FindPasswordActivity;
import com.mellelin.stardream.ProtocolActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.PersonalRegisterAccActivity;
import com.mellelin.stardream.music.model.TokenBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.VideoHomeActivity;
import com.pelvotia.anlib.ActivityManager;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonalLoginFragment extends AfinalFragment {

    @Override
    public int getContentViewId() {
        return R.layout.fragment_personal_login;
    }
    @Bind(R.id.tv_password)
    TextView tvPassword;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_login_submit)
    TextView tvLoginSubmit;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.tv_protocol)
    TextView tv_protocol;
    @Bind(R.id.tv_protocols)
    TextView tv_protocols;

    @Override
    protected void initViewData(View view) {
        try {
            // The saved username is shown only when it does not contain "69888", and the password
            // is copied only when the stored one is non-empty; otherwise the fields are left
            // untouched.
            if(XMBGlobalData.tokenBean != null && XMBGlobalData.tokenBean.getUsername().indexOf("69888") == -1){
                username.setText(XMBGlobalData.tokenBean.getUsername());

                if (XMBGlobalData.tokenBean.getPassword() != null && XMBGlobalData.tokenBean.getPassword().length() > 0){
                    password.setText(XMBGlobalData.tokenBean.getPassword());
                }
            }
            //找回密码
            tvPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recovery and registration play the same alpha animation on the tapped view
                    // before starting their activity.
                    v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action));
                    Intent intent = new Intent();
                    intent.setClass(getContext(),FindPasswordActivity.class);
                    startActivity(intent);
                }
            });
            //注册
            tvRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action));
                    Intent intent = new Intent();
                    intent.setClass(getContext(),PersonalRegisterAccActivity.class);
                    startActivity(intent);
                }
            });
            //登录
            tvLoginSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    login();
                }
            });

            // Both agreement links open ProtocolActivity and pass the page address under the
            // "web_url" extra.
            tv_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("web_url", "http://www.appvendor.example/service.html");
                    intent.setClass(getContext(), ProtocolActivity.class);
                    startActivity(intent);
                }
            });

            tv_protocols.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("web_url", "https://app.appvendor.example/yszc.html");
                    intent.setClass(getContext(),ProtocolActivity.class);
                    startActivity(intent);
                }
            });

            //移除密码中的汉字
            password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if(editable.length() > 0){
                        // Scans the live Editable and deletes characters in the 0x4e00 to 0x9fff
                        // range in place. Deleting from inside afterTextChanged changes the text
                        // again, so the watcher runs once more on the shortened text.
                        for (int i = 0;i < editable.length();i++){
                            char c = editable.charAt(i);
                            if(c >= 0x4e00 && c <= 0x9fff){
                                editable.delete(i, i + 1);
                            }
                        }
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    private void login(){
        // requestKind is set to 1 for this token request and is put back to 0 only by a successful
        // response. An empty field or a failed login leaves it at 1.
        GlobalData.requestKind = 1;
        Map<String,String> params = new HashMap<>();
        try {
            // Emptiness is checked on the raw text, while the values sent below are trimmed.
            if (username.getText().toString().length() == 0 ){
                ToastUtil.showToast(getContext(),"请输入手机号码!!!");
                return;
            }
            if (password.getText().toString().length() == 0){
                ToastUtil.showToast(getContext(),"请输入密码!!!");
                return;
            }

            params.put("password",password.getText().toString().trim());
            params.put("username",username.getText().toString().trim());
            params.put("scope","server");
            params.put("grant_type","password");

            // This fixed xAuthToken value is in place while the token request runs; onSuccess
            // overwrites it with the returned access token.
            GlobalData.xAuthToken = "dGVzdDp0ZXN0";
            httpPost(params, "https://api.appvendor.example/auth/oauth/token", new HttpCallback<TokenBean>() {
                @Override
                public void onSuccess(TokenBean bean) {
                    try {
                        GlobalData.requestKind = 0;
                        GlobalData.memberId = bean.getMemberId();
                        GlobalData.memberType = bean.getMemberType();

                        // The login name is taken from the trimmed username as typed, not from the
                        // response.
                        bean.setLoginName(username.getText().toString().trim());
                        GlobalData.xAuthToken = bean.getAccess_token();
                        XMBGlobalData.tokenBean = bean;
                        // Deleting all rows before inserting keeps exactly one stored token, the
                        // newest.
                        App.getDaoInstant().getTokenBeanDao().deleteAll();
                        App.getDaoInstant().getTokenBeanDao().insertOrReplaceInTx(bean);

                        // Any open VideoHomeActivity is closed here, so the one started after the
                        // chat login is a new instance.
                        ActivityManager.finishActivity(VideoHomeActivity.class);

                        // The chat step needs both the chat name and the chat password to be
                        // non-null and non-empty. logout(true) ends any earlier chat session
                        // before logging in as the new account.
                        if(bean.getEasemobName() != null && bean.getEasemobName().length() > 0 && bean.getEasemobPassword() != null && bean.getEasemobPassword().length() > 0) {
                            EMClient.getInstance().logout(true);
                            chat(bean.getEasemobName(), bean.getEasemobPassword());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure() {
                    super.onFailure();
                    // After the base failure handling, the callback's msg text is shown as a
                    // toast; no state from a successful login is touched.
                    ToastUtil.showToast(getContext(),msg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * im登录
     */
    private void chat(String userId,String pwd) {
        try{
            // The login completes asynchronously, and navigation happens only in onSuccess, so the
            // screen stays open until the chat server answers.
            EMClient.getInstance().login(userId, pwd, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),VideoHomeActivity.class);
                    startActivity(intent);
                    // Finishing the host activity removes the login screen from the back stack
                    // once the home screen has started.
                    getActivity().finish();
                }
                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, final String message) {
                    // The chat SDK may answer off the main thread, so the message is shown there.
                    App.getUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(App.mContext, "聊天登录失败：" + message);
                        }
                    });
                }
            });
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here; any other exception reaches the try
            // block in login's onSuccess, which prints it.
            e.printStackTrace();
        }
    }
}
