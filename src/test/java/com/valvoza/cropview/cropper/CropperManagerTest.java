/*
 * Writes a 400 by 400 PNG to the activity's cache, registers a CropperHandler that asks for 16:9,
 * and feeds the manager a gallery result carrying the file's Uri, as if the picker had answered.
 * onCropped must have fired by the time handleResult returns, and the file it names must decode to
 * the cropped size. The cancel and failure callbacks fail the test.
 */
package com.valvoza.cropview.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * A picture picked from the gallery comes back to the screen as a file cut to the screen's aspect.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropperManagerTest {

    @Test
    public void pickedPictureIsCroppedToTheAspectAndHandedBackAsAFile() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picked = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        // Native graphics mode makes compress and decode work on real pixels, so the sizes checked
        // below are the file's own.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        final Uri[] cropped = new Uri[1];
        CropperManager.getInstance().build(new CropperHandler() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public CropperParams getCropperParams() {
                return new CropperParams(16, 9);
            }

            @Override
            public void onCropped(Uri uri) {
                cropped[0] = uri;
            }

            @Override
            public void onCropCancel() {
                fail("cancelled");
            }

            @Override
            public void onCropFailed(String message) {
                fail(message);
            }
        });

        // No looper is idled after this call, so the crop has to finish and report within it.
        CropperManager.getInstance().handleResult(CropperManager.REQUEST_GALLERY, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));

        assertNotNull(cropped[0]);
        // The Uri's path is opened as a local file.
        Bitmap result = BitmapFactory.decodeStream(new FileInputStream(cropped[0].getPath()));
        // The width stays at 400 and the height becomes 400 * 9 / 16 = 225.
        assertEquals(400, result.getWidth());
        assertEquals(225, result.getHeight());
        CropperManager.getInstance().destroy();
    }
}
