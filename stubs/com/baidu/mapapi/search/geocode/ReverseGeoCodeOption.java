/*
 * Stand-in for Baidu search's com.baidu.mapapi.search.geocode.ReverseGeoCodeOption, which no registry
 * here serves: the point whose address is asked for.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
