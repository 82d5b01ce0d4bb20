/*
 * A bind-mobile screen that shows its layout, sets the status bar mode with a transparent color
 * and makes the navigation bar translucent, with no handlers of its own.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.view.WindowManager;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.StatusBarUtils;

public class BindMobileActivity extends AfinalActivity {
    @Override
    public void initView(View view) {
        StatusBarUtils.setStatusBarMode(this, true, R.color.transparent);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_mobile;
    }
}
