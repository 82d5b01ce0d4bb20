/*
 * Shows the blacklist screen titled "黑名单" with a right-hand "添加" button. onClick fades the tapped
 * view and finishes the activity when it is ll_close.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

/**
 *黑名单设置
 */

public class BlacklistActivity extends AfinalActivity implements View.OnClickListener{
    @Bind(R.id.ll_close)
    LinearLayout llClose;

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()){
            case R.id.ll_close:
                finish();
                break;
        }
    }

    @Override
    public void initView(View root) {
        setBack(BlacklistActivity.this,"黑名单");
        // The text "添加" labels the right-hand button, and the anonymous listener passed here
        // handles its taps.
        setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        },"添加");
    }


    @Override
    public int getContentViewId() {
        // This layout must contain ll_close, because the binder looks it up as a required view.
        return R.layout.activity_black_list;
    }


}
