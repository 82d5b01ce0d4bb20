/*
 * Holds one nested plain data class with public string fields for a point's address parts and
 * coordinates; both coordinates are kept as text.
 */
package com.mellelin.stardream.utils.baidu;

/**
 * The address picker by Baidu POI: nothing in the app starts it, so only the POI record that
 * LocationAddress.copyPoi takes is here.
 */
public class BaiduAddressActivity {

    /**
     * One POI's address and position, as LocationAddress keeps them
     */
    public static class BaiduPoiInfo {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
        public String latitude;
        public String longtitude;
    }
}
