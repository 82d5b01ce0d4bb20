/*
 * Builds the five tab fragments once, adds them all hidden to one container, and switches between
 * them by hiding the visible one and showing the chosen one. The field current tracks the visible
 * index. Tab views are matched to fragments by their position in tabIds, so tabIds and fragments
 * must stay in the same order. On the very first start it also lays a two-page welcome pager over
 * the tabs and records that in SharedPreferences, and it asks App.getBusicheck to refresh the
 * member's rights.
 */
package com.mellelin.stardream;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mellelin.stardream.fragment.Welcome02Fragment;
import com.mellelin.stardream.fragment.WelcomeFragment;
import com.mellelin.stardream.home.AdFragment;
import com.mellelin.stardream.home.DynamicFragment;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.home.StarDreamFragment;
import com.mellelin.stardream.home.UserFragment;
import com.mellelin.stardream.home.UsersFragment;
import com.mellelin.stardream.my.adapter.MyPagerAdapter;
import com.pelvotia.anlib.AfinalActivity;

import java.util.ArrayList;

/**
 * 主页: the home tabs (首页, 星梦, 动态, 通告, 我的) over a tab bar; 我的 is UsersFragment for an
 * organization and UserFragment for a person. The welcome pages show once, at the first start.
 */
public class MainActivity extends AfinalActivity implements View.OnClickListener {

    private final int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_star, R.id.tv_tab_dynamic, R.id.tv_tab_ad, R.id.tv_tab_user};
    private final Fragment[] fragments = new Fragment[tabIds.length];
    /**
     * -1 means nothing is shown yet, so the first select has no fragment to hide.
     */
    private int current = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        fragments[0] = new HomeFragment();
        fragments[1] = new StarDreamFragment();
        fragments[2] = new DynamicFragment();
        fragments[3] = new AdFragment();
        // The 我的 fragment is chosen once, from the member type stored when this activity is
        // created; a login as another type needs a new MainActivity, which the login fragment
        // starts.
        fragments[4] = "2".equals(App.getMemberType()) ? new UsersFragment() : new UserFragment();
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // every tab is there from the start, hidden, so that each hears what the others post (a city picked)
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            ft.add(R.id.fl_main_body, f).hide(f);
        }
        // commitNow runs the adds at once, so the fragments exist before select's own transaction
        // hides and shows them.
        ft.commitNow();
        select(0);
        App.getBusicheck();

        SharedPreferences sp = getSharedPreferences("welcome", MODE_PRIVATE);
        if (!sp.getBoolean("shown", false)) {
            // The flag is written before the pages appear, so a start that ends before 进入 is
            // tapped still won't show them again.
            sp.edit().putBoolean("shown", true).apply();
            final View welcome = findViewById(R.id.fl_welcome);
            ArrayList<Fragment> pages = new ArrayList<>();
            pages.add(new WelcomeFragment());
            pages.add(new Welcome02Fragment());
            ((ViewPager) findViewById(R.id.vp_welcome)).setAdapter(new MyPagerAdapter(getSupportFragmentManager(), pages, new String[]{"", ""}));
            welcome.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_welcome_enter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    welcome.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The loop does not stop at a match; tab ids are distinct, so at most one select runs per
        // click.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                select(i);
            }
        }
    }

    /**
     * Shows the tab's fragment and hides the one before it.
     */
    private void select(int index) {
        // Tapping the tab that is already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        ft.show(fragments[index]);
        ft.commit();
        for (int i = 0; i < tabIds.length; i++) {
            // Only the tab at index is marked selected; every other tab view is cleared.
            findViewById(tabIds[i]).setSelected(i == index);
        }
        current = index;
    }
}
