/*
 * Sets up a titled, paged view of four MyAdFragment pages. Each page gets its own first argument
 * and a second argument of 2. The list, the child fragment manager and the screen width go to
 * TitleViewPager, so initViewData must fill the list before the pager is built.
 */
package com.mellelin.stardream.my.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.TitleViewPager;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAdListFragment extends AfinalFragment implements View.OnClickListener {

    List<Fragment> fragments = new ArrayList<>();

    TitleViewPager titleViewPager;

    @Override
    public void onClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action);

        switch (view.getId()) {
        }
    }

    @Override
    public void initViewData(View view) {
        // Pages are added in the order 2, 1, 4, 3, and TitleViewPager receives them in this list
        // order.
        fragments.add(MyAdFragment.create(2,2));
        fragments.add(MyAdFragment.create(1,2));
        fragments.add(MyAdFragment.create(4,2));
        fragments.add(MyAdFragment.create(3,2));
        titleViewPager = new TitleViewPager(view,getChildFragmentManager(),fragments, DeviceUtils.screenWidth(getContext()));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_ad_list;
    }
}
