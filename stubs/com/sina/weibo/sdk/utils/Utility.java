/*
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.utils.Utility (the 4.x API, which no registry here
 * serves): a fresh identifier for each shared object.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
