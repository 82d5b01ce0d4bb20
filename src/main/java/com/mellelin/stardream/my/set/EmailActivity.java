/*
 * Shows the activity_email layout with only a close control. initView attaches this activity as
 * llClose's click listener. onClick plays the alpha_action animation on the tapped view and
 * finishes the activity when that view is ll_close; other ids do nothing.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class EmailActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;

    @Override
    public void onClick(View v) {

        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }

    @Override
    public void initView(View contentView) {
        llClose.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_email;
    }
}
