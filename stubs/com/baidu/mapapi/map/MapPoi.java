/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.MapPoi, which no registry here serves: a named place
 * on the map. The stand-in map has no places of its own, so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
