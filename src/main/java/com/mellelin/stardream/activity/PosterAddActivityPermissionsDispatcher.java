/*
 * Gates the camera and gallery picks of PosterAddActivity behind Android runtime permission
 * checks. Each WithCheck method runs the pick at once when the permissions are already held.
 * Otherwise it either gives the activity a PermissionRequest to show a rationale or asks the
 * system directly. The system's answer must be passed back through onRequestPermissionsResult,
 * which matches the request code and reruns the matching pick only when
 * PermissionUtils.verifyPermissions accepts the grant results. The request objects hold the
 * activity weakly, so proceeding after the activity is gone does nothing.
 */
package com.mellelin.stardream.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PosterAddActivityPermissionsDispatcher {

    /**
     * Request codes 7 and 8 must differ, because onRequestPermissionsResult uses them alone to
     * decide which pick to rerun.
     */
    private static final int REQUEST_PICKFROMCAMERA = 7;

    private static final String[] PERMISSION_PICKFROMCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_PICKFROMGALLERY = 8;

    private static final String[] PERMISSION_PICKFROMGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PosterAddActivityPermissionsDispatcher() {
    }

    /**
     * There are three outcomes: pick now, hand off to the rationale UI whose proceed issues this
     * same request, or request straight away; the last two finish later in
     * onRequestPermissionsResult.
     */
    static void pickFromCameraWithCheck(PosterAddActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMCAMERA)) {
            target.pickFromCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMCAMERA)) {

                target.showRationaleForCamera(new PickFromCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
            }
        }
    }

    static void pickFromGalleryWithCheck(PosterAddActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMGALLERY)) {
            target.pickFromGallery();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMGALLERY)) {

                target.showRationaleForPick(new PickFromGalleryPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMGALLERY, REQUEST_PICKFROMGALLERY);
            }
        }
    }

    /**
     * The activity must forward its own permission result here; a denial and any unknown request
     * code both fall through without calling anything.
     */
    static void onRequestPermissionsResult(PosterAddActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICKFROMCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickFromCamera();

                }
                break;
            case REQUEST_PICKFROMGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickFromGallery();

                }
                break;
            default:
                break;
        }
    }

    private static final class PickFromCameraPermissionRequest implements PermissionRequest {
        /**
         * A weak reference lets a pending rationale dialog hold this request without keeping a
         * finished activity alive.
         */
        private final WeakReference<PosterAddActivity> weakTarget;

        private PickFromCameraPermissionRequest(PosterAddActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            PosterAddActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
        }

        /**
         * Declining the rationale triggers nothing, so the pick is simply dropped.
         */
        public void cancel() {
        }
    }

    private static final class PickFromGalleryPermissionRequest implements PermissionRequest {
        private final WeakReference<PosterAddActivity> weakTarget;

        private PickFromGalleryPermissionRequest(PosterAddActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            PosterAddActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMGALLERY, REQUEST_PICKFROMGALLERY);
        }

        public void cancel() {
        }
    }
}
