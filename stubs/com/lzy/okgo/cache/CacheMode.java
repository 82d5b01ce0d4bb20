/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry here serves: the cache modes that the app
 * names. This stand-in keeps no cache: every request goes to the network.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
