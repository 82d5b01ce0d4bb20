/*
 * Integer request codes; HomeMusicFragment's onActivityResult acts only on REQUEST_WRITE_SETTINGS.
 */
package com.mellelin.stardream.music.constants;

/**
 * RequestCode
 */
public interface RequestCode {

    int REQUEST_WRITE_SETTINGS = 0;

    int REQUEST_ALBUM = 1;
    int REQUEST_CORP = 2;

}
