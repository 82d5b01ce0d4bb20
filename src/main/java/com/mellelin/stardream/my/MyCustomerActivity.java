/*
 * Plain screen that shows the activity_my_customer layout with the title passed to setBack, and
 * finishes when ll_close is clicked.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class MyCustomerActivity extends AfinalActivity implements View.OnClickListener  {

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
    public void initView(View rootView) {
        setBack(this,"客服");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_customer;
    }
}
