/*
 * Message storing a single city name set once by its constructor.
 */
package com.mellelin.stardream.event;

/**
 * The city picked in CityPickerssActivity.
 */
public class CityActivityssEvent {

    public String city;

    public CityActivityssEvent(String city) {
        this.city = city;
    }
}
