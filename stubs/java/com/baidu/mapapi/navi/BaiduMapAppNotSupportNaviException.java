package com.baidu.mapapi.navi;

/**
 * Stand-in for Baidu Map's "no navigation app" error (see BaiduMapNavigation).
 */
public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
