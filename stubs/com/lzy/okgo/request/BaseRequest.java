/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry here serves: one request over OkHttp 3.
 * GET and DELETE send their parameters in the query, POST and PUT as a form body; the answer is
 * handed to the StringCallback on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRequest {

    private final String method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    public BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest params(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    public BaseRequest headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        HttpUrl target = OkGo.target(url);
        if (target == null) {
            delivery.post(() -> callback.onError(0, null, new IOException("bad url: " + url)));
            return;
        }
        Map<String, String> all = new LinkedHashMap<>(okGo.getCommonParams());
        all.putAll(params);
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : okGo.getCommonHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("POST".equals(method) || "PUT".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : all.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            builder.url(target).method(method, form.build());
        } else {
            HttpUrl.Builder query = target.newBuilder();
            for (Map.Entry<String, String> param : all.entrySet()) {
                if (param.getValue() != null) {
                    query.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            builder.url(query.build()).method(method, null);
        }
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivery.post(() -> callback.onError(0, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    delivery.post(() -> callback.onError(code, null, e));
                    return;
                } finally {
                    response.close();
                }
                final String body = text;
                delivery.post(() -> {
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(body);
                    } else {
                        callback.onError(code, body, null);
                    }
                });
            }
        });
    }
}
