/*
 * Account and security screen: initView makes this activity the click listener for the password,
 * email and WeChat rows, and onClick sends each tap to the matching screen or to login. The WeChat
 * row runs login, which asks UMShareAPI for WeChat authorization; the openid from a completed
 * callback goes to submit, which posts it to the bind-wechat endpoint. An exception thrown while a
 * click is handled is printed and swallowed.
 */
package com.mellelin.stardream.my.set;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.music.model.TokenBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;

import java.util.HashMap;
import java.util.Map;

public class SecurityActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_password_set)
    LinearLayout ll_password_set;
    @Bind(R.id.ll_email)
    LinearLayout ll_email;
    @Bind(R.id.ll_wx)
    LinearLayout ll_wx;


    @Override
    public void onClick(View v) {
        // The alpha animation starts on the tapped view before the switch picks an action.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        try {
            switch (v.getId()) {
                case R.id.ll_close: {
                    finish();
                    break;
                }
                case R.id.ll_password_set: {
                    Intent intent = new Intent();
                    intent.setClass(this, PasswordSetActivity.class);
                    startActivity(intent);
                    break;
                }
                // These two cases respond only to views whose click listener is this activity;
                // initView here registers only the password, email and WeChat rows.
                case R.id.ll_no_look: {
                    Intent intent = new Intent();
                    intent.setClass(this, NoLookActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_no_looks: {
                    Intent intent = new Intent();
                    intent.setClass(this, NoLooksActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_email: {
                    Intent intent = new Intent();
                    intent.setClass(this, EmailActivity.class);
                    startActivity(intent);
                    break;
                }
                // Unlike the other rows, this one opens no screen and starts WeChat authorization
                // instead.
                case R.id.ll_wx: {
                    login();
                    break;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void login() {

        // The branch depends on isAuthorize: when WeChat authorization already exists, it is
        // deleted first so that doOauthVerify asks again; otherwise verification starts directly.
        boolean installed = UMShareAPI.get(mContext).isAuthorize(this, SHARE_MEDIA.WEIXIN);
        if (installed) {
            // This one listener is passed to both doOauthVerify and getPlatformInfo, and its
            // onComplete reads "openid" from the returned map and calls submit, so submit can run
            // once for each call that completes.
            UMAuthListener umAuthListener = new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    String openid = data.get("openid");
                    submit(openid);
                    String scope = data.get("scope");
                    String unionid = data.get("unionid");

                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    // Errors and cancellations only show a long toast, and nothing is posted.
                    Toast.makeText(SecurityActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    Toast.makeText(SecurityActivity.this, "取消了", Toast.LENGTH_LONG).show();
                }
            };
            // deleteOauth gets a null listener, so its outcome is not awaited before doOauthVerify
            // is called.
            UMShareAPI.get(SecurityActivity.this).deleteOauth(SecurityActivity.this, SHARE_MEDIA.WEIXIN, null);
            UMShareAPI.get(SecurityActivity.this).doOauthVerify(SecurityActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);

            // getPlatformInfo reports to the same listener as the verify call above.
            UMShareAPI.get(SecurityActivity.this).getPlatformInfo(SecurityActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);

        } else {

            // This branch has the same callbacks as the authorized branch and skips only the
            // deleteOauth step.
            UMAuthListener umAuthListener = new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    String openid = data.get("openid");

                    submit(openid);
                    String scope = data.get("scope");
                    String unionid = data.get("unionid");

                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    Toast.makeText(SecurityActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    Toast.makeText(SecurityActivity.this, "取消了", Toast.LENGTH_LONG).show();
                }
            };

            UMShareAPI.get(SecurityActivity.this).doOauthVerify(SecurityActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);

            UMShareAPI.get(SecurityActivity.this).getPlatformInfo(SecurityActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }

    private void submit(String openid) {
        // requestKind on the shared GlobalData is set to 2 before the post and is not reset
        // anywhere in this class.
        GlobalData.requestKind = 2;
        Map<String, String> map = new HashMap<>();

        // If the callback map has no "openid" key, null goes into the request map as the value.
        map.put("openid", openid);

        // The success callback is empty, so the screen does not change after a bind.
        httpPost(map, "https://api.backend.example/" + "admin/xlogin/bindwechat", new HttpCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean bean) {
            }

        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_security;
    }

    @Override
    public void initView(View view) {
        // Only these three rows get this activity as their listener here; the close row is handed
        // to setBack along with the title.
        ll_password_set.setOnClickListener(this);
        ll_email.setOnClickListener(this);
        ll_wx.setOnClickListener(this);

        setBack(this, "帐号与安全");
    }


}
