package com.cyretia.zhaoshang.util;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The cache size shown in Settings and the clearing behind 清空缓存 and 退出登录. The size counts
 * the app's cache folders and the image loader's disk cache (imageloader/Cache).
 */
public class CacheUtil {

    public static String getCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        File imageCache = StorageUtils.getOwnCacheDirectory(context, "/imageloader/Cache");
        if (!imageCache.equals(context.getCacheDir())) {
            size += folderSize(imageCache);
        }
        return formatSize(size);
    }

    /** Empties the app's cache folders. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * On logout: the caches and the pictures this app saved in its own files folder. Account
     * settings are cleared by the caller.
     */
    public static void clearAppData(Context context) {
        clearCache(context);
        deleteDirectory(new File(context.getFilesDir(), "imageloader"));
    }

    /** Deletes a folder with everything in it; a missing folder is left as it is. */
    public static void deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        deleteContents(dir);
        dir.delete();
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                file.delete();
            }
        }
    }

    private static long folderSize(File dir) {
        if (dir == null) {
            return 0;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return dir.isFile() ? dir.length() : 0;
        }
        long size = 0;
        for (File file : files) {
            size += file.isDirectory() ? folderSize(file) : file.length();
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
