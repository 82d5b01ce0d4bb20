/*
 * Screen titled for hiding another user's posts, showing activity_no_look with a back control and
 * an "添加" action on the right whose listener has an empty body. Clicks that reach onClick play the
 * alpha animation on the tapped view, and a tap on the close row finishes the screen.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class NoLookActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;


    @Override
    public void onClick(View v) {
        // The animation is started before the id is checked, so it plays even for ids the switch
        // has no case for.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close: {
                finish();
                break;
            }
        }
    }
    @Override
    public void initView(View view) {
        setBack(this, "不看他（她）的动态");
        setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        }, "添加");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_no_look;
    }
}
