/*
 * Holds a place as province, city, district, street, street number and coordinates, all kept as
 * strings. It is filled from a Baidu location fix, from another instance, or from a
 * BaiduAddressActivity POI entry, and each of these three fill methods overwrites all seven
 * fields. The getters then build a space-separated address line or a "latitude,longitude" pair
 * from whatever was copied in last.
 */
package com.mellelin.stardream.utils.baidu;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.pelvotia.anlib.utils.StringUtils;

public class LocationAddress
{
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String latitude;
    private String longtitude;

    public String getStreetNumber()
    {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber)
    {
        this.streetNumber = streetNumber;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public String getDistrict()
    {
        return district;
    }

    public String getStreet()
    {
        return street;
    }

    public String getCity()
    {
        return city;
    }

    /**
     * Skips any part StringUtils.isEmpty rejects; the first three parts get a trailing space,
     * while street and number are joined directly. For example, province "A", city "B", an empty
     * district, street "S" and number "5" give "A B S5".
     */
    public String getBaiduMapAddress()
    {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(province))
        {
            sb.append(province);
            sb.append(" ");
        }
        if (!StringUtils.isEmpty(city))
        {
            sb.append(city);
            sb.append(" ");
        }
        if (!StringUtils.isEmpty(district))
        {
            sb.append(district);
            sb.append(" ");
        }
        if (!StringUtils.isEmpty(street))
        {
            sb.append(street);
        }
        if (!StringUtils.isEmpty(streetNumber))
        {
            sb.append(streetNumber);
        }
        return sb.toString();
    }

    public String getLatitude()
    {
        return latitude;
    }

    public String getLongtitude()
    {
        return longtitude;
    }

    /**
     * Latitude comes first; a field never filled is concatenated as the text "null".
     */
    public String getLocation()
    {
        return latitude + "," + longtitude;
    }


    /**
     * Province and city come from the fix itself, the rest from its getAddress() result; the
     * coordinates are stored as the text form of the doubles.
     */
    public void copyBd(BDLocation bdLocation)
    {
        Log.e("locdev", "BDLocation=" + bdLocation.getAddress().city);
        StringBuilder sb = new StringBuilder();
        province = bdLocation.getProvince();
        city = bdLocation.getCity();
        district = bdLocation.getAddress().district;
        street = bdLocation.getAddress().street;
        streetNumber = bdLocation.getAddress().streetNumber;
        latitude = "" + bdLocation.getLatitude();
        longtitude = "" + bdLocation.getLongitude();
    }

    public void copy(LocationAddress l)
    {
        province = l.province;
        city = l.city;
        district = l.district;
        latitude = l.latitude;
        longtitude = l.longtitude;
        street = l.street;
        streetNumber = l.streetNumber;
    }

    public void copyPoi(BaiduAddressActivity.BaiduPoiInfo l)
    {
        province = l.province;
        city = l.city;
        district = l.district;
        street = l.street;
        streetNumber = l.streetNumber;
        latitude = l.latitude;
        longtitude = l.longtitude;
    }

}
