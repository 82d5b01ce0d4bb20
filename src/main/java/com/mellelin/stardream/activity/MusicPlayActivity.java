/*
 * Screen that shows the music play layout and closes itself when its close button is tapped.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class MusicPlayActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;

    @Override
    public void onClick(View v) {
        // Fades the tapped view with the alpha animation before acting on its id; only ll_close is
        // handled, and it finishes the activity.
        v.startAnimation(AnimationUtils.loadAnimation(
                mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }

    @Override
    public void initView(View rootView) {
        // The close button gets its own listener, which finishes without playing the fade
        // animation.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_music_play;
    }
}
