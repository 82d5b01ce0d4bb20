/*
 * Checks that 我的通告 sorts an organization's notices by state. An organization account is registered
 * and logged in, and four notices are seeded with different audit states and deadlines. The test
 * opens the screen from the user tab, moves the inner ViewPager to each state tab after 全部, and
 * expects each tab to show the one notice seeded for that state.
 */
package com.mellelin.stardream.my;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.fragment.MyAdSendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的通告: an organization's notices, each under the tab of its state.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAdActivityTest {

    private static final String ORGANIZATION = "15717000041";
    private static final String PASSWORD = "abcd1234";
    /**
     * A deadline that is still in the future, so a passed notice with it counts as in progress;
     * titles[2] gets a past deadline so it lands under 已结束.
     */
    private static final String OPEN = "2099-01-01 00:00:00";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
        Members.signOut();
    }

    @Test
    public void noticesUnderTheTabsOfTheirStates() throws Exception {
        // The final true registers and logs in the account as an organization.
        Members.register(ORGANIZATION, PASSWORD, true);
        Members.logIn(ORGANIZATION, PASSWORD, true);
        // the notices as 发布通告 posts them, with the staff's audit: none yet, passed (open, then past
        // its deadline), refused
        String[] titles = {"新品试镜", "夏季广告拍摄", "春节晚会", "违规通告"};
        // A missing auditstate means not yet audited; 1 means passed and 2 means refused.
        Members.seed("annunciate", "title", titles[0], "endtime", OPEN);
        Members.seed("annunciate", "title", titles[1], "endtime", OPEN, "auditstate", "1");
        Members.seed("annunciate", "title", titles[2], "endtime", "2020-01-01 00:00:00", "auditstate", "1");
        Members.seed("annunciate", "title", titles[3], "endtime", OPEN, "auditstate", "2");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_user).performClick();
        Members.idle();
        // ll_07 on the user tab opens 我的通告.
        main.findViewById(R.id.ll_07).performClick();
        MyAdActivity notices = Robolectric.buildActivity(MyAdActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // 待审核, 进行中, 已结束, 未通过 after 全部
        ViewPager tabs = Members.tab(notices, MyAdSendFragment.class).findViewById(R.id.title_vp);
        for (int i = 0; i < titles.length; i++) {
            // Tab 0 is 全部, so title i belongs to page i + 1. idle lets that page's fragment be
            // created and load before it is read.
            tabs.setCurrentItem(i + 1);
            Members.idle();
            View tab = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(i + 1).getView();
            assertEquals(titles[i], Members.onlyRow(tab, R.id.tv_title));
        }
    }
}
