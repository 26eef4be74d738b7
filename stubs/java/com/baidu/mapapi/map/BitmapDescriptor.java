package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's marker image (see MapView): the drawable resource it comes from.
 */
public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
