/*
 * A checked exception that carries a message and the underlying cause of a player failure.
 */
package com.mellelin.stardream.utils;

/**
 * 播放器异常: IMPlayer throws it when a source cannot be parsed or played.
 */
public class MPlayerException extends Exception {

    public MPlayerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
