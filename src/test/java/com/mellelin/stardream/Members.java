/*
 * Drives the app's screens the way a user would: it builds each activity with Robolectric, types
 * into its fields and clicks its buttons, then waits on the main looper until the app's
 * asynchronous answers arrive. Nearly every step ends in waitFor, which alternates idle with short
 * sleeps so that network threads can reply and their results get handled. Started activities are
 * read from the starting activity's shadow queue in start order, so helpers drain that queue
 * before the click whose screen they want. Login state lives in static fields, which signOut
 * clears.
 */
package com.mellelin.stardream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.mellelin.stardream.activity.AddDynamicActivity;
import com.mellelin.stardream.activity.MechanismRegisterAccActivity;
import com.mellelin.stardream.activity.MechanismRegisterCodeActivity;
import com.mellelin.stardream.activity.MechanismRegisterFinishActivity;
import com.mellelin.stardream.activity.PersonalRegisterAccActivity;
import com.mellelin.stardream.activity.PersonalRegisterFinishActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.fragment.NewDynamicFragment;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.utils.GlobalData;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps that the job tests share: a member registers and logs in through the app's own
 * screens, against the backend stand-in (started by the test), and the steps on the 动态 tab.
 */
public class Members {
    /** registers a person (an artist) or an organization with an SMS code */
    public static void register(String phone, String password, boolean organization) {
        Activity acc;
        if (organization) {
            acc = Robolectric.buildActivity(MechanismRegisterAccActivity.class).setup().get();
            ((EditText) acc.findViewById(R.id.edit_phone)).setText(phone);
            acc.findViewById(R.id.tv_next).performClick();
            // Waits until tv_next has started the code screen; unlike the person path, the code is
            // then read from the backend with no further wait.
            waitFor(() -> shadowOf(acc).peekNextStartedActivity() != null);
            Activity code = Robolectric.buildActivity(MechanismRegisterCodeActivity.class,
                    shadowOf(acc).getNextStartedActivity()).setup().get();
            ((EditText) code.findViewById(R.id.edit_code)).setText(Backend.smsCode(phone));
            code.findViewById(R.id.tv_next).performClick();
            finish(shadowOf(code).getNextStartedActivity(), MechanismRegisterFinishActivity.class, password);
        } else {
            acc = Robolectric.buildActivity(PersonalRegisterAccActivity.class).setup().get();
            ((EditText) acc.findViewById(R.id.edit_phone)).setText(phone);
            acc.findViewById(R.id.tv_send_code).performClick();
            // The code arrives through a background request, so the test waits until the backend
            // holds one for this phone.
            waitFor(() -> Backend.smsCode(phone) != null);
            ((EditText) acc.findViewById(R.id.edit_code)).setText(Backend.smsCode(phone));
            acc.findViewById(R.id.tv_next).performClick();
            finish(shadowOf(acc).getNextStartedActivity(), PersonalRegisterFinishActivity.class, password);
        }
    }

    /**
     * Types the password into both its field and its confirmation, submits, and returns once the
     * screen finishes, which marks the account as created.
     */
    private static void finish(Intent next, Class<? extends Activity> screen, String password) {
        Activity finish = Robolectric.buildActivity(screen, next).setup().get();
        ((EditText) finish.findViewById(R.id.edit_password)).setText(password);
        ((EditText) finish.findViewById(R.id.edit_passwords)).setText(password);
        finish.findViewById(R.id.tv_submit).performClick();
        waitFor(finish::isFinishing);
    }

    /** logs in on the person's or the organization's tab; answers the screen that opens next */
    public static Intent logIn(String phone, String password, boolean organization) {
        // Cleared first, so the wait below can only end on a token from this login.
        XMBGlobalData.tokenBean = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (organization) {
            login.findViewById(R.id.fl_mechanism).performClick();
        }
        // Runs the tab switch before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.tv_login_submit).performClick();
        waitFor(() -> XMBGlobalData.tokenBean != null && shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // the other screens and permission requests that signing in started are not the tests' business
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        return next;
    }

    /** Registers a person with the phone and password and logs in; answers the member id. */
    public static String signIn(String phone, String password) {
        register(phone, password, false);
        logIn(phone, password, false);
        // The member id is read after logIn has stored the login.
        return App.getMemberId();
    }

    /** Forgets the member that the app keeps in memory, so the next test starts signed out. */
    public static void signOut() {
        XMBGlobalData.tokenBean = null;
        GlobalData.xAuthToken = null;
        GlobalData.memberId = null;
        GlobalData.memberType = null;
        GlobalData.requestKind = 0;
    }

    /**
     * Stores a record under admin/resource/ as the platform's staff (labels ...) or a member's upload
     * screen post it; answers its id.
     */
    public static String seed(String resource, String... fields) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // fields alternate names and values; a trailing name without a value is dropped, so (a, 1,
        // b) sends only a=1.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        // The base address comes from the system property named by Backend.SERVER, and the request
        // carries the token of whoever is logged in.
        Request request = new Request.Builder().url(System.getProperty(Backend.SERVER) + "/admin/" + resource + "/")
                .header("Authorization", "Bearer " + GlobalData.xAuthToken).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
            // The id is taken from data.id of the JSON answer, as a string.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        }
    }

