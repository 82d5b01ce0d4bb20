/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry here serves: the answer of a request as text,
 * called back on the main thread.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback {

    /** A 2xx answer and its body. */
    public abstract void onSuccess(String body);

    /** Any other answer (its code and body), or no answer at all (code 0, body null, the exception). */
    public abstract void onError(int code, String body, Exception e);
}
