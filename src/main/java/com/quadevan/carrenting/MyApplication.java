/*
 * Runs once per process start: it keeps the application context in a static field, hands it to
 * three utility singletons, registers a receiver for the offline broadcast and starts push-service
 * registration. getContext exposes the stored context to code that has no Context of its own.
 */
package com.quadevan.carrenting;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.ToolNetwork;
import com.quadevan.carrenting.alipush.OfflineReceiver;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate; getContext returns null if it is read before the Application has been
     * created.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The three init calls use the context stored on the line above, so they must stay after
        // that assignment.
        SharedPreferencesUtils.init(context);
        ToastUtils.init(context);
        ToolNetwork.init(context);
        // 服务器返回401时OkHttpManager发出此广播，弹出重新登录
        registerReceiver(new OfflineReceiver(), new IntentFilter(OfflineReceiver.ACTION_FLAG));
        // 阿里推送：登录时绑定别名和账号
        PushServiceFactory.init(context);
        PushServiceFactory.getCloudPushService().register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Registration failures are only logged with their code and message; nothing
                // retries, and the success callback does nothing.
                LogUtil.e("push", errorCode + " " + errorMessage);
            }
        });
    }

    public static Context getContext() {
        return context;
    }
}
