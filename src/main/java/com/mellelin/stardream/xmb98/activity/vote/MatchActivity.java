/*
 * Match list screen: a ViewPager with two tabs, the user's own matches and the matches they
 * joined, and an ll_right row that opens AddMatchActivity. Both fragments are created once in
 * initView and handed to MyPagerAdapter together with the titles.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.MyPagerAdapter;
import com.mellelin.stardream.xmb98.fragment.vote.JoinMatchFragment;
import com.mellelin.stardream.xmb98.fragment.vote.MyMatchFragment;
import com.pelvotia.anlib.AfinalActivity;

import java.util.ArrayList;

public class MatchActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.vp)
    ViewPager mViewPager;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    /**
     * Its order must match mTitles: index 0 is MyMatchFragment with the first title, and index 1
     * is JoinMatchFragment with the second.
     */
    ArrayList<Fragment> fragments;
    private final String[] mTitles = {
            "我的赛事", "参与赛事"};
    @Override
    public int getContentViewId() {
        return R.layout.activity_vote_match;
    }

    @Override
    public void initView(View view) {
        ll_right.setOnClickListener(this);

        fragments=new ArrayList<>();
        MyMatchFragment myMatchFragment=new MyMatchFragment();
        JoinMatchFragment joinMatchFragment=new JoinMatchFragment();

        fragments.add(myMatchFragment);
        fragments.add(joinMatchFragment);
        // The adapter receives the fragments and titles together, so adding a tab means adding
        // both a fragment and a title at the same index.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
    }

    @Override
    public void onClick(View view) {
    view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (view.getId()){
            case R.id.ll_right:
                // Opens the match-creation screen without asking for a result back.
                Intent intent=new Intent();
                intent.setClass(mContext,AddMatchActivity.class);
                startActivity(intent);
                break;
        }
    }
}
