/*
 * Deletes a file or a whole directory tree, depth first.
 */
package com.common.myapplibrary.utils;

import java.io.File;

/**
 * 清除文件
 */
public class DataCleanManager {

    /**
     * 删除目录及其中的全部文件
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        // listFiles is null for a plain file; children go first, since a non-empty directory
        // cannot be deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
