/*
 * A fragment that gives its base class the fragment_home_my_home layout; the generated binder
 * fills the body and viewpager fields, and initViewData does no further setup.
 */
package com.mellelin.stardream.video.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalFragment;

import java.util.List;

public class HomeMyHomeFragment extends AfinalFragment {
    /**
     * These fields stay non-private because the binder in this package assigns them directly by
     * name.
     */
    @Bind(R.id.body)
    LinearLayout body;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private List<View> viewlist;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_my_home;
    }

    @Override
    protected void initViewData(View view) {


    }

}
