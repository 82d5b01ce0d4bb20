/*
 * Permission gates for taking a photo with the camera and for picking one from the gallery in
 * MyInfoActivity. Each WithCheck method runs the target action at once when all its permissions
 * are held. Otherwise, if the system says a rationale should be shown, it hands the activity a
 * request object whose proceed asks again; if not, it asks the system directly.
 * onRequestPermissionsResult is fed by the activity and runs the matching action when every result
 * for the request code is granted. No state is stored between the request and the result.
 */
package com.mellelin.stardream.my;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyInfoActivityPermissionsDispatcher {
    /**
     * Request codes 9 and 10 tell the two flows apart in onRequestPermissionsResult. The camera
     * flow needs camera and external-write access, and the gallery flow needs external read and
     * write.
     */
    private static final int REQUEST_PICKFROMCAMERA = 9;
    private static final String[] PERMISSION_PICKFROMCAMERA = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_PICKFROMGALLERY = 10;
    private static final String[] PERMISSION_PICKFROMGALLERY = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private MyInfoActivityPermissionsDispatcher() {
    }

    static void pickFromCameraWithCheck(MyInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMCAMERA)) {
            target.pickFromCamera();
        } else {
            // shouldShowRequestPermissionRationale is true when the user has denied before without
            // choosing not to be asked again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMCAMERA)) {
                target.showRationaleForCamera(new MyInfoActivityPermissionsDispatcher.PickFromCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
            }

        }
    }

    static void pickFromGalleryWithCheck(MyInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMGALLERY)) {
            target.pickFromGallery();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMGALLERY)) {
                target.showRationaleForPick(new MyInfoActivityPermissionsDispatcher.PickFromGalleryPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMGALLERY, REQUEST_PICKFROMGALLERY);
            }
        }
    }

    static void onRequestPermissionsResult(MyInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICKFROMCAMERA:
                // A denied result simply ends the flow, and nothing is called back on the
                // activity.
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

    private static final class PickFromGalleryPermissionRequest implements PermissionRequest {
        private final WeakReference<MyInfoActivity> weakTarget;

        private PickFromGalleryPermissionRequest(MyInfoActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            MyInfoActivity target = (MyInfoActivity) this.weakTarget.get();
            if (target != null) {
                // This uses the literal 10, the same value as REQUEST_PICKFROMGALLERY, so the
                // result still routes to the gallery branch.
                ActivityCompat.requestPermissions(target, MyInfoActivityPermissionsDispatcher.PERMISSION_PICKFROMGALLERY, 10);
            }

        }

        /**
         * cancel does nothing, so declining the rationale leaves no pending state to clear.
         */
        public void cancel() {
        }
    }

    private static final class PickFromCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<MyInfoActivity> weakTarget;

        private PickFromCameraPermissionRequest(MyInfoActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            MyInfoActivity target = (MyInfoActivity) this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, MyInfoActivityPermissionsDispatcher.PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
            }

        }

        public void cancel() {
        }
    }
}
