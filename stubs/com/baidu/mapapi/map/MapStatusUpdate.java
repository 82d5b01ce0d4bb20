/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.MapStatusUpdate, which no registry here serves: a
 * change of what the map shows.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
