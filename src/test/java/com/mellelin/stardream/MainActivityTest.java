/*
 * Builds the main screen once, then checks the bottom tabs' labels, their selection and which body
 * fragment is visible, before and after tapping 星梦.
 */
package com.mellelin.stardream;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.home.AdFragment;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.home.StarDreamFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher opens with App from the manifest, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void mainShowsItsTabsAndSwitchesBetweenThem() {
        // The running application must be the App class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work so that the tab fragments are added before they are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The two arrays pair up by index: tabs[i] must show words[i].
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_star, R.id.tv_tab_dynamic, R.id.tv_tab_ad, R.id.tv_tab_user};
        String[] words = {"首页", "星梦", "动态", "通告", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = main.findViewById(tabs[i]);
            assertEquals(View.VISIBLE, tab.getVisibility());
            assertEquals(words[i], tab.getText().toString());
        }
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        // every tab is there, only 首页 shows
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the body container count, and among them only the HomeFragment may
            // be visible.
            if (f.getId() == R.id.fl_main_body) {
                assertEquals(f instanceof HomeFragment, f.isVisible());
            }
        }
        // Members.tab throws when there is no AdFragment, so this also confirms that a tab not yet
        // shown exists and has a view.
        assertTrue(Members.tab(main, AdFragment.class) != null);

        main.findViewById(R.id.tv_tab_star).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tv_tab_star).isSelected());
        // Selection moves rather than adds: home is no longer selected.
        assertTrue(!main.findViewById(R.id.tv_tab_home).isSelected());
        boolean starShown = false;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Any visible StarDreamFragment passes, whatever its container.
            starShown |= f instanceof StarDreamFragment && f.isVisible();
        }
        assertTrue(starShown);
    }
}
