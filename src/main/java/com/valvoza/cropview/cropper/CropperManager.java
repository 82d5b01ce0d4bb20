/*
 * One shared instance serves whichever handler build registered last. A pick method starts a
 * gallery or camera activity from the handler's activity, and the screen's onActivityResult must
 * forward to handleResult. handleResult picks the source Uri, decodes it, cuts the centred crop
 * and reports the outcome through the handler. cameraUri carries the camera's target from
 * pickFromCamera to handleResult, so both calls must reach this instance with no other camera pick
 * in between.
 */
package com.valvoza.cropview.cropper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.valvoza.cropview.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery or the camera for the handler given to build, cuts the largest
 * centred part of it that has the handler's aspect ratio, writes it to a JPEG file in the cache and
 * hands the file's Uri to onCropped. The screen passes its activity results to handleResult and
 * calls destroy when it goes away.
 */
public class CropperManager {

    public static final int REQUEST_GALLERY = 0x3A01;
    public static final int REQUEST_CAMERA = 0x3A02;

    /**
     * Static, so the handler and camera Uri held here outlive the screen until destroy clears
     * them.
     */
    private static CropperManager instance;

    private CropperHandler handler;
    /**
     * Where the camera writes its picture; set by pickFromCamera.
     */
    private Uri cameraUri;

    public static synchronized CropperManager getInstance() {
        if (instance == null) {
            instance = new CropperManager();
        }
        return instance;
    }

    public void build(CropperHandler handler) {
        this.handler = handler;
    }

    public void pickFromGallery() {
        // Without a registered handler there is no activity to start from, so nothing happens.
        if (handler == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        handler.getActivity().startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void pickFromCamera() {
        if (handler == null) {
            return;
        }
        Activity activity = handler.getActivity();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "crop_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A new media store entry gives the camera a place to write the full picture, which
        // handleResult later reads back through this Uri.
        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            handler.onCropFailed("no place for the camera picture");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Results of other requests are left alone.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Returns without any callback when no handler is registered or the request code is not
        // one of this class's two, so a screen can forward every result.
        if (handler == null || (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA)) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            handler.onCropCancel();
            return;
        }
        // A camera result is read from cameraUri, where the camera was told to write; a gallery
        // result is the intent's data.
        Uri source = requestCode == REQUEST_CAMERA ? cameraUri : (data == null ? null : data.getData());
        if (source == null) {
            handler.onCropFailed("no picture was returned");
            return;
        }
        try {
            handler.onCropped(crop(source, handler.getCropperParams()));
        } catch (Exception e) {
            Logger.e("crop failed for " + source, e);
            // A failure without a message is reported as the text null, through String.valueOf.
            handler.onCropFailed(String.valueOf(e.getMessage()));
        }
    }

    public void destroy() {
        handler = null;
        cameraUri = null;
    }

    private Uri crop(Uri source, CropperParams params) throws Exception {
        Activity activity = handler.getActivity();
        Bitmap bitmap;
        // The whole picture is decoded at full size, and the stream is closed even when decoding
        // throws.
        InputStream in = activity.getContentResolver().openInputStream(source);
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        if (bitmap == null) {
            // Thrown so that handleResult reports it through onCropFailed.
            throw new IllegalArgumentException("not a picture: " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Cross-multiplying in long compares the two ratios without fractions and without int
        // overflow.
        if (params != null && params.aspectX > 0 && params.aspectY > 0) {
            // the widest part that fits: 400x400 at 16:9 keeps 400x225
            if ((long) width * params.aspectY > (long) height * params.aspectX) {
                width = (int) ((long) height * params.aspectX / params.aspectY);
            } else {
                // A picture taller than the ratio keeps its full width: 300x400 at 1:1 gives 300 *
                // 1 > 400 * 1 as false, so height becomes 300 * 1 / 1 = 300.
                height = (int) ((long) width * params.aspectY / params.aspectX);
            }
        }
        // Centres the cut: for that 300x400 picture the y offset is (400 - 300) / 2 = 50 and the x
        // offset is 0.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }
}
