/*
 * Each mode carries a fixed int separate from its ordinal, so reordering the constants does not
 * change the stored numbers.
 */
package com.mellelin.stardream.music.enums;

/**
 * 播放模式: the value is what Preferences stores and the level of the mode icon.
 */
public enum PlayModeEnum {
    LOOP(0),
    SHUFFLE(1),
    SINGLE(2);

    private int value;

    PlayModeEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
