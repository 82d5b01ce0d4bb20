/*
 * Shows the activity_unbank_card layout and, through setBack, a back bar titled "解绑银行卡". Its
 * onClick handler is empty, so any click routed to it does nothing.
 */
package com.mellelin.stardream.my.set;

import android.view.View;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;

public class UnBankCardActivity extends AfinalActivity implements View.OnClickListener {

    @Override
    public void initView(View view) {
        setBack(this, "解绑银行卡");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_unbank_card;
    }

    @Override
    public void onClick(View v) {
    }
}
