package com.cyretia.zhaoshang.util;

import android.os.Environment;

/**
 * The external storage root, or null when it is not mounted (callers then use the app's files
 * directory). getExternalPath and getStorageDir are the same call.
 */
public class StorageUtil {

    public static String getStoragePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    public static String getExternalPath() {
        return getStoragePath();
    }

    public static String getStorageDir() {
        return getStoragePath();
    }
}
