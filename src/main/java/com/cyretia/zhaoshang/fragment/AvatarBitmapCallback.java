/*
 * Receives a downloaded avatar bitmap for MyFragment and writes it under an imageloader/img
 * folder. The folder sits on the storage path from StorageUtil or, when that is null, in the app's
 * files directory. The saved copy is then shown in the fragment's photoImage. The saved file path
 * is stored under the "nativepath" preference key. On failure a network error toast is shown, and
 * both outcomes end with hideLoading on the hosting BaseActivity.
 */
package com.cyretia.zhaoshang.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.BaseActivity;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.util.StorageUtil;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;

import okhttp3.Call;

class AvatarBitmapCallback extends BitmapCallback {
    final MyFragment fragment;
    final String url;

    AvatarBitmapCallback(MyFragment fragment, String str) {
        super();
        this.fragment = fragment;
        this.url = str;
    }

    @Override
    public void onResponse(Object response) {
        saveAndShow((Bitmap) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(this.fragment.activity, "获取头像失败！请检查网络", Toast.LENGTH_SHORT).show();
        ((BaseActivity) this.fragment.activity).hideLoading();
    }

    public void saveAndShow(Bitmap response) {
        // StorageUtil.getStoragePath() is called twice, and a null result falls back to the
        // internal files directory.
        String path = StorageUtil.getStoragePath() != null ? StorageUtil.getStoragePath() : this.fragment.activity.getFilesDir().getAbsolutePath();
        // The folder path is written into the fragment's shared path field, so the fragment can
        // see where the avatar was placed.
        this.fragment.path = path + "/imageloader/img";
        Log.i("asker", "开始******path:" + this.fragment.path);
        Log.i("asker", "开始******path:执行获取权限后的操作");

        File dir = new File(this.fragment.path);
        if (dir.exists() || dir.isDirectory()) {
            Log.i("asker", "path:yesyes");
        } else {
            dir.mkdir();
        }
        if (dir.exists()) {
            // The file name is the part of url after "/big/", so a url ending in "/big/abc.jpg"
            // gives path + "/abc.jpg".
            String nativeimage = this.fragment.path + "/" + this.url.split("/big/")[1];
            BitmapUtil.saveBitmap(response, nativeimage);

            MyApp.instance.preferences.edit().putString("nativepath", nativeimage).commit();
            Log.i("asker", "nativeimage:******" + nativeimage);
            // The file is read back from disk instead of reusing response, so only a copy that
            // decodes is shown; if decoding gives null, the hosting activity is finished.
            Bitmap decodedBitmap = BitmapUtil.decodeBitmap(nativeimage);

            if (decodedBitmap != null) {
                Log.i("asker", "bitmap不为空:******");
                this.fragment.photoImage.setImageBitmap(decodedBitmap);
            } else {
                this.fragment.activity.finish();
            }
        } else {
            // When the folder still does not exist, the in-memory bitmap is shown without being
            // saved.
            this.fragment.photoImage.setImageBitmap(response);
        }
        ((BaseActivity) this.fragment.activity).hideLoading();
    }
}
