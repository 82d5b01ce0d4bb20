package com.mellelin.stardream.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mellelin.stardream.Members;
import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.home.AdFragment;
import com.mellelin.stardream.my.MyOrderActivity;
import com.mellelin.stardream.my.MyOrderDetailActivity;
import com.mellelin.stardream.my.MyPhoneSubmitOrderActivity;
import com.mellelin.stardream.my.fragment.MyOrderFragment;
import com.mellelin.stardream.my.fragment.MyOrderFragment1;
import com.mellelin.stardream.my.fragment.MyOrderFragment2;
import com.mellelin.stardream.my.fragment.MyOrderFragment3;
import com.mellelin.stardream.my.set.EvaluateActivity;
import com.mellelin.stardream.response.AnnunciateEnroll;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person signs up for an organization's casting notice from its detail screen, and the
 * organization then sees the sign-up under its notice; hired (录用), the sign-up is ordered and the
 * order waits to be paid in the organization's 我的订单; paid, the order is evaluated there. Of two
 * sign-ups, the organization refuses one and hires the other.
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
        Members.signOut();
    }

    @Test
    public void personSignsUpForNotice() throws Exception {
        AdDetailActivity own = signUps(signUp());

        // the organization sees the sign-up under its notice, ready to hire or refuse
        ListView signUps = own.findViewById(R.id.fr_listview);
        ListAdapter enrolled = ((HeaderViewListAdapter) signUps.getAdapter()).getWrappedAdapter();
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
    public void hiredSignUpIsOrdered() throws Exception {
        String order = hire(signUps(signUp()));

        // 我的订单: on the paying side (付款) the order to the person waits to be paid, whole (全款), numbered
        MyOrderActivity orders = paying(MyOrderFragment.class);
        View tab = Members.tab(orders, MyOrderFragment.class);
        ListView list = tab.findViewById(R.id.fr_listview);
        View row = Members.rows(tab).getView(0, null, list);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(PERSON, ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("全款", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥800", ((TextView) row.findViewById(R.id.tv_total)).getText().toString());
        String number = ((TextView) row.findViewById(R.id.tv_min_title)).getText().toString();
        assertTrue(number.endsWith(order));

        list.performItemClick(row, 0, 0);
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        TextView type = detail.findViewById(R.id.tv_order_type);
        Members.waitFor(() -> "订单类型：全款".equals(type.getText().toString()));
        assertEquals("待付款", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("订单编号：" + number, ((TextView) detail.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("支付时间：", ((TextView) detail.findViewById(R.id.tv_pay_time)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void paidOrderIsEvaluated() throws Exception {
        String order = hire(signUps(signUp()));
        Backend.pay(order);

        MyOrderActivity orders = paying(MyOrderFragment1.class);
        View tab = Members.tab(orders, MyOrderFragment1.class);
        ListView list = tab.findViewById(R.id.fr_listview);
        View row = Members.rows(tab).getView(0, null, list);
        assertEquals("已付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.findViewById(R.id.tv_message).performClick();
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        ((RatingBar) evaluate.findViewById(R.id.rating_bar)).setRating(4);
        assertEquals("8.0分", ((TextView) evaluate.findViewById(R.id.tv_rating_val)).getText().toString());
        ((EditText) evaluate.findViewById(R.id.edit_content)).setText("准时到场，表现专业");
        evaluate.findViewById(R.id.tv_right).performClick();
        Members.waitFor(evaluate::isFinishing);
    }

    @Test
    public void orderIsListedBySideAndState() throws Exception {
        hire(signUps(signUp()));
        // the organization pays it (支出): not among the paid; the person hired is paid it (收入) by the organization
        assertEquals(0, Members.rows(Members.tab(paying(MyOrderFragment.class), MyOrderFragment1.class)).getCount());
        Members.logIn(PERSON, AddAdActivityTest.PASSWORD, false);
        Intent mine = Members.mine(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ll_02);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, mine).setup().get();
        Members.waitFor(Members::answered);
        // 支出, then 收入 again before 支出's answers come (the stand-in answers once the test lets go
        // of it): each 收入 tab lists 收入's order by its state, 全部 (the fourth) lists it too
        synchronized (Backend.class) {
            orders.findViewById(R.id.tv_out_order).performClick();
            orders.findViewById(R.id.tv_in_order).performClick();
        }
        int[] titles = {R.id.o1_txt, R.id.o2_txt, R.id.o3_txt, R.id.o4_txt};
        int[] listed = {1, 0, 0, 1};
        List<Class<? extends Fragment>> tabs = Arrays.asList(MyOrderFragment.class, MyOrderFragment1.class, MyOrderFragment2.class, MyOrderFragment3.class);
        for (int i = 0; i < titles.length; i++) {
            orders.findViewById(titles[i]).performClick();
            Members.waitFor(Members::answered);
            View tab = Members.tab(orders, tabs.get(i));
            assertEquals(listed[i], Members.rows(tab).getCount());
            if (i == 0) {
                View row = Members.rows(tab).getView(0, null, tab.findViewById(R.id.fr_listview));
                assertEquals("待收款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
                assertEquals(AddAdActivityTest.ORGANIZATION, ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
            }
        }
        // the person pays nothing, in each tab
        orders.findViewById(R.id.tv_out_order).performClick();
        for (int i = 0; i < titles.length; i++) {
            orders.findViewById(titles[i]).performClick();
            Members.waitFor(Members::answered);
            assertEquals(0, Members.rows(Members.tab(orders, tabs.get(i))).getCount());
        }

        // the organization cancels the order: it leaves 待付款 and 全部 lists it as 已取消
        Members.logIn(AddAdActivityTest.ORGANIZATION, AddAdActivityTest.PASSWORD, true);
        MyOrderActivity paying = paying(MyOrderFragment.class);
        View waiting = Members.tab(paying, MyOrderFragment.class);
        Members.rows(waiting).getView(0, null, waiting.findViewById(R.id.fr_listview)).findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.pelvotia.anlib.R.id.anlib_tip_ok).performClick();
        Members.waitFor(Members::answered);
        assertEquals(0, Members.rows(waiting).getCount());
        paying.findViewById(R.id.o4_txt).performClick();
        Members.waitFor(Members::answered);
        View all = Members.tab(paying, MyOrderFragment3.class);
        assertEquals(1, Members.rows(all).getCount());
        View row = Members.rows(all).getView(0, null, all.findViewById(R.id.fr_listview));
        assertEquals("已取消", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    /**
     * The organization publishes a notice; a person finds it in the notice tab and signs up for
     * its one requirement. Answers the intent of the notice's detail screen.
     */
    private static Intent signUp() throws Exception {
        Members.register(AddAdActivityTest.ORGANIZATION, AddAdActivityTest.PASSWORD, true);
        Members.logIn(AddAdActivityTest.ORGANIZATION, AddAdActivityTest.PASSWORD, true);
        AddAdActivityTest.publish(new Intent(RuntimeEnvironment.getApplication(), AddAdActivity.class), "新品发布会模特");

        // the person finds the notice in the notice tab and opens it
        Members.register(PERSON, AddAdActivityTest.PASSWORD, false);
        Members.logIn(PERSON, AddAdActivityTest.PASSWORD, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_ad).performClick();
        shadowOf(main.getMainLooper()).idle();
        ListView notices = Members.tab(main, AdFragment.class).findViewById(R.id.fr_listview);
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
        return detail;
    }

    /** The organization logs in and opens its notice; answers the screen once its sign-ups show. */
    private static AdDetailActivity signUps(Intent detail) {
        Members.logIn(AddAdActivityTest.ORGANIZATION, AddAdActivityTest.PASSWORD, true);
        AdDetailActivity own = Robolectric.buildActivity(AdDetailActivity.class, detail).setup().get();
        ListView signUps = own.findViewById(R.id.fr_listview);
        Members.waitFor(() -> ((HeaderViewListAdapter) signUps.getAdapter()).getWrappedAdapter().getCount() > 0);
        return own;
    }

    /** 我的订单 on the paying side (付款), once each tab has reloaded and the tab of the order's state holds it */
    private static MyOrderActivity paying(Class<? extends Fragment> state) {
        Intent mine = Members.mine(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ll_02);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, mine).setup().get();
        // 付款 once the first tabs have shown 收款, as a user taps it
        Members.waitFor(() -> Members.loaded(Members.tab(orders, MyOrderFragment.class)) && Members.loaded(Members.tab(orders, MyOrderFragment1.class)));
        orders.findViewById(R.id.tv_out_order).performClick();
        // the tabs reload the paying side
        Members.waitFor(() -> Members.answered() && Members.rows(Members.tab(orders, state)).getCount() == 1);
        return orders;
    }

    /** 录用 on the sign-up, then 下单 for 800 in whole; answers the order's id. */
    private static String hire(AdDetailActivity own) {
        ListView signUps = own.findViewById(R.id.fr_listview);
        ListAdapter enrolled = ((HeaderViewListAdapter) signUps.getAdapter()).getWrappedAdapter();
        enrolled.getView(0, null, signUps).findViewById(R.id.tv_ok).performClick();
        MyPhoneSubmitOrderActivity submit = Robolectric.buildActivity(MyPhoneSubmitOrderActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        ((EditText) submit.findViewById(R.id.edit_amounts)).setText("800");
        submit.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        return shadowOf(submit).getNextStartedActivity().getStringExtra("orderId");
    }

    @Test
    public void organizationRefusesOneSignUpAndHiresAnother() throws Exception {
        Members.register(CASTING, AddAdActivityTest.PASSWORD, true);
        Members.logIn(CASTING, AddAdActivityTest.PASSWORD, true);
        // a notice with one requirement, as 发布通告 posts it
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class)
                .putExtra("annunciateId", Members.seed("annunciate", "title", "短片选角", "endtime", "2099-01-01 00:00:00",
                        "annunciateArtistList", "[{\"labelStr\":\"演员\",\"requires\":\"2\",\"hire\":\"500\",\"sex\":\"2\"}]"));
        signUpAs(REFUSED, detail);
        String hired = signUpAs(HIRED, detail);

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

    /** the time left to sign up goes down a minute a minute, though the notice loads twice, and stops with the screen */
    @Test
    public void signUpCountdownTicksOnce() throws Exception {
        Members.register(CASTING, AddAdActivityTest.PASSWORD, true);
        Members.logIn(CASTING, AddAdActivityTest.PASSWORD, true);
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 12630 * 1000L));
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class)
                .putExtra("annunciateId", Members.seed("annunciate", "title", "短片选角", "endtime", end,
                        "annunciateArtistList", "[{\"labelStr\":\"演员\",\"requires\":\"2\",\"hire\":\"500\",\"sex\":\"2\"}]"));
        Members.signIn(PERSON, AddAdActivityTest.PASSWORD);
        ActivityController<AdDetailActivity> screen = Robolectric.buildActivity(AdDetailActivity.class, detail).setup();
        TextView left = screen.get().findViewById(R.id.tv_min_date);
        Members.waitFor(() -> Members.answered() && left.getText().toString().startsWith("倒计时"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("倒计时3小时28分", left.getText().toString());
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("倒计时3小时28分", left.getText().toString());
    }

    /** the person registers, logs in and signs up for the notice's first requirement; answers the member id */
    private static String signUpAs(String phone, Intent detail) {
        String memberId = Members.signIn(phone, AddAdActivityTest.PASSWORD);
        AdDetailActivity ad = Robolectric.buildActivity(AdDetailActivity.class, detail).setup().get();
        Members.waitFor(() -> "一键报名".equals(((TextView) ad.findViewById(R.id.tv_min_title)).getText().toString()));
        ListView list = ad.findViewById(R.id.fr_listview);
        ((ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.ll_body_label)).getChildAt(0).performClick();
        ad.findViewById(R.id.ll_ann).performClick();
        Members.waitFor(() -> "已报名".equals(((TextView) ad.findViewById(R.id.tv_min_title)).getText().toString()));
        return memberId;
    }

    /** 我的订单: its four tabs visited in turn, back to the first, then the paying side (支出) */
    @Test
    public void orderTabsComeBack() {
        Members.signIn(PERSON, AddAdActivityTest.PASSWORD);
        Intent mine = Members.mine(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ll_02);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, mine).setup().get();
        for (int tab : new int[]{R.id.o2_txt, R.id.o3_txt, R.id.o4_txt, R.id.o1_txt, R.id.tv_out_order}) {
            orders.findViewById(tab).performClick();
            Members.idle();
        }
        View first = Members.tab(orders, MyOrderFragment.class);
        Members.waitFor(() -> Members.loaded(first) && !((PtrFrameLayout) first.findViewById(R.id.fr_ptr)).isRefreshing());
        assertEquals(0, Members.rows(first).getCount());
    }
}
