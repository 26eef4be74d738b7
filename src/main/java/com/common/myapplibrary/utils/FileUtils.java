/*
 * Reads a whole assets file into memory and decodes it as UTF-8 text.
 */
package com.common.myapplibrary.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 读取assets中的文本文件
     */
    public static String getContent(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decoding once after all bytes are in avoids splitting multi-byte characters at the
            // 4096-byte chunk edges.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("FileUtils", e.toString());
            // An IOException is logged and turned into an empty string.
            return "";
        }
    }
}
