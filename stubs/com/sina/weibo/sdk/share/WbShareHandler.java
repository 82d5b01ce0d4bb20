/*
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.share.WbShareHandler (the 4.x share API, which no
 * registry here serves). There is no Weibo client nor Weibo sign-in here, so a share never leaves the
 * device: it fails the way the SDK reports a failed share, through onWbShareFail of the activity
 * when that activity takes the result (implements WbShareCallback).
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private static final String TAG = "WbShareHandler";

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    /** Colour of the progress bar of the web share page; there is no such page here. */
    public void setProgressColor(int color) {
    }

    /**
     * clientOnly is ignored in this stub, while in the Weibo SDK it decides whether a share may
     * fall back to the web share page.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered) {
            Log.e(TAG, "shareMessage: registerApp was not called");
            return;
        }
        Log.i(TAG, "Weibo is not installed; the share fails");
        if (activity instanceof WbShareCallback) {
            final WbShareCallback callback = (WbShareCallback) activity;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onWbShareFail();
                }
            });
        }
    }
}
