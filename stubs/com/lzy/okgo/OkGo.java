/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry here serves: a thin layer over OkHttp 3 with
 * the members that the app calls.
 *
 * The setting: when the system property "stardream.server" holds a base address (such as
 * http://127.0.0.1:8080, the backend stand-in), every request goes there, keeping its path and
 * query; the host names in the app stay as they are. Without it, requests go where the app sends them.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    public static final String SERVER = "stardream.server";

    private static OkGo instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();

    public static void init(Application app) {
        instance = new OkGo();
    }

    public static OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkGo setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    public OkGo setRetryCount(int count) {
        builder.retryOnConnectionFailure(count > 0);
        client = null;
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.putAll(params);
        return this;
    }

    public static BaseRequest request(String method, String url) {
        return new BaseRequest(method, url);
    }

    public OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return handler;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** The address that a request for url goes to: the setting's server, when set. */
    public static HttpUrl target(String url) {
        HttpUrl given = HttpUrl.parse(url);
        String server = System.getProperty(SERVER);
        if (given == null || server == null || server.isEmpty()) {
            return given;
        }
        HttpUrl base = HttpUrl.parse(server);
        return given.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
