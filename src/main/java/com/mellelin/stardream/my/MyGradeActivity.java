/*
 * Screen that inflates its grade layout and handles a single control. initView needs llClose to be
 * already bound by the ViewBinder, and it registers the activity as that row's click listener. A
 * click plays the alpha_action animation and then finishes the activity.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class MyGradeActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout llClose;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_grade;
    }

    @Override
    public void initView(View view) {
        llClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
        switch (v.getId()){
            case R.id.ll_close:
                finish();
                break;
        }
    }
}
