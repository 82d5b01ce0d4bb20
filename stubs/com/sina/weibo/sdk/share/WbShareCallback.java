/*
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.share.WbShareCallback (the 4.x share API, which no
 * registry here serves): how a Weibo share reports its end.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
