/*
 * Returns a cache directory path, preferring the app's external cache and falling back to internal
 * storage when the external one is unavailable.
 */
package com.torvotix.greenjoy.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * 获取缓存目录：外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    public static String getCacheDir(Context context) {
        // getExternalCacheDir returns null when shared storage is not currently available.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
