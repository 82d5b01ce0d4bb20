/*
 * Base class that callers extend with a concrete T; Callback reads T from the subclass's generic
 * superclass, sets msg, and then calls onSuccess or onFailure.
 */
package com.pelvotia.anlib.http;

/**
 * 请求回调：onSuccess 收到解析成 T 的 data（T 不写或为 Object 时收到整段返回的 JSONObject）；
 * onFailure 前 msg 存放服务器或网络的错误信息。
 */
public abstract class HttpCallback<T> {

    /**
     * 服务器返回的 msg，失败时为错误信息
     */
    public String msg;

    /**
     * data 中要解析成 T 的字段，如分页的 "records"；为空时解析整个 data
     */
    final String field;

    public HttpCallback() {
        this(null);
    }

    public HttpCallback(String field) {
        this.field = field;
    }

    public abstract void onSuccess(T t);

    public void onFailure() {
    }
}
