/*
 * A screen that only offers a close action. initView hooks the close button to this activity, and
 * onClick fades the tapped view and then finishes the activity when the close id matches.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class AccApplyActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;


    @Override
    public int getContentViewId() {
        return R.layout.activity_acc_apply;
    }

    @Override
    public void initView(View view) {
        // Without this registration the close branch in onClick could never run, since no other
        // listener is set here.
        llClose.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        int i = v.getId();
        if (i == R.id.ll_close) {
            finish();

        }


    }
}
