package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's marker image factory (see MapView).
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
