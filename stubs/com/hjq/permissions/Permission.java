package com.hjq.permissions;

/**
 * Stand-in for XXPermissions' Permission (com.hjq.permissions, not served here): the names of the
 * permissions that the app asks for.
 */
public final class Permission {
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
}
