/*
 * Runs IntroActivity's camera or gallery pick only when its permissions are held. Each WithCheck
 * method either calls the pick directly or requests the missing permissions with its own request
 * code. onRequestPermissionsResult maps the code back and runs the matching pick only if every
 * result was granted; denied requests and unknown codes do nothing.
 */
package com.mellelin.stardream.my;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class IntroActivityPermissionsDispatcher {

    /**
     * The camera flow needs CAMERA plus external storage write; the gallery flow needs external
     * storage read and write.
     */
    private static final String[] PERMISSION_PICKFROMCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Codes 11 and 12 are the only way onRequestPermissionsResult tells the two flows apart, so
     * they must stay different.
     */
    private static final int REQUEST_PICKFROMCAMERA = 11;

    private static final String[] PERMISSION_PICKFROMGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_PICKFROMGALLERY = 12;

    /**
     * Holds only static methods; the private constructor prevents instances.
     */
    private IntroActivityPermissionsDispatcher() {
    }

    static void pickFromCameraWithCheck(IntroActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMCAMERA)) {
            target.pickFromCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
        }
    }

    static void pickFromGalleryWithCheck(IntroActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMGALLERY)) {
            target.pickFromGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMGALLERY, REQUEST_PICKFROMGALLERY);
        }
    }

    static void onRequestPermissionsResult(IntroActivity target, int requestCode, int[] grantResults) {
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
}
