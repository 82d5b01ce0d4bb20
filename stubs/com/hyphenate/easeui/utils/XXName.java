package com.hyphenate.easeui.utils;

/**
 * Stand-in for XXName of the app's EaseUI copy (com.hyphenate.easeui, not served here): who the
 * next chat is with and who is chatting, set by the screens before they open the chat.
 */
public class XXName {
    /** the other party's name and logo */
    public static String name;
    public static String userLogo;
    /** the own logo */
    public static String xuserLogo;
    /** own member id and type, and the other party's */
    public static String id;
    public static String type;
    public static String ids;
    public static String types;
    /** the chat is with customer service */
    public static boolean isClient;
}
