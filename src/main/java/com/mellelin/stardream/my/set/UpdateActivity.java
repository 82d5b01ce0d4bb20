/*
 * Screen whose only behaviour is closing. initView makes the activity listen to the bound ll_close
 * view. A click on it plays the alpha_action animation and finishes the activity.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class UpdateActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        // Any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;

        }
    }

    @Override
    public void initView(View view) {
        llClose.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_update;
    }
}
