/*
 * Three tests cover an organization's page, with the Backend started around each test and the
 * token cleared after it. In the first, a person follows an organization through the page's menu
 * popup. FollowActivity must list it under FollowMFragment and not under FollowFragment, and the
 * page's menu must then read 已关注. In the second, seeded services and a business show on the page,
 * on the share card, and in a WeChat request. In the third, the organization publishes two
 * services from its own page through AddServiceActivity and the page lists both in order.
 */
package com.mellelin.stardream.mechanism;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.mellelin.stardream.App;
import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.share.ShareMechanismActivity;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.my.AddServiceActivity;
import com.mellelin.stardream.my.FollowActivity;
import com.mellelin.stardream.my.MyMechanismActivity;
import com.mellelin.stardream.my.fragment.FollowFragment;
import com.mellelin.stardream.my.fragment.FollowMFragment;
import com.mellelin.stardream.response.Enterprise;
import com.mellelin.stardream.response.ProvideService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An organization's page: a signed-in person follows the organization from it, and the organization
 * then shows in the person's list of followed members (我的关注), under organizations and not under
 * artists; the page lists the organization's services, and its share card shows its business and
 * sends it to WeChat from 微信好友; the organization's own page (我的 → 机构主页) lists the two
 * services it has published (发布).
 */
@RunWith(RobolectricTestRunner.class)
public class MechanismMainActivityTest {

