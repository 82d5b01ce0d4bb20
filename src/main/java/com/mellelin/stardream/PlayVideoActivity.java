/*
 * Shows the activity_play_video layout, with initView doing no setup beyond constructing a
 * PagerSnapHelper.
 */
package com.mellelin.stardream;

import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

import com.pelvotia.anlib.AfinalActivity;

public class PlayVideoActivity extends AfinalActivity {

    @Override
    public void initView(View view) {
        new PagerSnapHelper();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_play_video;
    }
}
