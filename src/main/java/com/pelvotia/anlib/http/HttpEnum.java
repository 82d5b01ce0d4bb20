/*
 * Maps each HTTP method to the verb string returned by getKey.
 */
package com.pelvotia.anlib.http;

/**
 * 请求方式
 */
public enum HttpEnum {
    GET("GET"), POST("POST"), PUT("PUT"), DELETE("DELETE");

    private final String key;

    HttpEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
