package com.hyphenate;

/**
 * Stand-in for the Hyphenate SDK's EMCallBack (com.hyphenate, not served here): the result of a
 * chat call.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
