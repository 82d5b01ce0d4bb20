/*
 * Shows who the member follows across two swipeable tabs, with a FollowFragment.create(1) page and
 * a FollowMFragment page managed by a TitleViewPager. The two label TextViews are click targets
 * that switch the pager to tab 0 or 1.
 */
package com.mellelin.stardream.my;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.my.fragment.FollowFragment;
import com.mellelin.stardream.my.fragment.FollowMFragment;
import com.mellelin.stardream.widget.TitleViewPager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的关注
 */
public class FollowActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.o1_txt)
    TextView o1_txt;
    @Bind(R.id.o2_txt)
    TextView o2_txt;
    TitleViewPager titleViewPager;

    /**
     * List order fixes the tab indexes: index 0 and index 1 must match the numbers passed to
     * switchTab in onClick.
     */
    List<Fragment> fragments=new ArrayList<>();
    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (view.getId()) {
            case R.id.o1_txt:
                titleViewPager.switchTab(0);
                break;
            case R.id.o2_txt:
                titleViewPager.switchTab(1);
                break;
        }
    }

    @Override
    public void initView(View view) {
        try {
            setBack("我的关注");
            o1_txt.setOnClickListener(this);
            o2_txt.setOnClickListener(this);
            fragments.add(FollowFragment.create(1));
            fragments.add(new FollowMFragment());
            // The pager is built only after both fragments are in the list, from the inflated
            // view, the support fragment manager and the screen width.
            titleViewPager=new TitleViewPager(view,getSupportFragmentManager(), fragments, DeviceUtils.screenWidth(mContext));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_follow;
    }
}
