/*
 * Runs the WeChat sign-in screen. A tap on the WeChat image asks UMShareAPI for the user's WeChat
 * data, posts the returned openid to the token endpoint, and on success stores the token in
 * GlobalData, XMBGlobalData and the DAO before opening VideoHomeActivity. A register tap goes to a
 * callback supplied by the host, a mobile-login tap opens MobileLoginActivity, and the two
 * protocol texts open ProtocolActivity. When the token reply carries chat credentials, the
 * fragment also logs in through EMClient; a failed token request sends the user to
 * MobileLoginActivity instead.
 */
package com.mellelin.stardream.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mellelin.stardream.App;
import com.mellelin.stardream.MobileLoginActivity;
import com.mellelin.stardream.ProtocolActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.music.model.TokenBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.VideoHomeActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;

import java.util.HashMap;
import java.util.Map;

public class WxLoginFragment extends AfinalFragment implements View.OnClickListener {

    @Bind(R.id.tv_mobile_login)
    TextView tv_mobile_login;

    @Bind(R.id.tv_register)
    TextView tv_register;

    @Bind(R.id.img_wx_login)
    ImageView img_wx_login;

    @Bind(R.id.tv_protocol)
    TextView tv_protocol;

    @Bind(R.id.tv_protocols)
    TextView tv_protocols;

    /**
     * Must be set through setOnClickListenerRegister before the register text is tapped, because
     * onClick calls it without checking for null.
     */
    OnClickListenerRegister onClickListenerRegister;

    public interface OnClickListenerRegister {
        void setOnClickListener();
    }
    public void setOnClickListenerRegister(OnClickListenerRegister onClickListenerRegister){
        this.onClickListenerRegister = onClickListenerRegister;
    }

    public interface OnClickListenerPwd {
        void setOnClickListener();
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_wx_login;
    }

    /**
     * Expects the bound fields to be set already. The three action views share this fragment's
     * onClick, while each protocol text gets its own listener.
     */
    @Override
    protected void initViewData(View convertView) {
        tv_register.setOnClickListener(this);

        tv_mobile_login.setOnClickListener(this);
        img_wx_login.setOnClickListener(this);

        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The page to show travels in the web_url extra. The two protocol listeners differ
                // only in this value.
                intent.putExtra("web_url", "http://www.site-host.example/service.html");
                intent.setClass(getContext(), ProtocolActivity.class);
                startActivity(intent);
            }
        });
        tv_protocols.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("web_url", "https://app.site-host.example/yszc.html");
                intent.setClass(getContext(), ProtocolActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The animation is loaded on every click, including ids that reach default, and each
        // matched case plays it on the tapped view before acting.
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action);

        switch (v.getId()) {
            case R.id.tv_register:
                v.startAnimation(shake);
                onClickListenerRegister.setOnClickListener();
                break;
            case R.id.tv_mobile_login:
                v.startAnimation(shake);
               Intent intent = new Intent();
                // The extra op is set to 2 for this entry into MobileLoginActivity.
                intent.putExtra("op", 2);
                intent.setClass(getContext(), MobileLoginActivity.class);
                startActivity(intent);
                break;

            case R.id.img_wx_login:
                v.startAnimation(shake);
                login();
                break;
            default:
                break;
        }

    }

    /**
     * Trades a WeChat openid for an access token. The id goes in the mobile parameter with a WX@
     * prefix, so openid abc is sent as WX@abc. requestKind is set to 2 for this request, and
     * onSuccess sets it back to 0.
     */
    private void submit(String smsCode) {
        GlobalData.requestKind = 2;
        final Map<String, String> parameter = new HashMap<>();
        parameter.put("mobile", "WX@" + smsCode);
        httpPost(parameter, "https://api.site-host.example/auth/mobile/token/wx", new HttpCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean xAuthToken) {
                GlobalData.requestKind = 0;
                GlobalData.xAuthToken = xAuthToken.getAccess_token();

                XMBGlobalData.tokenBean = xAuthToken;
                // Chat login runs only when both the name and the password are non-null and
                // non-empty. The token is saved and navigation happens either way.
                if (xAuthToken.getEasemobName() != null && xAuthToken.getEasemobName().length() > 0
                        && xAuthToken.getEasemobPassword() != null && xAuthToken.getEasemobPassword().length() > 0) {
                    chat(xAuthToken.getEasemobName(), xAuthToken.getEasemobPassword());
                }
                // Clearing the table before the insert keeps a single stored TokenBean: the one
                // from this login.
                App.getDaoInstant().getTokenBeanDao().deleteAll();
                App.getDaoInstant().getTokenBeanDao().insertOrReplaceInTx(xAuthToken);

                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoHomeActivity.class);
                startActivity(intent);
                // Finishing the host activity keeps Back from returning to the login screen.
                getActivity().finish();
            }

            @Override
            public void onFailure() {
                // After the base handling, a failed exchange always moves the user to mobile login
                // and closes this activity.
                super.onFailure();
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), MobileLoginActivity.class);
                startActivity(intent1);
                getActivity().finish();
            }
        });
    }
    /**
     * Both branches end in getPlatformInfo with the same listener. When WeChat is already
     * authorized, that authorization is removed first through deleteOauth, which is given no
     * listener.
     */
    private void login() {
        boolean isWXOath = UMShareAPI.get(getActivity()).isAuthorize(getActivity(), SHARE_MEDIA.WEIXIN);
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                // submit receives the openid from the WeChat data. If that key is missing, string
                // concatenation sends WX@null.
                String smsCode = data.get("openid");
                submit(smsCode);
                String nickname = data.get("scope");
                String unionId = data.get("unionid");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Errors and cancels only show a toast. The user stays on this screen and can tap
                // again.
                Toast.makeText(getContext(), "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();
            }
        };
        if (isWXOath) {
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);//解除微信授权
            /**获取用户授权资料 */
            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            /**获取用户授权资料 */
            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }
    /**
     * Logs in to the chat service with the credentials from the token reply. The result callbacks
     * are empty, so the outcome never changes navigation, and an IllegalArgumentException from
     * login is only printed.
     */
    private void chat(String name, String password) {
        try {
            EMClient.getInstance().login(name, password,new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
