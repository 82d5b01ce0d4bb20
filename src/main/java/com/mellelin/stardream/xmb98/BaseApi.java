/*
 * Holds the shared base addresses used for server API calls and share pages.
 */
package com.mellelin.stardream.xmb98;

public class BaseApi {
    public static final String BASEURL="https://apps.votehub.example/api/";
    public static final String BASEFORWARDSURL="https://share.votehub.example/#/";
}
