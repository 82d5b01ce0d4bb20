/*
 * Stand-in for Baidu search's com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener, which no
 * registry here serves: how a geocoder hands back its answers.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
