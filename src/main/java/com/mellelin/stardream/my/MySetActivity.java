/*
 * Settings screen whose rows open sub-screens, sign the user out, or bind a WeChat account.
 * initView registers the activity with ActivityManager, attaches one click handler to every row
 * and shows whether the token bean already holds a WeChat openid. Signing out asks for
 * confirmation, calls the logout endpoint, clears the stored token bean and then opens
 * LoginActivity, whether or not the request succeeds. Binding WeChat runs Umeng OAuth in login;
 * its callback passes the openid to submit, which posts it and, on success, stores it and closes
 * the screen.
 */
package com.mellelin.stardream.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.LoginActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.set.AboutUsActivity;
import com.mellelin.stardream.my.set.AccApplysActivity;
import com.mellelin.stardream.my.set.DisturbActivity;
import com.mellelin.stardream.my.set.NewMessageActivity;
import com.mellelin.stardream.my.set.PasswordSetActivity;
import com.mellelin.stardream.my.set.PrivacyActivity;
import com.mellelin.stardream.my.set.SwitchAccActivity;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelvotia.anlib.ActivityManager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的设置界面
 *
 */
public class MySetActivity extends AfinalActivity implements View.OnClickListener {
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_set;
    }

    /**
     * Assigned by MySetActivity$$ViewBinder, so these fields must not be private.
     */
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_security)
    LinearLayout ll_security;
    /**
     * Shows whether a WeChat openid is bound.
     */
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.ll_privacy)
    LinearLayout ll_privacy;
    @Bind(R.id.ll_new_message)
    LinearLayout ll_new_message;
    @Bind(R.id.ll_disturb)
    LinearLayout ll_disturb;
    @Bind(R.id.ll_swithch_acc)
    LinearLayout ll_swithch_acc;
    @Bind(R.id.ll_back_acc)
    LinearLayout ll_back_acc;
    @Bind(R.id.ll_about)
    LinearLayout ll_about;
    @Bind(R.id.ll_wx)
    LinearLayout ll_wx;
    @Bind(R.id.ll_accs)
    LinearLayout ll_accs;

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.alpha_action));
        // Shared by the plain navigation cases; the security and accs cases build their own
        // intents.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_security:
                Intent intent1 = new Intent();
                intent1.setClass(this, PasswordSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_privacy:
                intent.setClass(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_new_message:
                intent.setClass(this, NewMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_disturb:
                intent.setClass(this, DisturbActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_swithch_acc:
                intent.setClass(this, SwitchAccActivity.class);
                startActivity(intent);
                break;
            // Sign-out runs only from the positive button; the negative button just dismisses the
            // dialog.
            case R.id.ll_back_acc:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("你确认退出该帐号吗？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        loginout();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
                break;
            case R.id.ll_about:
                intent.setClass(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_close:
                finish();
                break;
            // Starts WeChat authorisation, whose result reaches submit through the listener built
            // in login.
            case R.id.ll_wx:
                login();
                break;
            case R.id.ll_accs:
                Intent intent2 = new Intent();
                intent2.setClass(this, AccApplysActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Sends a DELETE to the logout endpoint with no parameters. On success it finishes every
     * activity registered with ActivityManager, including this one, which initView added. It then
     * removes the stored token bean through the DAO, clears the member fields and the global auth
     * token, and opens LoginActivity. The try block keeps a failure while clearing local state
     * from blocking the move to login.
     */
    private void loginout() {
        HashMap<String, Object> hashMap = new HashMap<>();
        delete(hashMap, "https://api.service-host.example/auth/token/logout", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                ActivityManager.finishAllActivity();
                try {
                    App.getDaoInstant().delete(XMBGlobalData.tokenBean);
                    // Nobody is signed in; the bean keeps the name and password that the login
                    // fills in.
                    XMBGlobalData.tokenBean.setMemberId(null);
                    XMBGlobalData.tokenBean.setMemberType(null);
                    GlobalData.xAuthToken = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setClass(MySetActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                super.onFailure();
                Intent intent = new Intent();
                intent.setClass(MySetActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Removes any earlier WeChat authorisation, then starts both the OAuth verify and the
     * platform-info request with the same listener. Both branches start the same two requests; the
     * authorised branch only repeats the deleteOauth call first.
     */
    private void login() {
        boolean hasAuthed = UMShareAPI.get(mContext).isAuthorize(this, SHARE_MEDIA.WEIXIN);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Each onComplete call sends the openid from the result map to the bind endpoint.
                String openid = data.get("openid");
                submit(openid);
                String scope = data.get("scope");
                String unionid = data.get("unionid");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Shows the platform's error message in a long toast.
                Toast.makeText(MySetActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(MySetActivity.this, "取消了", Toast.LENGTH_LONG).show();
            }
        };
        if (hasAuthed) {
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }

    /**
     * 绑定微信登录
     *
     * @param openid
     */
    private void submit(final String openid) {
        GlobalData.requestKind = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        // The openid travels in the query string of a POST whose parameter map is empty.
        httpPost(hashMap, "https://api.service-host.example/admin/xlogin/bindwechat" + "?openid=" + openid, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                XMBGlobalData.tokenBean.setWxOpenid(openid);
                // Any non-empty openid counts as bound.
                if (XMBGlobalData.tokenBean.getWxOpenid().length() > 0) {
                    tv_status.setText("已绑定");
                } else {
                    tv_status.setText("未绑定");
                }
                // The screen closes after binding, so the status seen next time comes from
                // initView.
                finish();
            }
        });
    }

    @Override
    public void initView(View view) {

        setBack(MySetActivity.this,"设置");
        // Registering here lets ActivityManager.finishAllActivity in loginout close this screen
        // along with the others.
        ActivityManager.addActivity(this);
        llClose.setOnClickListener(this);
        ll_security.setOnClickListener(this);
        ll_privacy.setOnClickListener(this);
        ll_new_message.setOnClickListener(this);
        ll_disturb.setOnClickListener(this);
        ll_swithch_acc.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_back_acc.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        ll_accs.setOnClickListener(this);
        try {
            // If the token bean or its openid is null, the exception is caught and tv_status keeps
            // its layout text; a non-empty openid shows the bound label.
            if (XMBGlobalData.tokenBean.getWxOpenid().length() > 0) {
                tv_status.setText("已绑定");
            } else {
                tv_status.setText("未绑定");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
