/*
 * Lets CropperManager reach its screen: the activity that starts pick intents, the crop ratio, and
 * the callbacks that end each handled result.
 */
package com.valvoza.cropview.cropper;

import android.app.Activity;
import android.net.Uri;

/**
 * The screen that CropperManager works for: it starts the pick intents from getActivity, crops to
 * getCropperParams and reports the cropped file or why there is none.
 */
public interface CropperHandler {

    Activity getActivity();

    CropperParams getCropperParams();

    void onCropped(Uri uri);

    void onCropCancel();

    void onCropFailed(String message);
}
