/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.Overlay, which no registry here serves: something
 * put on the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
