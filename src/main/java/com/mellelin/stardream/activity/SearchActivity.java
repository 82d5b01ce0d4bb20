/*
 * Search screen that shows three fragments in a TitleViewPager and picks the starting tab from the
 * intent's "status" extra. initView fills the fragment list first, then builds the pager from it,
 * and only then switches tabs, so the tab indexes follow the list order.
 */
package com.mellelin.stardream.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.fragment.SearchFragment;
import com.mellelin.stardream.home.SearchAdFragment;
import com.mellelin.stardream.home.SearchArtistFragment;
import com.mellelin.stardream.widget.TitleViewPager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends AfinalActivity implements View.OnClickListener {

    TitleViewPager titleViewPager;
    @Bind(R.id.ll_close)
    LinearLayout llClose;


    @Override
    public void onClick(View v) {
        // Every clicked view plays the fade before the switch, even ids that no case handles.
        Animation a = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        v.startAnimation(a);
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }

    /**
     * The list order fixes the tab indexes: 0 is the artist search, 1 is SearchFragment and 2 is
     * the ad search.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView(View view) {

        setBack(this, "搜索");

        try {
            fragments.add(new SearchArtistFragment());
            fragments.add(new SearchFragment());
            fragments.add(new SearchAdFragment());
            titleViewPager = new TitleViewPager(view, getSupportFragmentManager(), fragments, DeviceUtils.screenWidth(mContext));
            // "1" selects tab 0, "2" selects tab 2, and any other value selects tab 1. With no
            // extras, the pager keeps its own initial tab. A bundle without "status" gives null,
            // which throws on equals; the catch swallows it, leaving the pager built but the tab
            // unchanged.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String status = bundle.getString("status");
                if (status.equals("1")) {
                    titleViewPager.switchTab(0);
                } else if (status.equals("2")) {
                    titleViewPager.switchTab(2);
                } else {
                    titleViewPager.switchTab(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

}
