/*
 * Under Robolectric against the Backend, two organizations each save an address from a point
 * tapped on the map of SelectMapAddressActivity. The LatLng under each tap is kept. The nearby map
 * is then opened from the 星梦 tab, and the test taps just above each kept point, expecting the
 * marker's window to show that organization's number. tapMarker answers null until the markers
 * arrive, which is why the first check is retried.
 */
package com.mellelin.stardream.activity;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.SelectMapAddressActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.home.StarDreamFragment;
import com.mellelin.stardream.home.UsersFragment;
import com.mellelin.stardream.my.MechanismDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two organizations each save their address with a point picked on the map (我的 → the head → 地址);
 * 星梦 → 附近 → 地图 then marks both, each at its point, with its name in the marker's window.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest {

    private static final String STUDIO = "15919000031";
    private static final String THEATRE = "15919000032";
    private static final String PASSWORD = "abcd1234";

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
    public void nearbyMapMarksBothOrganizations() {
        // Passing 1 and 2 picks points at one third and two thirds of the map, so the two
        // organizations never share a point.
        LatLng studio = saveAddress(STUDIO, "天河路1号", 1);
        LatLng theatre = saveAddress(THEATRE, "中山大道2号", 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_star).performClick();
        Members.idle();
        Members.tab(main, StarDreamFragment.class).findViewById(R.id.ll_nearby).performClick();
        NearbyDreamActivity nearby = Robolectric.buildActivity(NearbyDreamActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        nearby.findViewById(R.id.tv_new_dynamic).performClick();
        Members.idle();
        MapView map = nearby.findViewById(R.id.bmapView);
        // the markers come with the answer
        Members.waitFor(() -> STUDIO.equals(tapMarker(map, studio)));
        assertEquals(THEATRE, tapMarker(map, theatre));
    }

    /** The organization logs in, opens its details from 我的, taps a point of the map and saves. */
    private static LatLng saveAddress(String phone, String address, int third) {
        // Each register and logIn replaces the previous session, so everything that follows runs
        // as this organization.
        Members.register(phone, PASSWORD, true);
        Members.logIn(phone, PASSWORD, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_user).performClick();
        Members.idle();
        TextView name = Members.tab(main, UsersFragment.class).findViewById(R.id.tv_username);
        // The username shows the number only once the profile has loaded, and opening the details
        // sooner could read stale data.
        Members.waitFor(() -> phone.equals(name.getText().toString()));
        MechanismDetailActivity detail = Robolectric.buildActivity(MechanismDetailActivity.class,
                Members.mine(main, R.id.iv_head)).setup().get();
        TextView shown = detail.findViewById(R.id.tv_address);
        // The address field reads this placeholder until it has loaded with no address saved yet.
        Members.waitFor(() -> "请选择地址".equals(shown.getText().toString()));
        shown.performClick();
        SelectMapAddressActivity select = Robolectric.buildActivity(SelectMapAddressActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        MapView map = select.findViewById(R.id.bmapView);
        // The multiply happens before the integer divide. For a 900×600 map, third 1 gives (300,
        // 200) and third 2 gives (600, 400).
        Point at = new Point(map.getWidth() * third / 3, map.getHeight() * third / 3);
        // The tap is what fixes the chosen point; the typed text only fills the address.
        tap(map, at);
        ((EditText) select.findViewById(R.id.edit_search)).setText(address);
        select.findViewById(R.id.tv_right).performClick();
        // Saving on the map screen must write the typed address back into the detail screen's
        // field before it is submitted.
        assertEquals(address, shown.getText().toString());
        detail.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(detail::isFinishing);
        // The projection turns the tapped pixel into the coordinates saved with the address, so
        // the nearby map can be checked at the same place.
        return map.getMap().getProjection().fromScreenLocation(at);
    }

    /** taps the icon over the point; answers the name in the marker's window, if one shows */
    private static String tapMarker(MapView map, LatLng point) {
        // toScreenLocation is the inverse of the conversion in saveAddress, and it gives the
        // marker's pixel on this map.
        Point at = map.getMap().getProjection().toScreenLocation(point);
        // Moving 2 px up lands on the icon, which is drawn above its anchor point.
        tap(map, new Point(at.x, at.y - 2));
        View name = map.findViewById(R.id.tv_name);
        // tv_name exists only while a marker's window is shown, so a missed tap answers null.
        return name == null ? null : ((TextView) name).getText().toString();
    }

    private static void tap(MapView map, Point at) {
        // A down and an up at the same time and place make a tap. Idling afterwards lets the map's
        // posted click handling run.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
        Members.idle();
    }
}
