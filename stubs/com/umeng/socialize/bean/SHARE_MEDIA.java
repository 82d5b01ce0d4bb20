/*
 * Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA, which no registry here serves:
 * the platforms that the app shares to or signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only WEIXIN is declared in this stub; Umeng's enum lists many more platforms.
     */
    WEIXIN
}
