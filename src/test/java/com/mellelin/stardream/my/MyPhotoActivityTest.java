/*
 * Checks that photos uploaded from UpPhotoActivity appear in the member's album. The test signs a
 * member in, grants the benefits, starts MainActivity and waits for App.status7 to reach 2. It
 * then picks two pictures, submits them, and opens MyPhotoActivity for the same member. Backend is
 * started before and stopped after every test, and the member is signed out, so no server or login
 * state carries from one test to the next.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.widget.GridView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.response.AlbumBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * A member whose membership allows photos uploads two to the album, and sees both in 我的相册.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoActivityTest {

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
    public void twoPhotosUploadedShowInMyAlbum() throws Exception {
        String memberId = Members.signIn("15717000051", "abcd1234");
        Backend.grant(memberId, 0, false, 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The upload screen is opened only after this wait, so it works with whatever
        // MainActivity's startup loaded for the member.
        Members.waitFor(() -> App.status7 == 2);

        UpPhotoActivity up = Robolectric.buildActivity(UpPhotoActivity.class).setup().get();
        GridView picked = up.findViewById(R.id.gv_photo);
        for (int i = 0; i < 2; i++) {
            // the add cell, the gallery, a picture: it is cropped, compressed and uploaded
            Members.pickPicture(up, picked, i);
            int photos = i + 1;
            // Waits until the grid count exceeds the number of pictures picked so far: more than 1
            // after the first pick, more than 2 after the second, which leaves room for the add
            // cell. photos copies i because the lambda needs an effectively final value.
            Members.waitFor(() -> picked.getAdapter().getCount() > photos);
        }
        up.findViewById(R.id.tv_right).performClick();
        // Waiting for the screen to finish makes sure the submit has completed before the album is
        // read.
        Members.waitFor(up::isFinishing);

        MyPhotoActivity album = Robolectric.buildActivity(MyPhotoActivity.class,
                new Intent().putExtra("artistId", memberId)).setup().get();
        GridView photos = album.findViewById(R.id.gv_photo);
        // The album loads asynchronously, so the count is polled. It must be exactly two: a
        // duplicate upload would fail here.
        Members.waitFor(() -> photos.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            // The cast assumes the album adapter's items are AlbumBean. The prefix check shows
            // each entry holds an uploaded image URL.
            assertTrue(((AlbumBean) photos.getAdapter().getItem(i)).image.startsWith("https://images.example/"));
        }
    }
}
