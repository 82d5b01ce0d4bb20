/*
 * Shows a Baidu map centred on the stored location, with one marker for each nearby enterprise
 * fetched from the server. Tapping a marker opens an info window with the enterprise's name,
 * picture, distance band, up to three labels and a follow toggle. initViewData parses the global
 * latitude and longitude into point, starts the request and then centres the map. The request
 * callback adds the markers and stores each Enterprise in its marker's extra Bundle, which
 * initInfoWindow reads back on a tap. A follow or unfollow posts to the attention endpoint; on
 * success the nearby list is requested again and a UserActivityEvent is posted.
 */
package com.mellelin.stardream.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.mechanism.MechanismMainActivity;
import com.mellelin.stardream.response.Enterprise;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NearbyDreamMapFragment extends AfinalFragment {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LatLng point;
    /**
     * Zoom level used once, by initMap, to centre the map.
     */
    private int zoom = 20;
    /**
     * Holds the window most recently built by initInfoWindow; each marker tap builds a new one.
     */
    InfoWindow infoWindow;

    @Override
    protected void initViewData(View view) {
        // Only NumberFormatException from the coordinate parsing is caught; a malformed value
        // skips both the request and the centring.
        try {
            mMapView = view.findViewById(R.id.bmapView);
            mBaiduMap = mMapView.getMap();
            // A null or empty coordinate falls back to 0, so with no stored location the map
            // centres on 0,0.
            double latitude = 0;
            if(XMBGlobalData.latitude != null && XMBGlobalData.latitude.length() > 0){
                latitude = Double.parseDouble(XMBGlobalData.latitude);
            }
            double longitude = 0;
            if(XMBGlobalData.longitude != null && XMBGlobalData.longitude.length() > 0){
                longitude = Double.parseDouble(XMBGlobalData.longitude);
            }
            point = new LatLng(latitude,longitude);

            // Both calls use mBaiduMap, so it must be assigned above before either runs.
            startGetData();
            initMap();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    private void startGetData(){
        Map httpParams = new HashMap<>();
        // lng and lat are sent as the raw stored strings, so they can be null or empty even when
        // point fell back to 0.
        httpParams.put("lng", XMBGlobalData.longitude);
        httpParams.put("lat", XMBGlobalData.latitude);
        httpParams.put("memberType", App.getMemberType());
        httpParams.put("memberId", "" + App.getMemberId());

        httpGet(httpParams, "https://api.backend.example/admin/xnearby/enterprise", new HttpCallback<List<Enterprise>>("records") {
            @Override
            public void onSuccess(List<Enterprise> o) {
                try {
                    // A null or empty list adds no markers and also leaves the drag listener
                    // unset.
                    if(o == null || o.size() == 0){return;}
                    for (int i = 0;i < o.size();i++){
                        BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.nearby_people);
                        // Each marker is placed at the enterprise's own coordinates, not at point.
                        LatLng llM = new LatLng(o.get(i).getLatitude(), o.get(i).getLongitude());

                        //构建MarkerOption，用于在地图上添加Marker
                        MarkerOptions option = new MarkerOptions()
                                .position(llM)
                                .icon(bitmap).zIndex(9).draggable(true);
                        //在地图上添加Marker，并显示
                        Marker marker = (Marker) mBaiduMap.addOverlay(option);

                        // The Enterprise goes into the marker's Bundle under "mark";
                        // initInfoWindow reads the same key back, so the two keys must match.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mark", o.get(i));
                        marker.setExtraInfo(bundle);
                    }

                    // Markers are created draggable; this listener receives the drag events
                    // without acting on them, and it is set again each time data arrives.
                    mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
                        @Override
                        public void onMarkerDrag(Marker marker) {
                            //拖拽中

                        }

                        @Override
                        public void onMarkerDragEnd(Marker marker) {
                            //拖拽结束
                        }

                        @Override
                        public void onMarkerDragStart(Marker marker) {
                            //开始拖拽
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure() {
                super.onFailure();
            }

        });

    }

    private void initMap(){
        try {
            // Centres the map on point at the chosen zoom; point must already be set by
            // initViewData, which calls this after assigning it.
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(point)
                    .zoom(zoom)
                    .build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            mBaiduMap.setMapStatus(mapStatusUpdate);

            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    initInfoWindow(marker);
                    return true;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void initInfoWindow(Marker marker){
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_layout_baidu_map,null);
            TextView tvName = view.findViewById(R.id.tv_name);
            final TextView tv_about = view.findViewById(R.id.tv_about);
            TextView tvDistance = view.findViewById(R.id.tv_distance);
            LinearLayout labelsLayout = view.findViewById(R.id.ll_label_body);
            final ImageView imaUserPic = view.findViewById(R.id.ima_user_pic);
            // Every marker must carry an Enterprise under "mark": it is used at isAttention before
            // the null check further down, and this method catches only
            // Resources.NotFoundException.
            final Enterprise enterprise = (Enterprise) marker.getExtraInfo().getSerializable("mark");

            // The label shows "已关注" (followed) or "+关注" (follow) from the current isAttention
            // flag.
            if (enterprise.isAttention) {
                tv_about.setText("已关注");
            } else {
                tv_about.setText("+关注");
            }
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A member cannot follow themself: if the enterprise id equals the
                        // signed-in member id, a toast is shown and nothing is sent. Any exception
                        // here, including a missing tokenBean, is caught below.
                        if(enterprise.getEnterpriseId().equals(XMBGlobalData.tokenBean.getMemberId())){
                            ToastUtil.showToast(getContext(), "自已不能关注自已!");
                            return;
                        }
                        if (enterprise.isAttention) {
                            // operateType 2 is sent when the enterprise is already followed and 1
                            // when it is not; the label and isAttention change right away, before
                            // the server replies.
                            attention("" + enterprise.getEnterpriseId(), 2);
                            tv_about.setText("+关注");
                        } else {
                            tv_about.setText("已关注");
                            attention("" + enterprise.getEnterpriseId(), 1);
                        }
                        enterprise.isAttention = !enterprise.isAttention;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Opens MechanismMainActivity and passes the enterprise id as a string extra.
            imaUserPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("enterpriseId", "" + enterprise.getEnterpriseId());
                    intent.setClass(getContext(), MechanismMainActivity.class);
                    startActivity(intent);

                }
            });
            if (enterprise != null) {
                tvName.setText(enterprise.getName());
                ImageLoader.getInstance().displayImage(enterprise.getImage(), imaUserPic);
                if (enterprise.labelsList != null) {
                    String lable = "";
                    int size = enterprise.labelsList.size();
                    if (size > 3) {size = 3;}
                    for (int i = 0; i < size; i++) {
                        lable += enterprise.labelsList.get(i).getLableStr() + "/";
                    }
                }
                if (enterprise.getDistance() != null) {
                    try {
                        // round to the nearest 100 metres
                        long leo = Math.round(Double.valueOf(Double.parseDouble(enterprise.getDistance()) / 100).doubleValue());
                        leo = leo * 100;
                        // Below 1000 m the value is a multiple of 100 with a floor of 100: 30 m
                        // rounds to 0 and shows "100米内", and 450 m gives 4.5, which rounds to 5
                        // and shows "500米内".
                        if (leo < 1000) {
                            tvDistance.setText((leo < 100 ? 100 : leo) + "米内");
                        } else {
                            // Kilometres are rounded up: 2900 m shows "3千米内".
                            tvDistance.setText(((leo + 999) / 1000) + "千米内");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no distance, the smallest band is shown.
                    tvDistance.setText("100米内");
                }
                labelsLayout.removeAllViews();
                // At most the first three labels are shown, each inflated from item_ad_label with
                // blue text and a blue border; a null label text leaves that view's text unset.
                if (enterprise.getLabelsList() != null && enterprise.getLabelsList().size() > 0) {
                    int size = enterprise.getLabelsList().size();
                    if (size > 3) {size = 3;}

                    for (int i = 0; i < size; i++) {
                        View resume_view = LayoutInflater.from(getContext()).inflate(R.layout.item_ad_label, null);
                        TextView tvLableTitle = resume_view.findViewById(R.id.tv_lable_title);
                        if(enterprise.getLabelsList().get(i).getLableStr() != null){
                            tvLableTitle.setText(enterprise.getLabelsList().get(i).getLableStr());
                        }
                        tvLableTitle.setTextColor(getContext().getResources().getColor(R.color.star_dream_blue));
                        tvLableTitle.setBackgroundResource(R.drawable.blue_border);

                        labelsLayout.addView(resume_view);
                    }
                }

            }

            // A tap anywhere on the window hides it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBaiduMap.hideInfoWindow();
                }
            });
            // The marker position is turned into screen pixels, moved up 47 pixels and turned back
            // into a map position, so the window sits above the marker; 10 is passed to the
            // InfoWindow as its y offset.
            LatLng ll = marker.getPosition();
            Point p = mBaiduMap.getProjection().toScreenLocation(ll);
            p.y -= 47;
            LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
            infoWindow = new InfoWindow(view, llInfo, 10);
            mBaiduMap.showInfoWindow(infoWindow);
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a follow change: fromid and fromtype identify the current member, attentid the
     * enterprise and operateType the action from the caller (1 to follow, 2 to unfollow); type is
     * always "2".
     */
    private void attention(String attentId, int operateType){

        Map map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("attentid", attentId);
            map.put("fromtype", App.getMemberType());
            map.put("type", "2");
            map.put("operateType", "" + operateType);

            httpPosts(map, "https://api.backend.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    // On success the nearby list is requested again and a UserActivityEvent with 0
                    // is posted on the default EventBus.
                    startGetData();
                    EventBus.getDefault().post(new UserActivityEvent(0));
                }
                @Override
                public void onFailure() {
                    super.onFailure();
                    // msg is not declared in this class, so it comes from the HttpCallback base.
                    ToastUtil.showToast(getContext(),msg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView's own onDestroy is called here so that the map is released together with the
        // fragment's view.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_nearby_dream_map;
    }
}
