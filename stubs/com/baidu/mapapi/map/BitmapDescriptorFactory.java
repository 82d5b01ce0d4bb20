/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.BitmapDescriptorFactory, which no registry here
 * serves: makes marker icons.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
