/*
 * Deletes only the image-loader general cache folder and the app cache, then refreshes the cache
 * size shown on the settings screen.
 */
package com.cyretia.zhaoshang.avtivity;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.cyretia.zhaoshang.util.CacheUtil;
import com.cyretia.zhaoshang.util.MyApp;

import java.io.File;

class ClearCacheDoneListener implements android.content.DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ClearCacheDoneListener(SettingsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        File file = StorageUtils.getOwnCacheDirectory(MyApp.instance, "/imageloader/Cache");
        CacheUtil.deleteDirectory(file);
        CacheUtil.clearCache(activity.getApplicationContext());
        // getCacheSize can throw; the failure is caught and printed, and the previous size text
        // stays on screen.
        try {
            activity.cacheSizeText.setText(CacheUtil.getCacheSize(activity.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
