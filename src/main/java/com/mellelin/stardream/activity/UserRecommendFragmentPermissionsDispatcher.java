/*
 * Defers a phone call from UserRecommendFragment until CALL_PHONE is granted, through one static
 * pending request. The target must forward its permission result to onRequestPermissionsResult,
 * which places the call only on a grant and always clears the pending slot.
 */
package com.mellelin.stardream.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UserRecommendFragmentPermissionsDispatcher {
  /**
   * Code 6 separates these answers from those of other dispatchers, such as the activity version's
   * code 3.
   */
  private static final int REQUEST_CALLPHONE = 6;

  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  /**
   * Only the most recent deferred call survives; an earlier one is overwritten before its answer
   * comes back.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  private UserRecommendFragmentPermissionsDispatcher() {
  }

  static void callPhoneWithCheck(UserRecommendFragment target, String phoneNum) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone(phoneNum);
    } else {
      PENDING_CALLPHONE = new CallPhonePermissionRequest(target, phoneNum);
      // The same target is passed to ActivityCompat.requestPermissions, so the result is delivered
      // back to it.
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }

  static void onRequestPermissionsResult(UserRecommendFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        // A result with code 6 that is not a grant leaves callPhone uncalled and still drops the
        // pending request.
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
     * A weak reference, so a collected target makes grant and proceed return silently.
     */
    private final WeakReference<UserRecommendFragment> weakTarget;

    private final String phoneNum;

    private CallPhonePermissionRequest(UserRecommendFragment target, String phoneNum) {
      this.weakTarget = new WeakReference<>(target);
      this.phoneNum = phoneNum;
    }

    @Override
    public void proceed() {
      UserRecommendFragment target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void grant() {
      UserRecommendFragment target = weakTarget.get();
      if (target == null) return;
      target.callPhone(phoneNum);
    }

    @Override
    public void cancel() {
    }
  }
}
