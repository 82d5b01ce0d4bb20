/*
 * Puts UpPhotoActivity's camera and gallery pickers behind runtime permissions. Each WithCheck
 * method runs its picker at once if every listed permission is already held; otherwise it requests
 * them with its own request code. onRequestPermissionsResult maps the code back to the matching
 * picker and runs it only when verifyPermissions accepts the results. It does nothing for other
 * codes or for rejected results.
 */
package com.mellelin.stardream.my;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UpPhotoActivityPermissionsDispatcher {
    /**
     * The two distinct codes let a permission result be routed back to the right picker.
     */
    private final static int REQUEST_PICKFROMCAMERA = 14;
    private final static int REQUEST_PICKFROMGALLERY = 15;

    private UpPhotoActivityPermissionsDispatcher() {
    }

    /**
     * The camera picker needs both camera access and external-storage write access.
     */
    private static final String[] PERMISSION_PICKFROMCAMERA = new String[]{
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void pickFromCameraWithCheck(@NonNull UpPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMCAMERA)) {
            target.pickFromCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
        }

    }

    /**
     * The gallery picker needs external-storage read and write access.
     */
    private static final String[] PERMISSION_PICKFROMGALLERY = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void pickFromGalleryWithCheck(@NonNull UpPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMGALLERY)) {
            target.pickFromGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMGALLERY, REQUEST_PICKFROMGALLERY);
        }

    }

    static void onRequestPermissionsResult(@NonNull UpPhotoActivity target, int requestCode, @NonNull int[] grantResults) {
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
            // Codes not issued by this class are ignored.
            default:
                break;
        }
    }
}
