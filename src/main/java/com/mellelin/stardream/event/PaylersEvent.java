/*
 * Message storing the id of the played video, passed in through its constructor.
 */
package com.mellelin.stardream.event;

/**
 * Posted when a video was played, so the home page loads its recommendations again.
 */
public class PaylersEvent {

    public String id;

    public PaylersEvent(String id) {
        this.id = id;
    }
}
