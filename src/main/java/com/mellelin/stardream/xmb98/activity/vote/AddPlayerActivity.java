/*
 * Add-player screen with a close row and a submit text. Both taps play the fade animation and then
 * finish the activity; onClick does nothing else.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class AddPlayerActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout ll_close;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Override
    public int getContentViewId() {
        return R.layout.activity_vote_player_add;
    }

    @Override
    public void initView(View view) {
        ll_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (view.getId()){
            case R.id.ll_close:
                finish();
                break;
            // Submit behaves exactly like close: it finishes without setting any result for the
            // caller.
            case R.id.tv_submit:
                finish();
                break;
        }
    }
}
