/*
 * Three load states, in ordinal order: in progress, succeeded, failed.
 */
package com.mellelin.stardream.music.enums;

/**
 * 加载状态
 */
public enum LoadStateEnum {
    LOADING,
    LOAD_SUCCESS,
    LOAD_FAIL
}
