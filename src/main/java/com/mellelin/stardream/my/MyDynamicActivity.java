/*
 * Screen that hosts five fragments through a TitleViewPager and finishes when ll_close is clicked.
 * initView registers the close listener, builds the fragment list in page order, and hands that
 * list to the pager together with the root view, the support fragment manager and the screen
 * width.
 */
package com.mellelin.stardream.my;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.my.fragment.AdPersonalFragment;
import com.mellelin.stardream.my.fragment.DynamicPersonalFragment;
import com.mellelin.stardream.my.fragment.IntroductionFragment;
import com.mellelin.stardream.my.fragment.PosterFragment;
import com.mellelin.stardream.my.fragment.VcrFragment;
import com.mellelin.stardream.widget.TitleViewPager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    TitleViewPager titleViewPager;
    /**
     * Page fragments in the order the pager receives them; the list is filled only in initView.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;

        }
    }

    @Override
    public void initView(View rootView) {
        // The close listener is registered here, so clicks on ll_close reach onClick and finish
        // the screen.
        llClose.setOnClickListener(this);
        fragments.add(DynamicPersonalFragment.create(0));
        fragments.add(PosterFragment.create(1));
        fragments.add(AdPersonalFragment.create(2));
        fragments.add(IntroductionFragment.create(3));
        fragments.add(VcrFragment.create(3));
        titleViewPager = new TitleViewPager(rootView,getSupportFragmentManager(),fragments, DeviceUtils.screenWidth(mContext));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_dynamic;
    }
}
