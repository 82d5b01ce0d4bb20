/*
 * Screen that shows the activity_vote_player layout. initView sets up nothing, so it has no
 * behaviour of its own.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.view.View;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class PlayerActivity extends AfinalActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_vote_player;
    }

    @Override
    public void initView(View view) {
    }

}
