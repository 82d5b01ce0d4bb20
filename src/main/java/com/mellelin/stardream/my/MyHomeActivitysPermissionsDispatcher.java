/*
 * Permission gate for placing a call from MyHomeActivitys. When CALL_PHONE is already held,
 * callPhoneWithCheck calls target.callPhone directly; otherwise it stores the pending call and
 * asks the system. The activity must forward its permission result to onRequestPermissionsResult.
 * That method runs the stored call only when the request code matches and every result is granted,
 * then drops the stored call.
 */
package com.mellelin.stardream.my;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MyHomeActivitysPermissionsDispatcher {
    private static final int REQUEST_CALLPHONE = 13;
    private static final String[] PERMISSION_CALLPHONE = {"android.permission.CALL_PHONE"};
    /**
     * This is static, so only one pending call exists at a time. A second request made before the
     * result arrives replaces the first phone number.
     */
    private static GrantableRequest PENDING_CALLPHONE;

    private MyHomeActivitysPermissionsDispatcher() {
    }

    static void callPhoneWithCheck(MyHomeActivitys target, String phoneNum) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone(phoneNum);
        } else {
            PENDING_CALLPHONE = new MyHomeActivitysPermissionsDispatcher.CallPhonePermissionRequest(target, phoneNum);
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }
    }

    static void onRequestPermissionsResult(MyHomeActivitys target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLPHONE:
                // The null check covers a result that arrives when no request is stored.
                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_CALLPHONE != null) {
                    PENDING_CALLPHONE.grant();
                }
                // Cleared whether the result was granted or denied, so a later grant cannot replay
                // an old call.
                PENDING_CALLPHONE = null;
                break;
            default:
                break;
        }
    }

    private static final class CallPhonePermissionRequest implements GrantableRequest {
        /**
         * A weak reference lets the activity be collected while the request waits; grant and
         * proceed then do nothing.
         */
        private final WeakReference<MyHomeActivitys> weakTarget;
        private final String phoneNum;

        private CallPhonePermissionRequest(MyHomeActivitys target, String phoneNum) {
            this.weakTarget = new WeakReference(target);
            this.phoneNum = phoneNum;
        }

        public void proceed() {
            MyHomeActivitys target = (MyHomeActivitys) this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, MyHomeActivitysPermissionsDispatcher.PERMISSION_CALLPHONE, MyHomeActivitysPermissionsDispatcher.REQUEST_CALLPHONE);
            }
        }

        public void cancel() {
        }

        public void grant() {
            MyHomeActivitys target = (MyHomeActivitys) this.weakTarget.get();
            if (target != null) {
                target.callPhone(this.phoneNum);
            }
        }
    }
}
