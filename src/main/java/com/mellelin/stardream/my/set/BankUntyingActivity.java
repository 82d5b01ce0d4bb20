/*
 * Screen whose only behaviour is closing. initView makes the activity llClose's click listener,
 * and onClick fades the tapped view, finishing for ll_close.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

/**
 * 银行解绑
 */

public class BankUntyingActivity extends AfinalActivity implements View.OnClickListener {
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
    public void initView(View root) {
        llClose.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        // Uses activity_bill, the same layout as BillActivity, so that layout must contain
        // ll_close for the required binding.
        return R.layout.activity_bill;
    }


}
