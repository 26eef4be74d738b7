/*
 * Lets the user pick a coordinate on a Baidu map and returns it to the calling activity. On start,
 * the map centres on the device's current location. If the intent carries a non-zero lat and lng,
 * a marker is placed there and that point is preselected. Each map tap replaces the chosen point
 * and redraws the single marker. Commit returns the point as "lat"/"lng" extras with result code
 * 103, or shows a toast if no point is chosen. The MapView follows the activity's lifecycle.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.MyApplication;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.utils.ToolLocation;

public class PickupLocationActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.mapview)
    MapView mapview;

    private BaiduMap baiduMap;

    /**
     * Stays null until a point is known, either from the intent extras or from a map tap. Commit
     * refuses to return a result while it is null.
     */
    private LatLng latLg;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_pickuplocation;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("获取坐标");
        setSwipeBackEnable(false);
        setImmerseLayout(titleBar.layout_title);
        initMap();
    }

    private void initMap() {
        baiduMap = mapview.getMap();
        // The compass, scale bar and zoom buttons are all hidden, leaving only the bare map.
        baiduMap.getUiSettings().setCompassEnabled(false);// 指南针
        mapview.showScaleControl(false);// 比例尺
        mapview.showZoomControls(false);// 放大缩小
        // Hides whichever view is the MapView's second child. This relies on the MapView's
        // internal child order.
        View child = mapview.getChildAt(1);
        child.setVisibility(View.GONE);
        // The tap listener is registered before the initial marker is added, so a tap always
        // replaces whatever marker is showing.
        baiduMap.setOnMapClickListener(listener);
        location();
        Bundle bundle = getIntent().getExtras();
        // Missing extras read as 0. Both values must be non-zero: for example lat 0 with lng 116
        // adds no marker and leaves latLg null.
        double lat = bundle.getDouble("lat",0);
        double lng = bundle.getDouble("lng",0);
        if (0 != lat && 0 != lng) {
            latLg = new LatLng(lat,lng);
            addMarker(latLg);
        }
    }

    // 定位
    private void location() {
        // The location result only moves the camera and the location layer. It does not set latLg,
        // so the user's own position is never returned unless they tap it.
        ToolLocation.requestLocation(MyApplication.getContext(), new ToolLocation.InterfaceBDLocation() {
            @Override
            public void onLocationSuccess(BDLocation location) {
                // Centres the map on the fix at zoom level 18.
                MapStatusUpdate mMapStatus = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                        location.getLongitude()), 18);
                baiduMap.setMapStatus(mMapStatus);
                baiduMap.setMyLocationEnabled(true);
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)// 此处设置开发者获取到的方向信息，顺时针0-360
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                // FOLLOWING mode keeps the camera on the location point. A null marker icon means
                // the layer's default icon is drawn, and the two colour resources are passed as
                // the fill and border colours of the accuracy circle.
                MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                        true, null, getResources().getColor(R.color.greenShadow), getResources().getColor(R.color.greenMain));
                baiduMap.setMyLocationConfiguration(config);
            }
        }, true);
    }

    @OnClick({R.id.btn_title_left, R.id.btn_commit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_commit:
                if (latLg != null){
                    Intent data = new Intent();
                    data.putExtra("lat",latLg.latitude);
                    data.putExtra("lng",latLg.longitude);
                    // The result is set before leaving, so the caller receives code 103 with the
                    // extras. A back press without commit leaves no result set here.
                    setResult(103,data);
                    onBackPressed();
                }else {
                    ToastUtils.showToast("请选择位置坐标点",100);
                }
                break;
        }
    }

    /* 地图点击事件监听 */
    private BaiduMap.OnMapClickListener listener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // A tap overwrites any earlier point, including one from the intent.
            latLg = latLng;
            addMarker(latLg);
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // POI taps are not handled and do not change the chosen point.
            return false;
        }
    };

    /* 添加标识 */
    private void addMarker(LatLng point) {
        //清除之前所有的标志点
        baiduMap.clear();
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    @Override
    protected void onDestroy() {
        // These lifecycle calls mirror the activity's, so the map pauses, resumes and releases
        // resources along with it.
        //取消mapview的使用,在UI线程销毁(super.onDestroy会解绑mapview)
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The map resumes after the activity does.
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map pauses after the activity has paused.
        mapview.onPause();
    }
}
