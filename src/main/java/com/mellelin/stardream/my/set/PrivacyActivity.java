/*
 * Privacy settings screen showing activity_privacy. initView sets the title and makes this
 * activity the blacklist row's click listener, and onClick plays the alpha animation on the tapped
 * view. A close-row tap then finishes the screen, and a blacklist-row tap opens BlacklistActivity.
 */
package com.mellelin.stardream.my.set;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class PrivacyActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_black_list)
    LinearLayout ll_black_list;

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close: {
                finish();
                break;
            }
            case R.id.ll_black_list: {
                // BlacklistActivity opens on top while this screen stays in place beneath it.
                Intent intent = new Intent();
                intent.setClass(mContext, BlacklistActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void initView(View view) {
        setBack(this, "隐私设置");
        // Without this registration, taps on the blacklist row would not reach onClick.
        ll_black_list.setOnClickListener(this);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_privacy;
    }


}
