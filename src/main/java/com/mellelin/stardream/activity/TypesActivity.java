/*
 * Shows the activity_types layout and does nothing more, since initView is empty.
 */
package com.mellelin.stardream.activity;

import android.view.View;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class TypesActivity extends AfinalActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_types;
    }

    @Override
    public void initView(View v) {

    }
}
