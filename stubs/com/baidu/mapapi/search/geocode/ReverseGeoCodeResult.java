/*
 * Stand-in for Baidu search's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult, which no
 * registry here serves: the address found for a point. The stand-in geocoder finds none, so the
 * address is null, as in the real one's "no result" answer.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

    private final String address;

    ReverseGeoCodeResult(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
