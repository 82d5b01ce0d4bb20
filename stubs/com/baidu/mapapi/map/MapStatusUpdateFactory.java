/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.MapStatusUpdateFactory, which no registry here
 * serves: makes map status changes.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
