/*
 * Message that only carries the city string given when it is built.
 */
package com.mellelin.stardream.event;

/**
 * The city picked in CityPickersssActivity.
 */
public class CityActivitysssEvent {

    public String city;

    public CityActivitysssEvent(String city) {
        this.city = city;
    }
}
