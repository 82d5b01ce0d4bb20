/*
 * A member picks a video on VideoAddActivity and submits it. The screen closes and hands off to
 * UploadVideoIntentService, which the test runs itself. The test subscribes to UploadVideoEvent on
 * the default EventBus and waits for the event that marks the upload as done. It then finds the
 * video in MyVideoActivity, compares the bytes stored under the OSS bucket directory with the
 * original file, and deletes it through the edit controls until the grid is empty.
 */
package com.mellelin.stardream.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.aliyun.mbaas.oss.OSSClient;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.event.UploadVideoEvent;
import com.mellelin.stardream.my.MyVideoActivity;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.service.UploadVideoIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member uploads a video with the upload screen; it shows in the member's own video list, and
 * deleting it there removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoTest {

    /**
     * The subscriber runs on the thread that posts the event, here the service's worker, while
     * waitFor reads the field on the test thread; volatile makes the write visible across them.
     */
    private volatile boolean uploaded;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The default EventBus lives for the whole process, so registering here must be paired
        // with unregistering in tearDown, or later tests would deliver events to a stale instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Members.signOut();
        Backend.stop();
    }

    @Subscribe
    public void onUpload(UploadVideoEvent event) {
        // An event whose show is false sets the flag, and |= keeps it set whatever events come
        // after.
        uploaded |= !event.show;
    }

    @Test
    public void uploadShowsInMyVideosThenDelete() throws Exception {
        String memberId = Members.signIn("13800002222", "abcd1234");
        byte[] bytes = "a small video".getBytes("UTF-8");
        File video = new File(App.mContext.getCacheDir(), "clip.mp4");
        // The file only has to be readable and comparable afterwards, so a few known bytes will
        // do.
        Files.write(video.toPath(), bytes);

        // the video is picked in the dialog of the upload screen, then submitted with its text
        VideoAddActivity add = Robolectric.buildActivity(VideoAddActivity.class).setup().get();
        add.findViewById(R.id.ll_add_video).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_video).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        ((EditText) add.findViewById(R.id.edit_content)).setText("第一支视频");
        add.findViewById(R.id.tv_submit).performClick();
        // Submitting closes the screen right away, because the upload is handed to the service.
        assertTrue(add.isFinishing());
        // The service was started from the application context, so its intent is taken from App's
        // shadow rather than the activity's.
        Intent service = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(UploadVideoIntentService.class.getName(), service.getComponent().getClassName());
        // as on a device: the service handles the intent on its own worker thread
        Robolectric.buildIntentService(UploadVideoIntentService.class, service).create().get().onStartCommand(service, 0, 1);
        Members.waitFor(() -> uploaded);

        // the member's own list shows it, its file stored through OSS
        Intent mine = new Intent().putExtra("artistId", memberId);
        MyVideoActivity videos = Robolectric.buildActivity(MyVideoActivity.class, mine).setup().get();
        GridView grid = videos.findViewById(R.id.gv_photo);
        Members.waitFor(() -> grid.getAdapter().getCount() == 1);
        VedioBean bean = (VedioBean) grid.getAdapter().getItem(0);
        assertEquals("第一支视频", bean.getDetails());
        // The stored object's key starts at "vedio/" in the returned address, so the bytes are
        // read from that path under the local bucket directory.
        String key = bean.getVedio().substring(bean.getVedio().indexOf("vedio/"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(OSSClient.bucketDir("stardream"), key).toPath()));

        // edit, select all, delete and confirm: the list reloads empty
        videos.findViewById(R.id.tv_right).performClick();
        videos.findViewById(R.id.ll_select).performClick();
        videos.findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.pelvotia.anlib.R.id.anlib_tip_ok).performClick();
        Members.waitFor(() -> grid.getAdapter().getCount() == 0);
        // ll_base is the view shown once the list is empty.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.ll_base).getVisibility());
    }
}
