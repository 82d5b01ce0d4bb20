/*
 * A screen whose only behaviour is closing. initView registers the activity as the close button's
 * listener, and onClick plays the fade animation and then finishes the activity.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class Acc2Activity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;


    @Override
    public int getContentViewId() {
        return R.layout.activity_acc2;
    }

    @Override
    public void initView(View view) {
        llClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        int i = v.getId();
        // Any other id only gets the animation, because no other view is registered with this
        // listener.
        if (i == R.id.ll_close) {
            finish();

        }


    }
}
