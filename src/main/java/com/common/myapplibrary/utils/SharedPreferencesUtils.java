/*
 * Stores and reads values in the private "share_data" preferences file through a static
 * application context, which init must set before any other call. setParam picks the editor method
 * from the value's runtime type, and getParam picks the getter from the default value's type.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户信息等参数，按默认值的类型存取
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";
    private static Context context;

    /**
     * 在Application中调用一次
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    private static SharedPreferences getSp() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored by toString, and putString with null removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A key must be read with the type it was stored with, e.g. setParam("age", 18) stores an
        // int that getParam("age", 0) reads back.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 清除全部保存的参数
     */
    public static void ClearData() {
        getSp().edit().clear().apply();
    }
}
