/*
 * Stand-in for Baidu map's com.baidu.mapapi.map.BitmapDescriptor, which no registry here serves: a
 * marker's icon. It keeps the resource and decodes it when the map first draws it, since the app
 * may make one before any Context is at hand.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {

    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    Bitmap getBitmap(Context context) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        }
        return bitmap;
    }
}
