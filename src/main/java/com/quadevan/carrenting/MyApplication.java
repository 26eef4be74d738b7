package com.quadevan.carrenting;

import android.app.Application;
import android.content.Context;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.ToolNetwork;

public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPreferencesUtils.init(context);
        ToastUtils.init(context);
        ToolNetwork.init(context);
    }

    public static Context getContext() {
        return context;
    }
}
