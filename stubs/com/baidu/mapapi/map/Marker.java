/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.Marker, which no registry here serves: a marker on
 * the map, with the extra data that the app keeps on it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    /**
     * Fixed once made, unlike the Baidu marker, whose position can be changed.
     */
    private final LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    private Bundle extraInfo;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
