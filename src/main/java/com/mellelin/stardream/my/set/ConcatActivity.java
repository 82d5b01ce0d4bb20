/*
 * Displays the activity_concat layout under a back bar titled 隐私政策 (privacy policy). The bar's
 * click listener only finishes the activity.
 */
package com.mellelin.stardream.my.set;

import android.view.View;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class ConcatActivity extends AfinalActivity {

    @Override
    public void initView(View contentView) {
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "隐私政策");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_concat;
    }
}
