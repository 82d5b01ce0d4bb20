package com.mellelin.stardream.music.utils;

/**
 * 动态权限: where the music screens hand their permission results.
 */
public class PermissionReq {

    /**
     * No music screen asks for a permission through this class, so no request waits for a result.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
