/*
 * Wraps the CALL_PHONE runtime permission around MyUserPosterActivity.callPhone.
 * callPhoneWithCheck dials at once when the permission is already held; otherwise it stores the
 * number in a static pending request and asks the system for the permission. The activity must
 * forward its onRequestPermissionsResult here. That method runs the pending call only when the
 * grant results verify, and then drops the pending request either way.
 */
package com.mellelin.stardream.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MyUserPosterActivityPermissionsDispatcher {
    private static final int REQUEST_CALLPHONE = 2;

    /**
     * Holds at most one waiting call; a second request made before the result arrives replaces the
     * first.
     */
    private static GrantableRequest PENDING_CALLPHONE;

    private static final String[] PERMISSION_CALLPHONE = new String[]{"android.permission.CALL_PHONE"};

    private MyUserPosterActivityPermissionsDispatcher() {
    }

    static void callPhoneWithCheck(MyUserPosterActivity target, String number) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone(number);
        } else {
            PENDING_CALLPHONE = new CallPhonePermissionRequest(target, number);
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }
    }

    static void onRequestPermissionsResult(MyUserPosterActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CALLPHONE != null) {
                        PENDING_CALLPHONE.grant();
                    }
                }
                // Cleared whether or not the permission was granted, so a later result with the
                // same request code finds nothing to run.
                PENDING_CALLPHONE = null;
                break;
            default:
                break;
        }
    }

    private static final class CallPhonePermissionRequest implements GrantableRequest {
        /**
         * Weak, so the static pending request does not keep a finished activity reachable; grant
         * and proceed do nothing once the activity has been collected.
         */
        private final WeakReference<MyUserPosterActivity> weakTarget;

        private final String number;

        private CallPhonePermissionRequest(MyUserPosterActivity target, String number) {
            this.weakTarget = new WeakReference<MyUserPosterActivity>(target);
            this.number = number;
        }

        @Override
        public void proceed() {
            MyUserPosterActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }

        @Override
        public void grant() {
            MyUserPosterActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.callPhone(number);
        }

        @Override
        public void cancel() {
        }
    }
}
