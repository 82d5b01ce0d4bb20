/*
 * Checks that 档期 marks and lists only this month's entries. The test opens StallBookActivity from
 * 我的 and confirms the month label. It then adds three entries through add(): one on the 15th of
 * next month, and two this month, on the 10th and 20th. After that it checks the day cells' text
 * colour and the listed entries. The controller stays in the test so add() can stop and restart 档期
 * around each add screen, as leaving and returning would.
 */
package com.mellelin.stardream.my.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.pelvotia.anlib.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person adds two entries in 档期 (我的 → 档期 → 添加行程) and one in the next month; back on 档期
 * this month marks the two days and lists the two entries only.
 */
@RunWith(RobolectricTestRunner.class)
public class StallBookActivityTest {

    /**
     * Opaque white as an ARGB int, the text colour a marked day cell must have.
     */
    private static final int WHITE = 0xffffffff;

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
    public void twoEntriesShowOnTheirDays() {
        Members.signIn("15818300001", "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<StallBookActivity> controller = Robolectric.buildActivity(StallBookActivity.class,
                Members.mine(main, R.id.ll_stall_book)).setup();
        StallBookActivity book = controller.get();
        // The label equals CommonUtils.month() plus 1, so month() is zero-based here: 0 gives 1月.
        int month = CommonUtils.month() + 1;
        assertEquals(month + "月", ((TextView) book.findViewById(R.id.tv_month)).getText().toString());
        add(controller, "年会主持", 1, 15);
        add(controller, "新品发布会", 0, 10);
        add(controller, "短片试镜", 0, 20);

        LinearLayout entries = book.findViewById(R.id.ll_body);
        Members.waitFor(() -> entries.getChildCount() == 2);
        assertEquals(WHITE, day(book, 10).getCurrentTextColor());
        assertEquals(WHITE, day(book, 20).getCurrentTextColor());
        // The 15th is marked only in next month, so this month's cell for 15 must not be white.
        assertNotEquals(WHITE, day(book, 15).getCurrentTextColor());
        // The two entries are listed with the later day first, the 20th above the 10th, and each
        // date reads like 3月20日 for month 3.
        assertEquals("短片试镜", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(month + "月20日", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_min_date)).getText().toString());
        assertEquals("新品发布会", ((TextView) entries.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(month + "月10日", ((TextView) entries.getChildAt(1).findViewById(R.id.tv_min_date)).getText().toString());
    }

    /** 添加行程: the title, the day in the picker (months after this one), what and where; 档期 shows again */
    private static void add(ActivityController<StallBookActivity> controller, String title, int months, int day) {
        controller.get().findViewById(R.id.tv_right).performClick();
        AddStallBookActivity add = Robolectric.buildActivity(AddStallBookActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        // 档期 is paused and stopped while the add screen is on top, so that restart().resume()
        // afterwards runs it through a real return.
        controller.pause().stop();
        ((EditText) add.findViewById(R.id.edit_title)).setText(title);
        add.findViewById(R.id.tv_bdate).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The DatePicker is reached as the first child of the first child of the dialog's custom
        // frame, so a change to that dialog layout breaks this lookup.
        DatePicker date = (DatePicker) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        // months is added to the zero-based current month: 0 keeps this month, and 1 picks the
        // next.
        date.updateDate(CommonUtils.year(), CommonUtils.month() + months, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picked date reach the form before the other fields are filled.
        Members.idle();
        ((EditText) add.findViewById(R.id.edit_content)).setText("走秀");
        ((EditText) add.findViewById(R.id.edit_address)).setText("广州市天河区");
        add.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(add::isFinishing);
        controller.restart().resume();
    }

    /** the day's cell in the month */
    private static TextView day(StallBookActivity book, int day) {
        // Scans every week row and returns the first cell whose text is the day number. If no cell
        // matches, the test fails with the day in the message.
        LinearLayout weeks = book.findViewById(R.id.ll_date_body);
        for (int w = 0; w < weeks.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                if (String.valueOf(day).equals(((TextView) week.getChildAt(d)).getText().toString())) {
                    return (TextView) week.getChildAt(d);
                }
            }
        }
        throw new AssertionError("no day " + day);
    }
}
