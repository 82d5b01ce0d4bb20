/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.Projection, which no registry here serves: turns map
 * points into screen points and back. The stand-in map is flat around its centre: at zoom z one
 * degree is 256 * 2^z / 360 pixels, the scale of the usual web map tiles.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, status.zoom) / 360;
    }

    public Point toScreenLocation(LatLng point) {
        double scale = pixelsPerDegree();
        int x = (int) Math.round(width / 2.0 + (point.longitude - status.target.longitude) * scale);
        // Latitude gets the same scale as longitude, with no Mercator stretch, so north–south
        // spacing differs from the Baidu map away from the equator.
        int y = (int) Math.round(height / 2.0 - (point.latitude - status.target.latitude) * scale);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree();
        double longitude = status.target.longitude + (point.x - width / 2.0) / scale;
        double latitude = status.target.latitude - (point.y - height / 2.0) / scale;
        return new LatLng(latitude, longitude);
    }
}
