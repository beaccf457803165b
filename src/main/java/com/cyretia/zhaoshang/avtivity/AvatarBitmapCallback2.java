/*
 * Takes a downloaded avatar bitmap, writes it to a file under an image folder and records that
 * file's path under the "nativepath" preference key. It then decodes the file named by that key
 * into the diary screen's rounded background and face image, and builds the titles from the stored
 * phone. A network error only shows a toast. Both the error and success paths end with
 * hideLoading, so the loading indicator closes.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.util.StorageUtil;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;

import okhttp3.Call;

class AvatarBitmapCallback2 extends BitmapCallback {
    final CircleDiaryActivity activity;
    final String avatarUrl;

    AvatarBitmapCallback2(CircleDiaryActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity, "获取头像失败！请检查网络", Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }

    @Override
    public void onResponse(Object o) {
        Bitmap bitmap = (Bitmap) o;
        saveAndShowAvatar(bitmap);
    }

    /**
     * Uses the app's internal files directory when no external path is available, then appends the
     * imageloader/img subfolders.
     */
    public void saveAndShowAvatar(Bitmap bitmap) {
        String path = StorageUtil.getExternalPath() != null ? StorageUtil
                .getExternalPath() : activity.getFilesDir()
                .getAbsolutePath();
        path += "/" + "imageloader" + "/" + "img";

        Log.i("asker", "开始******path:" + path);
        Log.i("asker", "开始******path:执行获取权限后的操作");
        File dir = new File(path);
        // The parents of "img" are made too.
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdirs();
        } else {
            Log.i("asker", "path:yesyes");
        }
        if (dir.exists()) {
            // The file name is the part of the avatar URL after "/big/", so the URL must contain
            // that segment; for ".../big/a.jpg" the file becomes ".../img/a.jpg".
            String nativeImage = path + "/" + avatarUrl.split("/big/")[1];
            BitmapUtil.saveBitmap(bitmap, nativeImage);
            MyApp.instance.preferences.edit()
                    .putString("nativepath", nativeImage).commit();
            // Decodes the file named by the "nativepath" key of the activity's preferences, the
            // key written just above through the app-wide preferences.
            Bitmap nativebitmap = BitmapUtil.decodeFile(activity.prefs.getString("nativepath", ""));

            activity.backgroundImage.setImageDrawable(BitmapUtil.toRoundedDrawable(nativebitmap, activity));
            activity.faceImage.setImageBitmap(nativebitmap);
            activity.circleNameView.setText(activity.prefs.getString("phone", ""));
            activity.titleView.setText(activity.prefs.getString("phone", "") + "的动态");
            Log.i("asker", "nativeimage:******" + nativeImage);
            Bitmap fcbitmap = BitmapUtil
                    .decodeFile(nativeImage);
            // If the saved file cannot be decoded, the activity is closed instead of being left
            // with an empty face.
            if (fcbitmap != null) {
                Log.i("asker", "bitmap不为空:******");
                activity.faceImage.setImageBitmap(fcbitmap);
            } else {
                activity.finish();
            }
        } else {
            // When the folder does not exist after mkdirs, the downloaded bitmap is shown as it
            // is, without saving.
            activity.faceImage.setImageBitmap(bitmap);
        }
        activity.hideLoading();
    }
}
