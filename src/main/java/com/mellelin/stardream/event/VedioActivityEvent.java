/*
 * Message carrying an artist id string, set by the constructor; the id is empty when that page
 * closes.
 */
package com.mellelin.stardream.event;

/**
 * Carries the id of the artist whose page the tabs show (empty when that page closes).
 */
public class VedioActivityEvent {

    public String id;

    public VedioActivityEvent(String id) {
        this.id = id;
    }
}
