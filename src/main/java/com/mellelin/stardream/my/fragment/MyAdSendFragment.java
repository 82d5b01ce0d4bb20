/*
 * Sets up a titled, paged view of five MyAdFragment pages whose first arguments run from 1 to 5,
 * each with a second argument of 1. They are passed with the child fragment manager and the screen
 * width to TitleViewPager.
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

public class MyAdSendFragment extends AfinalFragment implements View.OnClickListener {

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
        fragments.add(MyAdFragment.create(1,1));
        fragments.add(MyAdFragment.create(2,1));
        fragments.add(MyAdFragment.create(3,1));
        fragments.add(MyAdFragment.create(4,1));
        fragments.add(MyAdFragment.create(5,1));
        // The pager is built only after all five pages are in the list, and the child fragment
        // manager nests those pages under this fragment.
        titleViewPager = new TitleViewPager(view,getChildFragmentManager(),fragments, DeviceUtils.screenWidth(getContext()));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_ad_send;
    }
}
