/*
 * Message holding one video id string, stored from the constructor argument.
 */
package com.mellelin.stardream.event;

/**
 * Carries the id of the video that starts playing.
 */
public class PaylerEvent {

    public String id;

    public PaylerEvent(String id) {
        this.id = id;
    }
}
