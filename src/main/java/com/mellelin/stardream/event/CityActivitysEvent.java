/*
 * Message holding the picked city string passed to its constructor.
 */
package com.mellelin.stardream.event;

/**
 * The city picked in CityPickersActivity.
 */
public class CityActivitysEvent {

    public String city;

    public CityActivitysEvent(String city) {
        this.city = city;
    }
}
