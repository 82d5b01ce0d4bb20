/*
 * Message holder; the receiver acts on index, which is 0 unless set.
 */
package com.mellelin.stardream.event;

/**
 * Pauses (index 0) or prepares again (index 1) the video of the notice page.
 */
public class AdVideoEvent {

    public int index;
}
