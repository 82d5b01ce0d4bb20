/*
 * Sets up and fronts a shared OkGo HTTP client. init configures the global client with JSON
 * headers, 10-second timeouts, no caching and no retries, and is meant to run once before any
 * request helper. isNetworkConnected reports whether an active network exists. Each
 * get/post/put/delete helper builds a Callback from the parameter map, the URL, the method key
 * from HttpEnum, the caller's HttpCallback and an optional Dialog, then runs it at once.
 */
package com.pelvotia.anlib.http;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

/**
 * HTTP请求
 */
public class Http {
    public static boolean Debug = true;


    public static void init(Application ctx) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Accept", "application/json");
        headers.put("content-type", "application/json;charset:utf-8");
        // params starts empty, so addCommonParams adds no shared parameters until entries are put
        // here.
        HttpParams params = new HttpParams();

        // Must come before OkGo.getInstance() is configured below.
        OkGo.init(ctx);     //必须调用初始化
        // A failure is only printed: init returns normally and no error reaches the caller.
        try {
            // Values are in milliseconds, so 10000L gives 10 seconds each for connect, read and
            // write; retry count 0 means a timed-out request is not resent.
            OkGo.getInstance().setConnectTimeout(10000L)                        //全局的连接超时时间
                    .setReadTimeOut(10000L)                            //全局的读取超时时间
                    .setWriteTimeOut(10000L)                            //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)        //全局统一缓存模式
                    .setRetryCount(0)        //全局统一超时重连次数
                    .addCommonHeaders(headers)     //全局公共头
                    .addCommonParams(params);   //全局公共参数
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * isAvailable() of the active network.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * The overloads without a Dialog pass null for it to Callback; otherwise the paired overloads
     * behave the same.
     */
    public static void  get(Context context, Map<String, String> map, String url,HttpCallback callback) {
        new Callback(
                context,
                map,
                url,
                HttpEnum.GET.getKey(),  // 将请求方式封装到枚举中
                callback, null).run();
    }

    public static void  get(Context context, Map<String, String> map, String url,HttpCallback callback,Dialog dialog) {
        new Callback(
                context,
                map,
                url,
                HttpEnum.GET.getKey(),  // 将请求方式封装到枚举中
                callback,dialog).run();
    }

    /**
     * Only the HttpEnum constant differs from the get helpers; the map is passed unchanged for
     * every method.
     */
    public static void post(Context context, Map<String, String> map, String url,HttpCallback callback) {
        new Callback(
                context,
                map,
                url,
                HttpEnum.POST.getKey(),
                callback, null).run();
    }

    public static void post(Context context, Map<String, String> map, String url,HttpCallback callback,Dialog dialog) {
        new Callback(
                context,
                map,
                url,
                HttpEnum.POST.getKey(),
                callback,dialog).run();
    }
    public static void put(Context context, Map<String, String> map, String url,HttpCallback callback) {
        new Callback(
                context,
                map,
                url,
                HttpEnum.PUT.getKey(),
                callback, null).run();
    }

    public static void put(Context context, Map<String, String> map, String url,HttpCallback callback,Dialog dialog) {
        new Callback(
                context,
                map,
                url,
                HttpEnum.PUT.getKey(),
                callback,dialog).run();
    }
    public static void delete(Context context, Map<String, String> map, String url,HttpCallback callback) {
        new Callback(
                context,
                map,
                url,
                HttpEnum.DELETE.getKey(),
                callback, null).run();
    }

    public static void delete(Context context, Map<String, String> map, String url,HttpCallback callback,Dialog dialog) {
        new Callback(
                context,
                map,
                url,
                HttpEnum.DELETE.getKey(),
                callback,dialog).run();
    }
}