    /**
     * Each phone number is also the name the pages show for its member.
     */
    private static final String ORGANIZATION = "13600004444";
    private static final String PERSON = "13500005555";
    private static final String STUDIO = "15717000011";
    private static final String VISITOR = "15717000012";
    private static final String PASSWORD = "abcd1234";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
        // Clearing tokenBean leaves no signed-in member for the next test.
        XMBGlobalData.tokenBean = null;
    }

    @Test
    public void personFollowsOrganization() {
        Members.register(ORGANIZATION, PASSWORD, true);
        Members.logIn(ORGANIZATION, PASSWORD, true);
        // getMemberId is read right after logIn, so it gives the organization's own id, which the
        // page uses as enterpriseId.
        String organization = App.getMemberId();
        Members.register(PERSON, PASSWORD, false);
        Members.logIn(PERSON, PASSWORD, false);

        Intent page = new Intent(RuntimeEnvironment.getApplication(), MechanismMainActivity.class).putExtra("enterpriseId", organization);
        MechanismMainActivity main = Robolectric.buildActivity(MechanismMainActivity.class, page).setup().get();
        ListView list = main.findViewById(R.id.fr_listview);
        // The organization's name sits in the row the list's adapter builds at position 0.
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_mechanism_name);
        Members.waitFor(() -> ORGANIZATION.equals(name.getText().toString()));

        // the menu offers to follow; following is stored
        main.findViewById(R.id.ll_right1).performClick();
        // The menu opened by ll_right1 is a PopupWindow, read as the application's latest one. Its
        // tv_about shows whether the member already follows.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("+关注", ((TextView) menu.getContentView().findViewById(R.id.tv_about)).getText().toString());
        // ll_show2 is the menu entry that follows the organization.
        menu.getContentView().findViewById(R.id.ll_show2).performClick();

        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        View organizations = Members.tab(follow, FollowMFragment.class);
        View artists = Members.tab(follow, FollowFragment.class);
        // Both tabs must have loaded before counting, or the artists tab's 0 could be read before
        // its rows arrive.
        Members.waitFor(() -> Members.loaded(organizations) && Members.loaded(artists));
        ListAdapter followed = Members.rows(organizations);
        assertEquals(1, followed.getCount());
        assertEquals(ORGANIZATION, ((Enterprise) followed.getItem(0)).getName());
        assertEquals(0, Members.rows(artists).getCount());

        // the organization's page now offers to stop following
        MechanismMainActivity again = Robolectric.buildActivity(MechanismMainActivity.class, page).setup().get();
        Members.waitFor(() -> again.enterpriseBean != null);
        again.findViewById(R.id.ll_right1).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("已关注", ((TextView) menu.getContentView().findViewById(R.id.tv_about)).getText().toString());
    }

    @Test
    public void organizationPageListsItsServices() throws Exception {
        Members.register(STUDIO, PASSWORD, true);
        Members.logIn(STUDIO, PASSWORD, true);
        String organization = App.getMemberId();
        // its services, as 添加服务 posts them
        Members.seed("provideservice", "name", "婚礼跟拍", "price", "800", "content", "全天跟拍", "organid", organization);
        Members.seed("provideservice", "name", "证件照", "price", "50", "content", "当天取片", "organid", organization);
        // its business, as 添加业务 posts it
        Members.seed("enterpriseb", "lableStr", "婚礼摄影", "mate", "https://media.example/vedio/wedding.mp4");
        Members.signIn(VISITOR, PASSWORD);

        Intent page = new Intent(RuntimeEnvironment.getApplication(), MechanismMainActivity.class).putExtra("enterpriseId", organization);
        MechanismMainActivity main = Robolectric.buildActivity(MechanismMainActivity.class, page).setup().get();
        ListView list = main.findViewById(R.id.fr_listview);
        // The list has a header row, so the services are counted on the wrapped adapter, where
        // position 0 is the first service.
        ListAdapter services = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Members.waitFor(() -> services.getCount() == 2);
        View row = services.getView(0, null, list);
        assertEquals("婚礼跟拍", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The page shows the price after a full-width ￥, while the search rows use ¥.
        assertEquals("￥800", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("证件照", ((TextView) services.getView(1, null, list).findViewById(R.id.tv_title)).getText().toString());

        // 菜单 → 分享 shows the organization with its business
        main.findViewById(R.id.ll_right1).performClick();
        // ll_show1 is the menu's 分享 entry, which starts ShareMechanismActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_show1).performClick();
        ShareMechanismActivity share = Robolectric.buildActivity(ShareMechanismActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup labels = share.findViewById(R.id.ll_label_bodys);
        // The business row seeded in enterpriseb gives the card a single label, 婚礼摄影.
        Members.waitFor(() -> labels.getChildCount() == 1);
        assertEquals("婚礼摄影", ((TextView) labels.getChildAt(0).findViewById(R.id.tv_lable_title)).getText().toString());

        // its panel's 微信好友 sends the card to WeChat (not installed here, as the SDK logs)
        Members.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share01).performClick();
        // The only check of the send is the WeChat SDK's "sendReq" log under its tag.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq")));
    }

    @Test
    public void ownPageListsBothServicesItPublishes() {
        Members.register(STUDIO, PASSWORD, true);
        Members.logIn(STUDIO, PASSWORD, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_user).performClick();
        Members.waitFor(() -> STUDIO.equals(((TextView) main.findViewById(R.id.tv_username)).getText().toString()));
        // Members.mine with ll_home gives the intent that 我的 → 机构主页 starts.
        ActivityController<MyMechanismActivity> page = Robolectric.buildActivity(MyMechanismActivity.class,
                Members.mine(main, R.id.ll_home)).setup();
        ListView list = page.get().findViewById(R.id.fr_listview);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_mechanism_name);
        // The page's name row reads the organization's phone number once its data has loaded.
        Members.waitFor(() -> STUDIO.equals(name.getText().toString()));

        // 发布 opens 添加服务 over the page, which shows again once the service is sent
        for (String service : new String[]{"婚礼跟拍", "证件照"}) {
            page.get().findViewById(R.id.tv_right).performClick();
            AddServiceActivity add = Robolectric.buildActivity(AddServiceActivity.class,
                    shadowOf(page.get()).getNextStartedActivity()).setup().get();
            // The page is paused and stopped while 添加服务 covers it, as if 添加服务 had been opened on
            // top of it.
            page.pause().stop();
            for (int picture : new int[]{R.id.img_image1_add, R.id.img_image2_add, R.id.img_image3_add}) {
                add.findViewById(picture).performClick();
                Members.pickPicture(add);
                // Each picture slot's add button hides once a picture is picked into it, and the
                // test waits for that before the next slot.
                Members.waitFor(() -> add.findViewById(picture).getVisibility() == View.GONE);
            }
            ((EditText) add.findViewById(R.id.edit_price)).setText("800");
            ((EditText) add.findViewById(R.id.edit_content)).setText("全天");
            ((EditText) add.findViewById(R.id.edit_name)).setText(service);
            add.findViewById(R.id.tv_submit).performClick();
            Members.waitFor(add::isFinishing);
            // Restarting and resuming the page returns it to the front, as when 添加服务 closes. Each
            // return can start another refresh.
            page.restart().resume();
        }
        // every refresh of the page answered
        Members.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        ListAdapter services = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The page must list each published service once, in the order they were sent.
        assertEquals(2, services.getCount());
        assertEquals("婚礼跟拍", ((ProvideService) services.getItem(0)).getName());
        assertEquals("证件照", ((ProvideService) services.getItem(1)).getName());
    }
}
