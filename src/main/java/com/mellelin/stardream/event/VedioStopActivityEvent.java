/*
 * Message whose status int, set at construction, tells the video list whether to stop.
 */
package com.mellelin.stardream.event;

/**
 * Tells the video list to stop (status 0) or to go on.
 */
public class VedioStopActivityEvent {

    public int status;

    public VedioStopActivityEvent(int status) {
        this.status = status;
    }
}
