/*
 * Message carrying one city name, stored by the constructor exactly as given.
 */
package com.mellelin.stardream.event;

/**
 * The city picked in CityPickerActivity.
 */
public class CityActivityEvent {

    public String city;

    public CityActivityEvent(String city) {
        this.city = city;
    }
}
