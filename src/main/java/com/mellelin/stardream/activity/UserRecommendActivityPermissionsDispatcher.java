/*
 * Defers a phone call until the CALL_PHONE permission is granted. callPhoneWithCheck either calls
 * target.callPhone right away or stores a CallPhonePermissionRequest in a static slot and asks the
 * system for the permission. The activity must then pass the system's answer to
 * onRequestPermissionsResult, which runs the stored request only if the grant succeeded. Only one
 * pending call is kept at a time, so a second request before the answer replaces the first phone
 * number.
 */
package com.mellelin.stardream.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UserRecommendActivityPermissionsDispatcher {
  /**
   * Request code 3 ties the system's answer back to this dispatcher; answers with any other code
   * are ignored.
   */
  private static final int REQUEST_CALLPHONE = 3;

  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  /**
   * Shared by every call on this class; it holds the latest deferred call until the matching
   * result arrives, then is cleared.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  private UserRecommendActivityPermissionsDispatcher() {
  }

  static void callPhoneWithCheck(UserRecommendActivity target, String phoneNum) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone(phoneNum);
    } else {
      PENDING_CALLPHONE = new CallPhonePermissionRequest(target, phoneNum);
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }

  static void onRequestPermissionsResult(UserRecommendActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        // For example, code 3 with a granted result runs callPhone(phoneNum); a denial skips it,
        // and the slot is still cleared below.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_CALLPHONE != null) {
            PENDING_CALLPHONE.grant();
          }
        }
        PENDING_CALLPHONE = null;
        break;
      default:
        break;
    }
  }

  private static final class CallPhonePermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep a finished activity in memory; if it has been
     * collected, grant and proceed do nothing.
     */
    private final WeakReference<UserRecommendActivity> weakTarget;

    private final String phoneNum;

    private CallPhonePermissionRequest(UserRecommendActivity target, String phoneNum) {
      this.weakTarget = new WeakReference<>(target);
      this.phoneNum = phoneNum;
    }

    @Override
    public void proceed() {
      UserRecommendActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void grant() {
      UserRecommendActivity target = weakTarget.get();
      if (target == null) return;
      target.callPhone(phoneNum);
    }

    @Override
    public void cancel() {
    }
  }
}
