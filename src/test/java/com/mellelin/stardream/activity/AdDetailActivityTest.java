package com.mellelin.stardream.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.Members;
import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.MyPhoneSubmitOrderActivity;
import com.mellelin.stardream.response.AnnunciateEnroll;
import com.mellelin.stardream.utils.XMBGlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person signs up for an organization's casting notice from its detail screen, and the
 * organization then sees the sign-up under its notice; the organization refuses one sign-up and
 * hires another.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDetailActivityTest {

    private static final String PERSON = "13700003333";
    private static final String CASTING = "15717000031";
    private static final String REFUSED = "15717000032";
    private static final String HIRED = "15717000033";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
        XMBGlobalData.tokenBean = null;
    }

    @Test
    public void personSignsUpForNotice() throws Exception {
        Members.register(AddAdActivityTest.ORGANIZATION, AddAdActivityTest.PASSWORD, true);
        Members.logIn(AddAdActivityTest.ORGANIZATION, AddAdActivityTest.PASSWORD, true);
        AddAdActivityTest.publish(new Intent(RuntimeEnvironment.getApplication(), AddAdActivity.class), "新品发布会模特");

        // the person finds the notice in the notice tab and opens it
        Members.register(PERSON, AddAdActivityTest.PASSWORD, false);
        Members.logIn(PERSON, AddAdActivityTest.PASSWORD, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_ad).performClick();
        shadowOf(main.getMainLooper()).idle();
        ListView notices = main.findViewById(R.id.fr_listview);
        Members.waitFor(() -> ((HeaderViewListAdapter) notices.getAdapter()).getWrappedAdapter().getCount() > 0);
        notices.performItemClick(null, notices.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AdDetailActivity.class.getName(), detail.getComponent().getClassName());

        AdDetailActivity ad = Robolectric.buildActivity(AdDetailActivity.class, detail).setup().get();
        TextView state = ad.findViewById(R.id.tv_min_title);
        Members.waitFor(() -> "一键报名".equals(state.getText().toString()));
        ShadowToast.reset();
        ad.findViewById(R.id.ll_ann).performClick();
        assertEquals("请先选择需求!!!", ShadowToast.getTextOfLatestToast());

        // one requirement is picked and the person signs up for it
        ListView list = ad.findViewById(R.id.fr_listview);
        ViewGroup requirements = list.getAdapter().getView(0, null, list).findViewById(R.id.ll_body_label);
        assertEquals(1, requirements.getChildCount());
        requirements.getChildAt(0).performClick();
        ad.findViewById(R.id.ll_ann).performClick();
        // a first load that answers late may still show 一键报名 for a moment
        Members.waitFor(() -> "已报名".equals(state.getText().toString()));

        // the organization sees the sign-up under its notice, ready to hire or refuse
        Members.logIn(AddAdActivityTest.ORGANIZATION, AddAdActivityTest.PASSWORD, true);
        AdDetailActivity own = Robolectric.buildActivity(AdDetailActivity.class, detail).setup().get();
        ListView signUps = own.findViewById(R.id.fr_listview);
        ListAdapter enrolled = ((HeaderViewListAdapter) signUps.getAdapter()).getWrappedAdapter();
        Members.waitFor(() -> enrolled.getCount() > 0);
        assertEquals(1, enrolled.getCount());
        AnnunciateEnroll signUp = (AnnunciateEnroll) enrolled.getItem(0);
        assertEquals("2", signUp.state);
        View row = enrolled.getView(0, null, signUps);
        assertEquals(PERSON, ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("已报名", ((TextView) row.findViewById(R.id.tv_about)).getText().toString());
        assertEquals("录用", ((TextView) row.findViewById(R.id.tv_ok)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_ok).getVisibility());
    }

    @Test
    public void organizationRefusesOneSignUpAndHiresAnother() throws Exception {
        Members.register(CASTING, AddAdActivityTest.PASSWORD, true);
        Members.logIn(CASTING, AddAdActivityTest.PASSWORD, true);
        // a notice with one requirement, as 发布通告 posts it
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class)
                .putExtra("annunciateId", Members.seed("annunciate", "title", "短片选角", "endtime", "2099-01-01 00:00:00",
                        "annunciateArtistList", "[{\"labelStr\":\"演员\",\"requires\":\"2\",\"hire\":\"500\",\"sex\":\"2\"}]"));
        signUp(REFUSED, detail);
        String hired = signUp(HIRED, detail);

        Members.logIn(CASTING, AddAdActivityTest.PASSWORD, true);
        AdDetailActivity own = Robolectric.buildActivity(AdDetailActivity.class, detail).setup().get();
        ListView signUps = own.findViewById(R.id.fr_listview);
        ListAdapter enrolled = ((HeaderViewListAdapter) signUps.getAdapter()).getWrappedAdapter();
        Members.waitFor(() -> enrolled.getCount() == 2);
        enrolled.getView(0, null, signUps).findViewById(R.id.tv_cancel).performClick();
        Members.waitFor(() -> "3".equals(((AnnunciateEnroll) enrolled.getItem(0)).state));
        View refused = enrolled.getView(0, null, signUps);
        assertEquals(REFUSED, ((TextView) refused.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("已拒绝", ((TextView) refused.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals(View.GONE, refused.findViewById(R.id.tv_ok).getVisibility());

        // 录用 opens the order for the other person
        enrolled.getView(1, null, signUps).findViewById(R.id.tv_ok).performClick();
        Intent order = shadowOf(own).getNextStartedActivity();
        assertEquals(MyPhoneSubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(hired, order.getStringExtra("supplyid"));
    }

    /** the person registers, logs in and signs up for the notice's first requirement; answers the member id */
    private static String signUp(String phone, Intent detail) {
        String memberId = Members.signIn(phone, AddAdActivityTest.PASSWORD);
        AdDetailActivity ad = Robolectric.buildActivity(AdDetailActivity.class, detail).setup().get();
        Members.waitFor(() -> "一键报名".equals(((TextView) ad.findViewById(R.id.tv_min_title)).getText().toString()));
        ListView list = ad.findViewById(R.id.fr_listview);
        ((ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.ll_body_label)).getChildAt(0).performClick();
        ad.findViewById(R.id.ll_ann).performClick();
        Members.waitFor(() -> "已报名".equals(((TextView) ad.findViewById(R.id.tv_min_title)).getText().toString()));
        return memberId;
    }
}
