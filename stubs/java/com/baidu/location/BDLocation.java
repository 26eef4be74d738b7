package com.baidu.location;

/**
 * Stand-in for Baidu Location's fix (see LocationClient).
 */
public class BDLocation {
    private final double latitude, longitude;
    private final float radius;
    private final String addrStr;

    /**
     * Values are fixed here at construction; Baidu's BDLocation also offers public setters.
     */
    BDLocation(double latitude, double longitude, float radius, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
