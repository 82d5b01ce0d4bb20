/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.OverlayOptions, which no registry here serves: what
 * BaiduMap.addOverlay puts on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay getOverlay();
}
