/*
 * Stand-in for Baidu search's com.baidu.mapapi.search.geocode.GeoCodeResult, which no registry here
 * serves: the answer to an address search. The stand-in geocoder never searches addresses.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
