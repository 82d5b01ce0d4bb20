/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.BaiduMap, which no registry here serves: the map of
 * a MapView. It keeps its status, its markers and its info window, has the MapView draw them, and
 * hands taps on a marker or on the map to the listeners.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    private final MapView view;
    private MapStatus status = new MapStatus.Builder().build();
    final List<Marker> markers = new ArrayList<>();
    InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.refresh();
    }

    /**
     * Only Marker overlays are kept and drawn; any other overlay is handed back but never shown,
     * whereas the Baidu map draws every overlay kind.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        if (overlay instanceof Marker) {
            Marker marker = (Marker) overlay;
            int i = markers.size();
            while (i > 0 && markers.get(i - 1).zIndex > marker.zIndex) {
                i--;
            }
            markers.add(i, marker);
        }
        view.refresh();
        return overlay;
    }

    /** Takes every marker and the info window off the map. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        view.refresh();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.refresh();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.refresh();
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Markers are not dragged on the stand-in map, so this listener is never called. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    /** A tap at x, y: the topmost marker under it, else the map point under it. */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (view.iconBounds(marker, projection).contains(x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }
}
