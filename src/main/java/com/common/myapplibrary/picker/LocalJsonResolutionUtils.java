/*
 * Returns the text of an assets file by delegating to FileUtils.getContent, so a read failure
 * gives an empty string.
 */
package com.common.myapplibrary.picker;

import android.content.Context;

import com.common.myapplibrary.utils.FileUtils;

/**
 * 读取 assets 下的 json 文件
 */
public class LocalJsonResolutionUtils {

    public static String getJson(Context context, String fileName) {
        return FileUtils.getContent(context, fileName);
    }
}
