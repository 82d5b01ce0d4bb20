/*
 * Stand-in for Baidu location's com.baidu.location.BDLocation, which no registry here serves: a
 * location fix. There is no Baidu location service here, so no fix is ever made; a BDLocation
 * holds no place: no coordinates and an empty address.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude = Double.MIN_VALUE;
    private final double longitude = Double.MIN_VALUE;
    private final String province = null;
    private final Address address = new Address();

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return address.city;
    }

    public Address getAddress() {
        return address;
    }
}
