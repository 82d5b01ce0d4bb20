/*
 * Help screen with three collapsible sections. initView registers the activity as click listener
 * on the personal, mechanism and help rows. onClick flips the detail view under the tapped row
 * between VISIBLE and GONE. The fields are filled by the ViewBinder, so they must be bound before
 * initView runs.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class MyHelpActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.tv_personal)
    TextView tv_personal;
    @Bind(R.id.tv_mechanism)
    TextView tv_mechanism;
    @Bind(R.id.ll_mechanism)
    LinearLayout ll_mechanism;
    @Bind(R.id.ll_help)
    LinearLayout ll_help;
    @Bind(R.id.ll_personal)
    LinearLayout ll_personal;
    @Bind(R.id.ll_help01)
    LinearLayout ll_help01;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_help;
    }

    @Override
    public void initView(View view) {
        setBack(this,"帮助");
        ll_personal.setOnClickListener(this);
        ll_mechanism.setOnClickListener(this);
        ll_help.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click first plays the alpha_action animation on the tapped view, whichever branch
        // follows.
        v.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
        switch (v.getId()){
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_personal:
                // Any state other than VISIBLE, including INVISIBLE, counts as hidden. One tap on
                // a GONE text shows it, and the next tap hides it again.
                if (tv_personal.getVisibility() == View.VISIBLE){
                    tv_personal.setVisibility(View.GONE);
                }else {
                    tv_personal.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_mechanism:
                if (tv_mechanism.getVisibility() == View.VISIBLE){
                    tv_mechanism.setVisibility(View.GONE);
                }else {
                    tv_mechanism.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_help:
                // Unlike the other two rows, the help row toggles a whole layout, ll_help01,
                // rather than a single text.
                if (ll_help01.getVisibility() == View.VISIBLE){
                    ll_help01.setVisibility(View.GONE);
                }else {
                    ll_help01.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
