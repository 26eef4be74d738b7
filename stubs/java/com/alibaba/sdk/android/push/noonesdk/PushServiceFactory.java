package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

/**
 * Stand-in for Aliyun Mobile Push's factory (see CloudPushService): the one service of the app.
 */
public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    /** The real SDK starts its channel here; with no push server there is nothing to start. */
    public static void init(Context applicationContext) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
