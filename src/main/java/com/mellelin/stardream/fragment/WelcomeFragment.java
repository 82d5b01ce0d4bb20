/*
 * Shows the static fragment_welcome layout with no view setup or state.
 */
package com.mellelin.stardream.fragment;

import android.view.View;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalFragment;

public class WelcomeFragment extends AfinalFragment {

    @Override
    public int getContentViewId() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void initViewData(View view) {

    }
}
