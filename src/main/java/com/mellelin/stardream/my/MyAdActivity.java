/*
 * Hosts two fragments in one container and switches between them with two tab buttons. initView
 * adds both fragments to ll_body in a single transaction, showing the send fragment and hiding the
 * list fragment, then wires the tabs. Each tab click recolours both tabs and commits a new
 * transaction that hides one fragment and shows the other.
 */
package com.mellelin.stardream.my;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.my.fragment.MyAdListFragment;
import com.mellelin.stardream.my.fragment.MyAdSendFragment;
import com.pelvotia.anlib.AfinalActivity;

/**
 * 我的广告
 */
public class MyAdActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.tv_send_ad)
    TextView         tvSendAd;
    @Bind(R.id.tv_list_ad)
    TextView         tvListAd;
    MyAdListFragment myAdListFragment;
    MyAdSendFragment myAdSendFragment;

    @Override
    public void onClick(View v) {
        // A fresh transaction is begun on each click; when the id matches neither tab it is never
        // committed. The fragments used below are created in initView, so onClick relies on
        // initView having run first.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Animation alpha = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        switch (v.getId()) {
            case R.id.tv_send_ad:
                v.startAnimation(alpha);
                // The selected tab gets the filled background and white text, and the other gets
                // the bordered background and font_3 text. The list branch below mirrors this.
                tvSendAd.setBackgroundResource(R.drawable.org_border_bg);
                tvListAd.setBackgroundResource(R.drawable.white_border);
                tvSendAd.setTextColor(getResources().getColor(R.color.white));
                tvListAd.setTextColor(getResources().getColor(R.color.font_3));
                ft.hide(myAdListFragment);
                ft.show(myAdSendFragment);
                ft.commit();
                break;
            case R.id.tv_list_ad:
                v.startAnimation(alpha);
                tvListAd.setBackgroundResource(R.drawable.org_border_bg);
                tvSendAd.setBackgroundResource(R.drawable.white_border);
                tvListAd.setTextColor(getResources().getColor(R.color.white));
                tvSendAd.setTextColor(getResources().getColor(R.color.font_3));
                ft.hide(myAdSendFragment);
                ft.show(myAdListFragment);
                ft.commit();
                break;
        }
    }

    @Override
    public void initView(View root) {
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "我的通告");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        myAdListFragment = new MyAdListFragment();
        myAdSendFragment = new MyAdSendFragment();
        // Both fragments stay added for the activity's lifetime and are only hidden or shown, so
        // switching tabs does not recreate them.
        ft.add(R.id.ll_body, myAdListFragment);
        ft.add(R.id.ll_body, myAdSendFragment);
        ft.hide(myAdListFragment);
        ft.show(myAdSendFragment);
        ft.commit();
        tvSendAd.setOnClickListener(this);
        tvListAd.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_ad;
    }
}
