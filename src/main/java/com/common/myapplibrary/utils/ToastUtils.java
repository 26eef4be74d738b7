/*
 * Shows toasts through a stored application context, so no activity is needed, but init must run
 * before showToast.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示Toast，需在Application中调用init
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * @param duration Toast.LENGTH_LONG(1)为长时，其他为短时
     */
    public static void showToast(String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
