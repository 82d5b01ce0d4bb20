/*
 * Drives the notice-publishing flow end to end under Robolectric against the in-process Backend.
 * An organization account is registered and logged in, and the home screen's notice tab launches
 * AddAdActivity. publish then fills every field the form checks and submits, and the notice list
 * is read back from AdFragment's adapter to confirm the title, the requirement label and an
 * assigned id. Each test starts the Backend first and stops it afterwards, and the global token is
 * cleared so the next test begins signed out. publish and pickDate are static and package-visible,
 * so other tests in this package can call them.
 */
package com.mellelin.stardream.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellelin.stardream.Members;
import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.SelectMapAddressActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.home.AdFragment;
import com.mellelin.stardream.my.RequirementActivity;
import com.mellelin.stardream.response.XXAnnunciateBean;
import com.mellelin.stardream.utils.XMBGlobalData;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * An organization registers, logs in, publishes a casting notice with its requirement, and the
 * notice then shows in the notice list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAdActivityTest {

    /**
     * The same credentials go to both register and logIn. The password mixes letters and digits,
     * because the registration form refuses an all-digit password (see RegisterLoginTest).
     */
    static final String ORGANIZATION = "13900002222";
    static final String PASSWORD = "abcd1234";

    /**
     * Every request the activities make in the test is answered by the Backend, so it has to be
     * running before any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
        // tokenBean is a static that logging in sets, so clearing it keeps one test's signed-in
        // state from carrying into the next.
        XMBGlobalData.tokenBean = null;
    }

    @Test
    public void organizationPublishesNotice() throws Exception {
        Members.register(ORGANIZATION, PASSWORD, true);
        // logIn answers the intent the login screen started. MainActivity is built from that
        // intent, so any extras the login adds reach the home screen.
        Intent home = Members.logIn(ORGANIZATION, PASSWORD, true);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.tv_tab_ad).performClick();
        // Idling the main looper runs the work the tab switch posted, so ll_add exists and is
        // wired before it is clicked.
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.ll_add).performClick();
        // Robolectric records started activities instead of launching them, so the AddAdActivity
        // intent is taken here and built by hand in publish.
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddAdActivity.class.getName(), add.getComponent().getClassName());

        // Pausing the home screen now lets the later resume play the part of returning to it,
        // which is what makes the notice tab reload.
        mainScreen.pause();
        publish(add, "夏季广告拍摄");
        assertEquals("发布通告成功", ShadowToast.getTextOfLatestToast());

        // the notice tab reloads as the home screen comes back and lists the new notice
        mainScreen.resume();
        // The list carries a header, so its adapter is a HeaderViewListAdapter; unwrapping it
        // makes index 0 the first notice rather than the header.
        ListView list = Members.tab(main, AdFragment.class).findViewById(R.id.fr_listview);
        Adapter notices = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The reload is asynchronous, so the items are read only once at least one notice has
        // arrived.
        Members.waitFor(() -> notices.getCount() > 0);
        XXAnnunciateBean shown = (XXAnnunciateBean) notices.getItem(0);
        assertEquals("夏季广告拍摄", shown.title);
        assertEquals("演员", shown.annunciateArtistList.get(0).labelStr);
        assertNotNull(shown.annunciateId);
        // a tap on the list's header (the banner above the notices) opens nothing
        shadowOf(main).clearNextStartedActivities();
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Fills AddAdActivity from the intent as its checks ask (title, place, content, dates, picture,
     * one requirement) and posts the notice; answers when the screen has closed.
     */
    static void publish(Intent intent, String title) throws Exception {
        // Seeds one label row so the requirement screen's spinner has an entry; the requirement
        // row is later expected to read "1.演员".
        Members.seed("labels", "name", "演员", "lableStr", "演员");
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are ready.
        ActivityController<AddAdActivity> controller = Robolectric.buildActivity(AddAdActivity.class, intent).setup();
        AddAdActivity add = controller.get();
        ((EditText) add.findViewById(R.id.edit_title)).setText(title);
        ((EditText) add.findViewById(R.id.details)).setText("拍摄一天，需要形象好的演员");

        // the place, typed on the map screen and saved
        add.findViewById(R.id.tv_address).performClick();
        Activity map = Robolectric.buildActivity(SelectMapAddressActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ((EditText) map.findViewById(R.id.edit_search)).setText("北京市朝阳区");
        map.findViewById(R.id.tv_right).performClick();
        assertEquals("北京市朝阳区", ((TextView) add.findViewById(R.id.tv_address)).getText().toString());

        // the deadline is tomorrow, the start after it
        pickDate(add, R.id.tv_edate, 1);
        pickDate(add, R.id.tv_bdate, 3);

        // the picture, from the gallery, cropped and uploaded
        add.findViewById(R.id.ll_pic).performClick();
        // tv_photo is the gallery option of the picture dialog; the crop and upload then run from
        // the activity result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        // The ForResult intent is kept so that receiveResult can match the answer to this request.
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        // A real 320×240 PNG in a single colour is written to the cache, so the crop and upload
        // get a decodable image rather than a missing file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // imagPath stays empty until the picture is processed, so this wait covers the
        // asynchronous upload.
        Members.waitFor(() -> add.imagPath.length() > 0);

        // without a requirement the notice is refused
        ShadowToast.reset();
        add.findViewById(R.id.tv_submit).performClick();
        // Every other field is filled by now, so the missing requirement is the only reason left
        // for the refusal.
        assertEquals("需求信息不能为空!!", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_add).performClick();
        Activity requirement = Robolectric.buildActivity(RequirementActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        // The spinner's adapter is set only after the labels load, and editing the form before
        // then could find no label to pick.
        Members.waitFor(() -> ((Spinner) requirement.findViewById(R.id.sp_label)).getAdapter() != null);
        ((EditText) requirement.findViewById(R.id.edit_requires)).setText("3");
        ((EditText) requirement.findViewById(R.id.edit_hire)).setText("500");
        requirement.findViewById(R.id.rb_man).performClick();
        requirement.findViewById(R.id.tv_submit).performClick();
        // Cycling AddAdActivity through pause and resume stands for coming back from
        // RequirementActivity; after it, ll_body holds the new row.
        controller.pause().resume();
        ViewGroup rows = add.findViewById(R.id.ll_body);
        assertEquals(1, rows.getChildCount());
        // Rows are numbered from 1, so the single requirement reads "1." followed by its label.
        assertEquals("1.演员", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        add.findViewById(R.id.tv_submit).performClick();
        // A successful submit closes the screen, so isFinishing is the signal that the post
        // completed.
        Members.waitFor(add::isFinishing);
        assertNull(XMBGlobalData.adBeans);
    }

    /** opens the date picker of the view and confirms the day that many days from now */
    private static void pickDate(Activity activity, int viewId, int days) {
        activity.findViewById(viewId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Calendar.add carries across month ends. For example, one day after 31 January gives 1
        // February.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        // Calendar.MONTH is zero-based, and so is DatePicker's month argument, so the value passes
        // through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The date reaches the activity only through the positive button's listener; updating the
        // picker alone sets nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches depth-first in child order and answers the first view of the given type. A view
     * that is itself of the type is answered at once, and null comes back when nothing in the tree
     * matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
