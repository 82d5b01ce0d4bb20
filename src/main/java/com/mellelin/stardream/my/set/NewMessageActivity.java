/*
 * Shows the activity_new_message layout, whose close button finishes the activity after a short
 * fade.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class NewMessageActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout llClose;

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId())
        {
            case R.id.ll_close:
                finish();
                break;
        }
    }

    @Override
    public void initView(View view) {
        // Registers this activity as the close button's listener; without it, onClick is never
        // reached.
        llClose.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_message;
    }
}