    /** Opens the main screen's 我的 tab and taps the row there; answers the screen that it starts. */
    public static Intent mine(MainActivity main, int row) {
        main.findViewById(R.id.tv_tab_user).performClick();
        idle();
        // Drains screens started earlier, such as by the tab switch, so the return value is the
        // screen the row starts, or null if it starts none.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** On 添加银行卡: a card of the holder with the phone, whose SMS code is sent; answers the code. */
    public static String fillCard(Activity add, String holder, String phone) {
        ((EditText) add.findViewById(R.id.edit_card_num)).setText("6222021234567890");
        ((EditText) add.findViewById(R.id.edit_username)).setText(holder);
        ((EditText) add.findViewById(R.id.edit_phone)).setText(phone);
        // Sends the code for the phone typed above; the code returned is the one the backend
        // recorded.
        add.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> Backend.smsCode(phone) != null);
        return Backend.smsCode(phone);
    }

    /** the view of a screen's tab (a fragment of its pager) */
    public static View tab(FragmentActivity screen, Class<? extends Fragment> tab) {
        // Only the activity's own fragments are searched, not their children, and the first
        // instance of the class wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** the rows of the tab's list, without its footer */
    public static ListAdapter rows(View tab) {
        // Adding a footer makes ListView wrap its adapter in HeaderViewListAdapter; the wrapped
        // adapter holds only the data rows, so the footer is not counted.
        return ((HeaderViewListAdapter) ((ListView) tab.findViewById(R.id.fr_listview)).getAdapter()).getWrappedAdapter();
    }

    /** the tab's list shows once its answer has come */
    public static boolean loaded(View tab) {
        // fr_ptr becoming visible is taken as the sign that the first answer has been shown.
        return tab.findViewById(R.id.fr_ptr).getVisibility() == View.VISIBLE;
    }

    /** On the 动态 tab of the main screen: 发表动态, the text, 发布; waits until the screen closes. */
    public static void postDynamic(MainActivity main, String text) {
        main.findViewById(R.id.tv_tab_dynamic).performClick();
        idle();
        main.findViewById(R.id.ll_dynamic).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The first screen started must be the post screen.
        assertEquals(AddDynamicActivity.class.getName(), intent.getComponent().getClassName());
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.content)).setText(text);
        assertTrue(add.findViewById(R.id.submit).isEnabled());
        add.findViewById(R.id.submit).performClick();
        // The screen finishing marks the post as accepted.
        waitFor(add::isFinishing);
    }

    /** Opens the 最新 list of the 动态 tab and waits for its first page. */
    public static NewDynamicFragment newDynamics(MainActivity main) {
        main.findViewById(R.id.tv_tab_dynamic).performClick();
        idle();
        main.findViewById(R.id.tv_new_dynamic).performClick();
        idle();
        // The 最新 list may sit inside another fragment, so the search goes through child managers.
        NewDynamicFragment list = find(main.getSupportFragmentManager());
        // Waits for the list's fr_ptr to show, the same sign that loaded checks.
        waitFor(() -> list.getView().findViewById(R.id.fr_ptr).getVisibility() == android.view.View.VISIBLE);
        return list;
    }

    /** the text of the one row that the list (fr_listview) of the screen or tab shows, once loaded */
    public static String onlyRow(View screen, int textId) {
        ListView list = screen.findViewById(R.id.fr_listview);
        // The adapter is fetched once, and the wait below rereads its count on each pass.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() > 0);
        assertEquals(1, rows.getCount());
        // Builds the first row's view with no view to reuse and reads the requested text from it.
        return ((TextView) rows.getView(0, null, list).findViewById(textId)).getText().toString();
    }

    /**
     * Searches depth-first over the manager's fragments and answers null when none matches.
     */
    private static NewDynamicFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NewDynamicFragment) {
                return (NewDynamicFragment) f;
            }
            NewDynamicFragment child = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Runs what is due; a pull refresh's scroll posts itself again until the clock moves on. */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 1000 tasks per call, so a task that keeps reposting cannot hold the loop
        // forever; whatever remains runs on a later call.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    public static void waitFor(BooleanSupplier done) {
        // Ten seconds of wall-clock time. The condition is checked before each pass, so one that
        // is already true returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            // The short sleep gives background threads time to answer between passes over the main
            // looper.
            SystemClock.sleep(10);
        }
        // Checked once more, so a condition that turns true right at the deadline still passes.
        assertTrue("not done in time", done.getAsBoolean());
    }

    /** every request that the app sent has been answered, and the answers handled */
    public static boolean answered() {
        // Counts running calls only, and the main looper must also have nothing left to run.
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Answers the gallery that the screen opened with a new picture, as a user picks one there. */
    public static void pickPicture(Activity screen) {
        // The uptime in the name keeps successive pictures from the same screen apart.
        File picture = new File(screen.getCacheDir(), "picture" + SystemClock.uptimeMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // Filled with one colour, since the picture only needs to decode.
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Answers the screen's next activity started for a result with RESULT_OK and the file's
        // Uri as the result's data, as a gallery pick does.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * On an upload screen: the grid's cell, 从相册选择 (tv_photo) in its dialog and a picture from the
     * gallery, which the screen then crops, compresses and uploads.
     */
    public static void pickPicture(Activity screen, GridView grid, int cell) {
        // Clicks the grid cell by position, with no view; the screen must open the dialog used
        // next.
        grid.performItemClick(null, cell, 0);
        // The latest dialog must be the one that cell opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        pickPicture(screen);
    }
}
