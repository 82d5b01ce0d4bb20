/*
 * Message with an int index given to its constructor, for listeners of follow changes.
 */
package com.mellelin.stardream.event;

/**
 * Posted when a follow changed, so the pages that show it load again.
 */
public class UserActivityEvent {

    public int index;

    public UserActivityEvent(int index) {
        this.index = index;
    }
}
