/*
 * An activity that reports content view id 0 and does nothing in initView.
 */
package com.mellelin.stardream;

import android.view.View;

import com.pelvotia.anlib.AfinalActivity;

public class IdeaActivity extends AfinalActivity {
    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }
}
