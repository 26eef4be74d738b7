package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Baidu Map's navigation call, a plain one: navigation is handed to the Baidu Map
 * app, and when no installed app takes its navigation link the call throws, as the SDK does when
 * that app is missing or too old.
 */
public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?location="
                + option.endPoint.latitude + "," + option.endPoint.longitude));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed or does not support navigation");
        }
        context.startActivity(intent);
    }
}
