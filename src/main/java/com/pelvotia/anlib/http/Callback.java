/*
 * Runs one HTTP request through OkGo and turns the response into calls on an HttpCallback. run
 * builds the request with the shared token from GlobalData. The success path goes to handle, which
 * reads the JSON envelope, checks code and decodes data into the T found by type(). The error path
 * fills msg through message and calls onFailure. The optional loading dialog is dismissed before
 * either outcome is reported, and callback.msg is always set before onFailure or onSuccess runs.
 */
package com.pelvotia.anlib.http;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.pelvotia.anlib.utils.GlobalData;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 发送一次请求，并把返回 {"code":0,"msg":"","data":...} 交给 HttpCallback：
 * code 不为 0 或请求出错时调用 onFailure，否则把 data（或 data 中的 field）解析成 HttpCallback 的 T。
 */
class Callback implements Runnable {

    private final Context context;
    private final Map<String, String> map;
    private final String url;
    private final String method;
    private final HttpCallback callback;
    private final Dialog dialog;

    Callback(Context context, Map<String, String> map, String url, String method, HttpCallback callback, Dialog dialog) {
        this.context = context;
        this.map = map;
        this.url = url;
        this.method = method;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The context becomes the request tag, and map is sent as the request parameters.
        BaseRequest request = OkGo.request(method, url).tag(context).params(map);
        // 登录后的请求（requestKind 为 0，投票、评价为 9）带 token；requestKind 为 1 时是账号密码登录，带客户端的 Basic 认证
        if (GlobalData.xAuthToken != null) {
            // Any requestKind other than 0, 9 or 1 sends no Authorization header, even when a
            // token is set.
            if (GlobalData.requestKind == 0 || GlobalData.requestKind == 9) {
                request.headers("Authorization", "Bearer " + GlobalData.xAuthToken);
            } else if (GlobalData.requestKind == 1) {
                request.headers("Authorization", "Basic " + GlobalData.xAuthToken);
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body) {
                // On both paths the dialog is closed before any callback code runs.
                dismiss();
                handle(body);
            }

            @Override
            public void onError(int code, String body, Exception e) {
                dismiss();
                // msg prefers the server's own msg field from the error body. Failing that it
                // takes the exception message, and failing that a fixed text ending in the HTTP
                // code, so code 500 with no body and no exception gives that text followed by 500.
                callback.msg = body != null ? message(body) : null;
                if (callback.msg == null) {
                    callback.msg = e != null ? e.getMessage() : "网络错误 " + code;
                }
                callback.onFailure();
            }
        });
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    private void handle(String body) {
        JsonElement root;
        try {
            // A body that is not valid JSON leaves root null instead of throwing, so plain-text
            // responses still reach the callback.
            root = JsonParser.parseString(body);
        } catch (Exception e) {
            root = null;
        }
        JsonObject json = root != null && root.isJsonObject() ? root.getAsJsonObject() : null;
        // msg is reset on every response: it holds the server msg when the body is a JSON object,
        // and null otherwise.
        callback.msg = json != null ? message(body) : null;
        // Only a present, non-null code other than 0 counts as failure; a missing or null code, or
        // a body that is not an object, is treated as success. Example: {"code":401,"msg":"x"}
        // calls onFailure with msg x.
        if (json != null && json.has("code") && !json.get("code").isJsonNull() && json.get("code").getAsInt() != 0) {
            callback.onFailure();
            return;
        }
        // T is looked up on each response from the callback's class hierarchy; a raw callback or
        // Object skips decoding.
        Type type = type();
        if (type == null || type == Object.class) {
            // 不指定类型时收到整段返回：JSONObject，不是对象时为原文
            Object whole = body;
            try {
                // new JSONObject only runs when Gson already saw an object; if org.json still
                // rejects it, whole stays the raw body string.
                whole = json != null ? new JSONObject(body) : body;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onSuccess(whole);
            return;
        }
        Object result;
        try {
            // token 等接口直接返回对象，没有 data 一层
            JsonElement data = json != null && json.has("data") ? json.get("data") : root;
            // field narrows decoding to one member of data. Example: field "records" with data
            // {"records":[...],"total":5} decodes only the array. A missing member gives null, and
            // field is ignored when data is not an object.
            if (callback.field != null && data != null && data.isJsonObject()) {
                data = data.getAsJsonObject().get(callback.field);
            }
            // For String, primitives are unwrapped (abc rather than the quoted JSON) and objects
            // or arrays become their JSON text; any other type goes through Gson.
            result = type == String.class
                    ? (data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString())
                    : new Gson().fromJson(data, type);
        } catch (Exception e) {
            // Any decoding error, including a Gson type mismatch, replaces the server msg with a
            // fixed text and reports failure instead of success.
            callback.msg = "数据解析失败";
            callback.onFailure();
            return;
        }
        callback.onSuccess(result);
    }

    /**
     * HttpCallback<T> 的 T，原始类型时为 null
     */
    private Type type() {
        // Walks up from the concrete callback class to the class whose generic superclass is
        // HttpCallback with a type argument, so indirect subclasses also work. Example: new
        // HttpCallback<List<String>>(){} yields List<String>, and a raw subclass yields null.
        for (Class<?> c = callback.getClass(); c != null && c != HttpCallback.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == HttpCallback.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return null;
    }

    /**
     * Returns the msg member of a JSON object body, or null when the body is not an object, has no
     * msg, or msg is JSON null.
     */
    private static String message(String body) {
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            return json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
