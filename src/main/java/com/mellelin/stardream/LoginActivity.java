/*
 * Hosts a login screen where three tabs swap PersonalLoginFragment, MechanismLoginFragment or
 * WxLoginFragment into the ll_body container and highlight the chosen tab's icon. initView logs
 * the chat client out, requests any missing runtime permissions, wires the tabs and ends with the
 * personal fragment shown. Each switch first resets all three icons with clear, then highlights
 * one and commits a fresh FragmentTransaction through the shared fm and ft fields. Activity
 * results are also forwarded to the Umeng share API.
 */
package com.mellelin.stardream;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.hyphenate.chat.EMClient;
import com.mellelin.stardream.fragment.MechanismLoginFragment;
import com.mellelin.stardream.fragment.PersonalLoginFragment;
import com.mellelin.stardream.fragment.WxLoginFragment;
import com.mellelin.stardream.utils.EaseSharedUtils;
import com.umeng.socialize.UMShareAPI;
import com.pelvotia.anlib.AfinalActivity;

import java.util.ArrayList;

public class LoginActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.fl_acc)
    FrameLayout fl_acc;

    @Bind(R.id.img_acc)
    ImageView img_acc;

    @Bind(R.id.fl_mechanism)
    FrameLayout fl_mechanism;
    @Bind(R.id.img_mechanism)
    ImageView img_mechanism;
    @Bind(R.id.fl_wx)
    FrameLayout fl_wx;
    @Bind(R.id.img_wx)
    ImageView img_wx;
    FragmentManager fm;
    FragmentTransaction ft;
    /**
     * Set to this in initView. onClick's animation load and the wx register callback use it, so it
     * is null until initView has run.
     */
    Context mContext;
    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }
    @Override
    public void initView(View view) {
        try {
            EaseSharedUtils.setEnableMsgRing(this,"shared_key_setting_notification", true);
            EMClient.getInstance().logout(true);
            mContext =this;
            fl_wx.setOnClickListener(this);
            fl_acc.setOnClickListener(this);
            fl_mechanism.setOnClickListener(this);
            initPermission();
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();
            // The wx fragment's register action opens MobileLoginActivity with the extra op set to
            // 1.
            wxFragment.setOnClickListenerRegister(new WxLoginFragment.OnClickListenerRegister() {
                @Override
                public void setOnClickListener() {
                    Intent intent = new Intent();
                    intent.putExtra("op",1);
                    intent.setClass(mContext,MobileLoginActivity.class);
                    startActivity(intent);
                }
            });
            // This commit shows loginFragment first, but initPersonalRegister below replaces it
            // with a new personal fragment. The personal view, together with the highlighted
            // img_acc, is what the screen ends on.
            ft.replace(R.id.ll_body,  loginFragment);
            ft.commit();
            clear();
            img_acc.setImageDrawable(getResources().getDrawable(R.mipmap.btn_login_highs));
            initPersonalRegister();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests the two storage permissions and phone state under request code 1, without first
     * checking which are already granted.
     */
    public void getPersimmions() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE}, 1);

    }
    private void initPermission() {

        String permissions[] = {
                android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_SETTINGS,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.FOREGROUND_SERVICE,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CHANGE_WIFI_STATE
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        // Only permissions not yet granted are requested. For example, if only CAMERA and
        // RECORD_AUDIO are missing, the request carries just those two under code 123. Nothing is
        // requested when all are granted.
        for (String perm : permissions){
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                toApplyList.add(perm);
            }
        }
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()){
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }

    /**
     * The personal and mechanism fragments are replaced by new instances on each switch.
     * wxFragment keeps the single instance that received the register listener in initView.
     */
    PersonalLoginFragment personalLoginFragment = new PersonalLoginFragment();
    MechanismLoginFragment loginFragment = new MechanismLoginFragment();
    WxLoginFragment wxFragment = new WxLoginFragment();
    private void  clear(){
        img_acc.setImageDrawable(getResources().getDrawable(R.mipmap.btn_login_over));
        img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.btn_login_over));
        img_mechanism.setImageDrawable(getResources().getDrawable(R.mipmap.btn_login_over));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI as well as to the superclass.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Each call creates a fresh PersonalLoginFragment and begins a new transaction, because a
     * FragmentTransaction can be committed only once.
     */
    private void initPersonalRegister() {
        personalLoginFragment = new  PersonalLoginFragment();
        ft = fm.beginTransaction();
        ft.replace(R.id.ll_body, personalLoginFragment);
        ft.commit();
    }
    @Override
    public void onClick(View v) {
        try {
            v.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
            switch (v.getId()) {
                case R.id.fl_wx://微信登陆
                    clear();

                    img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.btn_login_highs));
                    // Unlike the other two tabs, this reuses the same wxFragment instance, so its
                    // register listener stays attached.
                    ft = fm.beginTransaction();
                    ft.replace(R.id.ll_body, wxFragment);
                    ft.commit();
                    break;

                case R.id.fl_acc://个人登陆
                    clear();
                    img_acc.setImageDrawable(getResources().getDrawable(R.mipmap.btn_login_highs));
                    initPersonalRegister();
                    break;
                case R.id.fl_mechanism://机构登陆

                    clear();
                    img_mechanism.setImageDrawable(getResources().getDrawable(R.mipmap.btn_login_highs));
                    ft = fm.beginTransaction();
                    // A new MechanismLoginFragment replaces the old one on every click of this
                    // tab.
                    loginFragment = new MechanismLoginFragment();
                    ft.replace(R.id.ll_body,loginFragment);
                    ft.commit();
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
