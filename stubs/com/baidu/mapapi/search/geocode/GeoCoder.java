/*
 * Stand-in for Baidu search's com.baidu.mapapi.search.geocode.GeoCoder, which no registry here
 * serves. Baidu's search service is out of reach here, so every reverse geocoding answers "no
 * result" (a result without an address) through the listener on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or location can not be null");
        }
        final OnGetGeoCoderResultListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(null));
                }
            });
        }
        // Returns true every time here, while Baidu's GeoCoder returns whether the search request
        // could be sent.
        return true;
    }
}
