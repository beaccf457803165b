/*
 * Runs when the user confirms clearing data: it wipes the stored preferences, the app data and
 * three image-loader cache folders, then opens the login screen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.cyretia.zhaoshang.util.CacheUtil;
import com.cyretia.zhaoshang.util.MyApp;

import java.io.File;

class ClearCacheConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ClearCacheConfirmListener(SettingsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        //清除数据
        activity.prefs.edit().clear().commit();
        // Preferences were cleared with commit just before, which writes synchronously, so the
        // steps below and the login screen see an empty store.
        CacheUtil.clearAppData(MyApp.instance);
        // Each image-loader folder is resolved under the app's own cache location and then
        // deleted, together with the general app cache.
        File file = StorageUtils.getOwnCacheDirectory(MyApp.instance, "/imageloader/card");
        File file1 = StorageUtils.getOwnCacheDirectory(MyApp.instance, "/imageloader/Cache");
        File file2 = StorageUtils.getOwnCacheDirectory(MyApp.instance, "/imageloader/img");
        CacheUtil.deleteDirectory(file1);
        CacheUtil.deleteDirectory(file2);
        CacheUtil.deleteDirectory(file);
        CacheUtil.clearCache(activity.getApplicationContext());
        // The settings activity is registered with the application object before the login screen
        // is started.
        MyApp.getInstance().addActivity(activity);
        Log.i("mianactivity", "111111");
        Intent intent = new Intent(activity, LoginActivity.class);
        Log.i("mianactivity", "2222");
        activity.startActivity(intent);
        Log.i("mianactivity", "33333");
        Log.i("mianactivity", "44444");
    }
}
