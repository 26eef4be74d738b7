/*
 * Thin wrappers over android.util.Log that pass a null message on as the text "null".
 */
package com.common.myapplibrary.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
