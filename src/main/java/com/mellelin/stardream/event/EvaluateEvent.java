/*
 * Message holding one int index, set at construction, for listeners of sent comments.
 */
package com.mellelin.stardream.event;

/**
 * Posted when a comment was sent, so the comment counts go up by one.
 */
public class EvaluateEvent {

    public int index;

    public EvaluateEvent(int index) {
        this.index = index;
    }
}
