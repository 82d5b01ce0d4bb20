/*
 * Checks both verification forms and their validation order. The person's form is reached from 我的.
 * Submitting it empty, then without pictures, gives the expected toasts. After the three card
 * pictures are picked, it submits and closes. The organization is registered and logged in, then
 * reaches its detail page and sees 未认证>. It fills the qualifications form step by step against its
 * checks and submits. The same form, opened again, must come back prefilled and pass submission
 * unchanged.
 */
package com.mellelin.stardream.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verification: a person's 实名认证 (name, ID number and three pictures of the card) from 我的, and
 * an organization's 资质认证 (its six details and four pictures) from its detail page; each form
 * refuses what is missing, and the organization's, opened again, shows what it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    /**
     * Shared by the person who signs in and by the organization registered in the second test.
     */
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
    public void personSubmitsIdWithItsPictures() {
        Members.signIn("15818300002", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyAuthenticationIdActivity id = Robolectric.buildActivity(MyAuthenticationIdActivity.class,
                Members.mine(main, R.id.ll_authentication)).setup().get();
        id.findViewById(R.id.tv_submit).performClick();
        // Name and ID number are checked before pictures, so an empty form reports those first.
        assertEquals("请输入姓名和身份证号!", ShadowToast.getTextOfLatestToast());
        ((EditText) id.findViewById(R.id.edit_name)).setText("李小星");
        ((EditText) id.findViewById(R.id.edit_identitynum)).setText("440106199001011234");
        id.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传身份证照片!", ShadowToast.getTextOfLatestToast());

        for (int view : new int[]{R.id.img_front, R.id.img_back, R.id.img_hold}) {
            id.findViewById(view).performClick();
            Members.pickPicture(id);
            // Each pick is left to finish before the next image view is tapped. The test waits
            // until the most recent dialog is no longer showing.
            Members.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        id.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(id::isFinishing);
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void organizationSubmitsQualificationsWithTheirPictures() {
        Members.register("15818300003", PASSWORD, true);
        // The organization account is created in the test rather than signed in, and then logged
        // in with the same flag.
        Members.logIn("15818300003", PASSWORD, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_user).performClick();
        Members.idle();
        // Only once the user tab shows the account's name is the detail page opened from its head
        // image.
        Members.waitFor(() -> "15818300003".equals(((TextView) main.findViewById(R.id.tv_username)).getText().toString()));
        MechanismDetailActivity detail = Robolectric.buildActivity(MechanismDetailActivity.class,
                Members.mine(main, R.id.iv_head)).setup().get();
        TextView certified = detail.findViewById(R.id.tv_auto);
        // Waiting for the unverified label confirms the detail page has loaded before the form is
        // opened from it.
        Members.waitFor(() -> "未认证>".equals(certified.getText().toString()));
        certified.performClick();
        QualificationsActivity form = Robolectric.buildActivity(QualificationsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        int[] fields = {R.id.edit_title01, R.id.edit_title02, R.id.edit_title03, R.id.edit_title04, R.id.edit_title05, R.id.edit_title06};
        // values pairs with fields by index, so the two arrays must keep the same order and
        // length. values[0] also serves later as the sign that the record has reloaded.
        String[] values = {"星梦文化传媒有限公司", "91440101MA5XXXXXX1", "02088886666", "广州市天河区", "演出经纪", "9:00-18:00"};
        form.findViewById(R.id.tv_submit).performClick();
        // An empty form is refused on its first field, the full company name.
        assertEquals("企业全称不能为空!", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.tv_submit).performClick();
        // With all six details set, the next check is the first picture, the business licence.
        assertEquals("请选择营业执照!", ShadowToast.getTextOfLatestToast());
        for (int view : new int[]{R.id.img_01, R.id.img_02, R.id.img_03, R.id.img_04}) {
            form.findViewById(view).performClick();
            Members.pickPicture(form);
            // A drawable on the tapped image view shows that the picked picture was accepted for
            // that slot.
            Members.waitFor(() -> ((ImageView) form.findViewById(view)).getDrawable() != null);
        }
        form.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        certified.performClick();
        QualificationsActivity again = Robolectric.buildActivity(QualificationsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The record loads asynchronously, so the test waits on the first field only. The other
        // five are then checked directly, starting at index 1.
        Members.waitFor(() -> values[0].equals(((EditText) again.findViewById(R.id.edit_title01)).getText().toString()));
        for (int i = 1; i < fields.length; i++) {
            assertEquals(values[i], ((EditText) again.findViewById(fields[i])).getText().toString());
        }
        // the pictures came back with the record: sent again as it is, it passes their checks
        again.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(again::isFinishing);
    }
}
