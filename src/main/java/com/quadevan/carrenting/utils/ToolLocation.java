/*
 * Starts a Baidu LocationClient and relays its results to a caller callback. With isOnce set, the
 * client stops after the first result; otherwise it keeps sending every update to the same
 * callback.
 */
package com.quadevan.carrenting.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 百度定位：定位成功后回调InterfaceBDLocation
 */
public class ToolLocation {

    /**
     * @param isOnce true时拿到第一次定位结果后停止定位
     */
    public static void requestLocation(Context context, final InterfaceBDLocation interfaceBDLocation, final boolean isOnce) {
        // A fresh client is made on each call and only the listener keeps a reference to it, so
        // only the isOnce branch can stop it.
        final LocationClient client = new LocationClient(context);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (isOnce) {
                    client.stop();
                }
                interfaceBDLocation.onLocationSuccess(location);
            }
        });
        client.start();
    }

    public interface InterfaceBDLocation {
        void onLocationSuccess(BDLocation location);
    }
}
