package com.baidu.location;

/**
 * Stand-in for Baidu Location's listener (see LocationClient); called on the main thread.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
