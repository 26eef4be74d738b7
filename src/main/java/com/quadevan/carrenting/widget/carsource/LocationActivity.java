/*
 * Shows one destination, read from the launching intent, as a marker on a map and offers to hand
 * navigation to that spot over to an installed map app or a web page. initData reads the
 * destination's name and coordinates into areaName, lat and lng, builds the map through initMap,
 * and then requests the device location. The location callback fills cenpt and myaddress, which
 * only the SDK navigation fallback in startNavi reads, as its start point. Tapping the navigation
 * button opens a bottom dialog whose entries each call one launcher, and every launcher targets
 * the same lat and lng. The map view receives the activity's resume, pause and destroy calls.
 */
package com.quadevan.carrenting.widget.carsource;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.MyApplication;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.utils.ToolLocation;

import java.io.File;
import java.net.URISyntaxException;

public class LocationActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.btn_navigation)
    TextView btnNavigation;
    @BindView(R.id.mapview)
    MapView mapview;
    private BaiduMap baiduMap;
    private double lat, lng;
    private String areaName = "";
    /**
     * Start point and start address for the SDK navigation fallback; they are null and empty until
     * the location callback has run.
     */
    private LatLng cenpt = null;
    private String myaddress = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_location;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("地图导航");
        setSwipeBackEnable(false);
        setImmerseLayout(titleBar.layout_title);
        // Requires the intent extras to hold a serializable Areainfo under "data"; with no extras,
        // a missing entry or another type, this line or the next throws.
        UsercarDetailsEntity.Areainfo bean = (UsercarDetailsEntity.Areainfo) getIntent().getExtras().getSerializable("data");
        areaName = bean.getAreaName();
        tvLocation.setText(areaName);
        // An empty coordinate string becomes 0, and a non-numeric one makes parseDouble throw
        // NumberFormatException. For example, lat "31.23" with lon "" gives lat 31.23 and lng 0,
        // so the marker sits on the zero meridian.
        lat = TextUtils.isEmpty(bean.getLat()) ? 0 : Double.parseDouble(bean.getLat());
        lng = TextUtils.isEmpty(bean.getLon()) ? 0 : Double.parseDouble(bean.getLon());
        // initMap runs before location, so baiduMap is already set when the location callback uses
        // it.
        initMap();
        location();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    /**
     * The MapView is sent each lifecycle call from here. Destroy is sent before super.onDestroy,
     * while resume and pause are sent after their super calls.
     */
    @Override
    protected void onDestroy() {
        mapview.onDestroy();
        super.onDestroy();
    }

    /**
     * ButterKnife binds this to both ids; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.btn_navigation, R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigation:
                showNav();
                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }

    private void initMap() {
        baiduMap = mapview.getMap();
        baiduMap.getUiSettings().setCompassEnabled(false);
        mapview.showScaleControl(false);
        mapview.showZoomControls(false);
        // Hides the map view's child at index 1, so this depends on the child order inside the map
        // view.
        mapview.getChildAt(1).setVisibility(View.GONE);
        addMarker(new LatLng(lat, lng));
    }

    /**
     * Clears all overlays first, so at most one marker is on the map. The camera is centred on the
     * fields lat and lng at zoom 18, not on point; the two agree only because initMap passes those
     * same fields.
     */
    private void addMarker(LatLng point) {
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        MapStatusUpdate mMapStatus = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18);
        baiduMap.setMapStatus(mMapStatus);
    }

    private void location() {
        // The callback recentres the camera on the destination rather than on the device. It then
        // turns on the my-location layer with the device's position, its accuracy radius and a
        // fixed direction of 100.
        ToolLocation.requestLocation(MyApplication.getContext(), new ToolLocation.InterfaceBDLocation() {
            @Override
            public void onLocationSuccess(BDLocation location) {
                myaddress = location.getAddrStr();
                cenpt = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate mMapStatus = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18);
                baiduMap.setMapStatus(mMapStatus);

                // 开启定位图层
                baiduMap.setMyLocationEnabled(true);
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                // 设置定位数据
                baiduMap.setMyLocationData(locData);
                //定位图层显示模式
                MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null, getResources().getColor(R.color.greenShadow), getResources().getColor(R.color.greenMain));
                // The configuration uses FOLLOWING mode with direction enabled, no custom marker,
                // and fill and stroke colours for the accuracy circle taken from the app's green
                // resources.
                baiduMap.setMyLocationConfiguration(config);
            }
        }, true);
    }

    /**
     * 导航弹窗
     */
    private void showNav() {
        // The option views are looked up in the dialog's window, so the dialog layout must contain
        // all five ids.
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_mapnav_dialog, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        TextView baidu = window.findViewById(R.id.baidu);
        TextView txun = window.findViewById(R.id.txun);
        TextView gaode = window.findViewById(R.id.gaode);
        TextView google = window.findViewById(R.id.google);
        TextView quxiao = window.findViewById(R.id.quxiao);
        // One listener serves all five options; only the cancel entry dismisses the dialog, and
        // the launchers leave it as it is.
        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.baidu:
                        startNavi();
                        break;
                    case R.id.txun:
                        startNavTx();
                        break;
                    case R.id.gaode:
                        startNaviGao();
                        break;
                    case R.id.google:
                        startNaviGoogle();
                        break;
                    case R.id.quxiao:
                        dialog.dismiss();
                        break;
                }
            }
        };
        baidu.setOnClickListener(onclick);
        txun.setOnClickListener(onclick);
        gaode.setOnClickListener(onclick);
        google.setOnClickListener(onclick);
        quxiao.setOnClickListener(onclick);
    }

    /**
     * 跳转百度地图组件导航
     */
    public void startNavi() {
        if (isAvilible(this, "com.baidu.BaiduMap")) {
            try {
                Intent i1 = new Intent();
                i1.setData(Uri.parse("baidumap://map/navi?location=" + lat + "," + lng));
                startActivity(i1);
            } catch (Exception e) {
                Log.e("intent", e.getMessage());
            }

        } else {
            // The fallback route runs from the device location found by location() to the
            // destination; cenpt stays null if that callback has not run yet.
            NaviParaOption para = new NaviParaOption();
            para.startPoint(cenpt);
            para.startName(myaddress);
            para.endPoint(new LatLng(lat, lng));
            para.endName(areaName);
            try {
                BaiduMapNavigation.openBaiduMapNavi(para, this);
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                ToastUtils.showToast("您尚未安装百度地图或地图版本过低",100);
            }
        }
    }
    //启动腾讯地图导航
    private void startNavTx() {
        // Here the install check is whether any activity resolves the qqmap intent, not
        // isAvilible; areaName goes into the URI unencoded.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to="+areaName+"&tocoord="+lat+","+lng);

        intent.setData(uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }else{
            ToastUtils.showToast("您尚未安装腾讯地图",100);
        }
    }

    /**
     * 跳转高德地图组件导航
     */
    public void startNaviGao() {
        // isAvilible reports the app as installed when a directory named /data/data/ plus the
        // package name exists, so the answer depends on that path being visible to this app.
        if (isAvilible(this, "com.autonavi.minimap")) {
            try {

                // Intent.getIntent parses the whole string as an intent URI; a malformed string
                // raises URISyntaxException, which is only printed, so nothing opens.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=神设计&poiname=" + areaName + "&lat=" + lat + "&lon=" + lng + "&dev=0");
                startActivity(intent);

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("您尚未安装高德地图或地图版本过低",100);
        }

    }

    /**
     * 跳转google地图组件导航
     */
    public void startNaviGoogle() {
        // With the package present, the google.navigation URI is pinned to that package by
        // setPackage. Otherwise a toast is shown and a web map URL with the same lat,lng query is
        // opened by ACTION_VIEW, which needs some installed app able to handle it or startActivity
        // throws.
        if (isAvilible(this, "com.google.android.apps.maps")) {
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lng);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } else {
            ToastUtils.showToast("您尚未安装谷歌地图或地图版本过低,已自动为您转接到网页版导航",100);
            StringBuffer stringBuffer = new StringBuffer("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=").append(lat).append(",").append(lng);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
            startActivity(i);
        }
    }

    /** 检查手机上是否安装指定的软件
     * @param packageName：应用包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        //判断是否安装过app
        return new File("/data/data/" + packageName).exists();
    }
}
