/*
 * Checks that the home tab's city and the profile's address are kept apart. Two cities are seeded:
 * 深圳市 as a hot city (type 0) and 杭州市 as a listed city (type 1). The profile's CityPickersActivity
 * sets 杭州市 and tv_submit saves it. The home tab's CityPickerActivity then picks 深圳市 from its hot
 * grid. Both HomeFragment and AdFragment must show 深圳市, while a profile opened again still reads
 * 杭州市. The rows helper reaches the RecyclerView inside each picker, so rows can be clicked by
 * adapter position.
 */
package com.mellelin.stardream.home;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.MyInfoActivity;
import com.pelvotia.anlib.AfinalActivity;

import me.yokeyword.indexablerv.IndexableLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city picker: a member saves 杭州市 as the profile's address with the profile's own picker; a
 * hot city (深圳市) picked from the home tab's 地区 then shows on the home tab and on 通告, and the
 * profile's address keeps 杭州市.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    /**
     * The test waits for the profile's nickname field to show this number, and treats that as the
     * sign the profile has loaded.
     */
    private static final String PHONE = "15919000021";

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
    public void homeCityShowsOnHomeAndNoticesAndProfileKeepsItsOwn() throws Exception {
        Members.signIn(PHONE, "abcd1234");
        // the operators' cities: a hot one (type 0) and one of the list
        Members.seed("city", "city", "深圳市", "type", "0");
        Members.seed("city", "city", "杭州市", "type", "1");

        // 我的 → the head → 地区 on the profile: 杭州市 from the list, saved
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, Members.mine(main, R.id.iv_head)).setup().get();
        TextView address = info.findViewById(R.id.address);
        // The address is clicked only once the nickname has loaded, so the profile's fields are
        // filled before the picker is opened from it.
        Members.waitFor(() -> PHONE.equals(((TextView) info.findViewById(R.id.nickname)).getText().toString()));
        address.performClick();
        RecyclerView cities = rows(Robolectric.buildActivity(CityPickersActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get());
        // Position 2 is taken as the single listed city, 杭州市, which comes after the hot-city row
        // and its letter's row. The wait holds until the RecyclerView has laid that row out.
        Members.waitFor(() -> cities.findViewHolderForAdapterPosition(2) != null);
        cities.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("杭州市", address.getText().toString());
        info.findViewById(R.id.tv_submit).performClick();
        // The test goes on only once the profile activity is finishing after tv_submit, so the
        // saved address is in place before the home-tab picker runs.
        Members.waitFor(info::isFinishing);

        // 首页 → 地区: the hot city
        main.findViewById(R.id.tv_tab_home).performClick();
        // The tab switch is let settle before Members.tab looks up HomeFragment.
        Members.idle();
        Members.tab(main, HomeFragment.class).findViewById(R.id.ll_area).performClick();
        RecyclerView hot = rows(Robolectric.buildActivity(CityPickerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
        // The hot grid fills once the seeded cities arrive. Only 深圳市 has type 0, so a count of 1
        // means the grid holds it.
        Members.waitFor(() -> ((GridView) hot.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_header_city_gridview)).getAdapter().getCount() == 1);
        GridView grid = hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_header_city_gridview);
        // A null view and position 0 pick the grid's first and only hot city.
        grid.performItemClick(null, 0, 0);
        Members.idle();
        assertEquals("深圳市", ((TextView) Members.tab(main, HomeFragment.class).findViewById(R.id.tv_location)).getText().toString());
        assertEquals("深圳市", ((TextView) Members.tab(main, AdFragment.class).findViewById(R.id.tv_location)).getText().toString());

        // The profile is opened again from 我的 and reads its address afresh. A home-tab pick that
        // wrote over it would show here as 深圳市.
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class, Members.mine(main, R.id.iv_head)).setup().get();
        TextView kept = again.findViewById(R.id.address);
        Members.waitFor(() -> "杭州市".equals(kept.getText().toString()));
    }

    /** the picker's rows: its hot cities, then the cities under their letters */
    private static RecyclerView rows(AfinalActivity picker) {
        // The first child of the IndexableLayout is cast to the picker's RecyclerView. Both picker
        // activities are read through the same indexableLayout id.
        return (RecyclerView) ((IndexableLayout) picker.findViewById(R.id.indexableLayout)).getChildAt(0);
    }
}
