/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.MapView, which no registry here serves. There are no
 * map tiles here: the view shows a plain background with the markers of its BaiduMap at their
 * places (see Projection) and the info window above its point, and a tap reaches the map's
 * listeners.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private View shownInfoView;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only empties the map; nothing is released, unlike the Baidu MapView.
     */
    public void onDestroy() {
        map.markers.clear();
        map.infoWindow = null;
        refresh();
    }

    /** Shows what the map now holds. */
    void refresh() {
        View infoView = map.infoWindow == null ? null : map.infoWindow.view;
        if (infoView != shownInfoView) {
            if (shownInfoView != null) {
                removeView(shownInfoView);
            }
            if (infoView != null) {
                if (infoView.getParent() != null) {
                    ((android.view.ViewGroup) infoView.getParent()).removeView(infoView);
                }
                addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            shownInfoView = infoView;
        }
        requestLayout();
        invalidate();
    }

    /** Where a marker's icon is drawn: centred above its point. */
    Rect iconBounds(Marker marker, Projection projection) {
        Bitmap icon = marker.icon.getBitmap(getContext());
        int w = icon == null ? 0 : icon.getWidth();
        int h = icon == null ? 0 : icon.getHeight();
        Point p = projection.toScreenLocation(marker.getPosition());
        return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (shownInfoView != null && map.infoWindow != null) {
            Point p = map.getProjection().toScreenLocation(map.infoWindow.position);
            int w = shownInfoView.getMeasuredWidth();
            int h = shownInfoView.getMeasuredHeight();
            int x = p.x - w / 2;
            int y = p.y - map.infoWindow.yOffset - h;
            shownInfoView.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.markers) {
            Bitmap icon = marker.icon.getBitmap(getContext());
            if (icon != null) {
                Rect r = iconBounds(marker, projection);
                canvas.drawBitmap(icon, r.left, r.top, null);
            }
        }
    }

    /**
     * Only a tap is acted on: drags are consumed without moving the map and there is no pinch
     * zoom, whereas the Baidu MapView pans and zooms by touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    map.onTap((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                return true;
        }
    }
}
