/*
 * Message with one int index stored by its constructor for listeners of shares.
 */
package com.mellelin.stardream.event;

/**
 * Posted when something was shared, so the share counts go up.
 */
public class ShareDynamicEvent {

    public int index;

    public ShareDynamicEvent(int index) {
        this.index = index;
    }
}
