/*
 * Lets the user pick a place on a Baidu map, either by tapping it or by searching an address or
 * city name, and records the result in static fields of XMBGlobalData. The map opens at the stored
 * latitude and longitude. Each tap or successful search drops a marker, saves the coordinates and
 * starts a reverse geocode that fills in the address text. Save copies the search box into
 * xx_addressDetail, posts an AddressEvent and closes, leaving listeners to read the shared fields.
 * The activity registers with EventBus in initView so a CityActivitysssEvent from the city picker
 * can recenter the map, and it unregisters in onDestroy.
 */
package com.mellelin.stardream;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mellelin.stardream.event.AddressEvent;
import com.mellelin.stardream.event.CityActivitysssEvent;
import com.mellelin.stardream.home.CityPickersssActivity;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 在地图上选择地址
 */
public class SelectMapAddressActivity extends AfinalActivity {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.ll_city)
    LinearLayout ll_city;
    @Bind(R.id.edit_search)
    EditText edit_search;

    /**
     * Current map centre. initMap reads it, and searchAddress and initAddress replace it before
     * they call initMap again.
     */
    private LatLng point;
    /**
     * Applied on every initMap call, so a search or a city change also resets the zoom to this
     * level.
     */
    private int zoom=20;
    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        Bundle extras=getIntent().getExtras();
        // The title is set first and then replaced when extras exist: an op of 0 or no op keeps
        // this title, and any other value shows the address-positioning title.
        setBack("您的活动在什么位置");
        if (extras!=null){
            if ((extras.getInt("op",0))==0){
                setBack("您的活动在什么位置");
            }else {
                setBack("地址定位");
            }
        }
        setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XMBGlobalData.xx_addressDetail=edit_search.getText().toString().trim();
                EventBus.getDefault().post(new AddressEvent());
                finish();
            }
        }, "保存");
        mMapView = view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // A missing or empty stored coordinate becomes 0, so with no stored location the map opens
        // at latitude 0, longitude 0. A non-numeric string makes parseDouble throw.
        double mCurrentLat=(XMBGlobalData.latitude!=null&&XMBGlobalData.latitude.length()>0)?Double.parseDouble(XMBGlobalData.latitude):0;
        double mCurrentLon=(XMBGlobalData.longitude!=null&&XMBGlobalData.longitude.length()>0)?Double.parseDouble(XMBGlobalData.longitude):0;
        point = new LatLng(mCurrentLat,mCurrentLon);
        initMap();
        // Shows the stored pname and city joined by a slash, the same format initAddress later
        // writes.
        tv_city.setText(XMBGlobalData.pname+"/"+XMBGlobalData.city);
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pay = new Intent();
                pay.setClass(mContext, CityPickersssActivity.class);
                startActivity(pay);
            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i ==EditorInfo.IME_ACTION_SEARCH ){
                    hideKeyboard(edit_search);
                    // The emptiness check uses the untrimmed text, so a box that holds only spaces
                    // is still searched.
                    if (edit_search.getText().toString().length()==0){
                        ToastUtil.showToast(mContext,"搜索地址不能为空!!");
                    }else {
                        searchAddress(edit_search.getText().toString());
                    }

                    // Only the search action is consumed; other editor actions return false and
                    // fall through to default handling.
                    return true;
                }
                return false;
            }
        });
        tv_no_data.setVisibility(View.GONE);
    }
    public void hideKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * One marker icon shared by every marker placed by a tap or a search.
     */
    BitmapDescriptor bitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.location);
    /**
     * Centres the map on point at the current zoom and installs the tap listener. It is called
     * again whenever point changes.
     */
    private void initMap(){
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(point)
                .zoom(zoom)
                .build());
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                double Lat = latLng.latitude;
                double Lon = latLng.longitude;
                // Clearing first keeps a single marker on the map.
                mBaiduMap.clear();
                // This local variable shadows the field, so a tap moves the marker without
                // changing the centre that a later initMap would use.
                LatLng point = new LatLng(Lat, Lon);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
                mBaiduMap.addOverlay(option);
                // The coordinates are saved at once; getData saves them again, along with the
                // address, when the reverse geocode answers.
                XMBGlobalData.xx_latitude=Lat+"";
                XMBGlobalData.xx_longitude=Lon+"";
                getData(Lat,Lon);

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_select_map;
    }

    /**
     * Uses the platform Geocoder limited to one result, called here on the UI thread. On a hit it
     * recentres, marks and reverse-geocodes that spot. On no result or an IOException it shows the
     * no-data notice.
     */
    private void searchAddress(String address) {
        Geocoder coder = new Geocoder(this, Locale.CHINA);
        try {
            List<Address> addresses = coder.getFromLocationName(address, 1);//这里我选择最多返回一个相关地址
            if (addresses != null && addresses.size() > 0) {
                Address result = addresses.get(0);
                double Lat=result.getLatitude();
                double Lon=result.getLongitude();
              mBaiduMap.clear();
              // Unlike a tap, a search updates the field, so later initMap calls centre on the
              // found place.
              point = new LatLng(Lat,Lon);
              initMap();
                // initMap does not remove overlays, so clearing again just before the marker is
                // added leaves only the new marker.
                mBaiduMap.clear();
                OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
                  mBaiduMap.addOverlay(option);
                getData(Lat,Lon);
                tv_no_data.setVisibility(View.GONE);
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } catch (IOException e) {
            tv_no_data.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }
    /**
     * Recentres on the city chosen in the picker without placing a marker or changing the stored
     * coordinates, and labels it with the result's admin area and the picked name. An empty result
     * or an IOException leaves the map and the label as they were.
     */
    private void initAddress(String address) {
        Geocoder coder = new Geocoder(this, Locale.CHINA);
        try {
            List<Address> addresses = coder.getFromLocationName(address, 1);//这里我选择最多返回一个相关地址
            if (addresses != null && addresses.size() > 0) {
                Address result = addresses.get(0);
                double Lat=result.getLatitude();
                double Lon=result.getLongitude();
                point = new LatLng(Lat,Lon);
                tv_city.setText(result.getAdminArea()+"/"+address);
                initMap();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an asynchronous Baidu reverse geocode; when it answers, the listener stores the
     * coordinates as strings and the returned address in XMBGlobalData. A new GeoCoder is created
     * for each call, so several quick taps start several lookups and each answer overwrites the
     * previous one.
     */
    private void getData(double mCurrentLat,double mCurrentLon) {
        GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener mAddressListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                String address = reverseGeoCodeResult.getAddress();
                XMBGlobalData.xx_latitude=mCurrentLat+"";
                XMBGlobalData.xx_longitude=mCurrentLon+"";
                XMBGlobalData.xx_address=address;
            }
        };
        mSearch.setOnGetGeoCodeResultListener(mAddressListener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mCurrentLat, mCurrentLon)));
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread; initAddress then
     * geocodes the picked city.
     */
    @Subscribe
    public void onMerchantActivityEvent(CityActivitysssEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        initAddress(event.city);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is told the activity is gone so it can release its resources, and EventBus
        // registration is dropped after it.
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {
    }

    /**
     * A distinct type from HomeFragment.RefreshMoneyLogEvent, so posting this class does not reach
     * the subscriber above.
     */
    public static class RefreshMoneyLogEvent {
        public RefreshMoneyLogEvent() {
        }
    }
}
