/*
 * Receives a downloaded image for CircleActivity and stores it as the avatar or the background,
 * depending on type. It builds a cache folder under the storage path, or under the app files
 * directory, and saves the bitmap there. It records that path in the app preferences under
 * "nativepath" or "backgroundpath" and shows the saved file in myFace or bigCircleFace. A network
 * failure only shows a toast and hides the loading indicator.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.util.StorageUtil;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;

import okhttp3.Call;

class AvatarBitmapCallback extends BitmapCallback {

    final CircleActivity activity;
    final String type;
    final String url;

    AvatarBitmapCallback(CircleActivity activity, String type, String url) {
        this.activity = activity;
        this.type = type;
        this.url = url;
    }

    @Override
    public void onResponse(Object o) {
        handleBitmap((Bitmap) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity,"获取头像失败！请检查网络",Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }


    public void handleBitmap(Bitmap bitmap){
        activity.hideLoading();
        //判断该路径是否存在 ，不存在创建文件保存路径
        String dynamic;
        // Falls back to the app's private files directory when StorageUtil reports no storage
        // path.
        if (StorageUtil.getStoragePath() != null) {
            dynamic = StorageUtil.getStoragePath();
        } else {
            dynamic = activity.getFilesDir().getAbsolutePath();
        }
        dynamic +="/imageloader/img";
        File file = new File(dynamic);
        // If the folder cannot be made, the bitmap is shown without being saved.
        if (file.exists() == false && file.isDirectory() == false) {
            file.mkdirs();// 创建该文件夹
        } else
            Log.i("asker", "path:yesyes");

        if("face".equals(type)){
            if (file.exists() != false) {
                // The url must contain "/big/", and the part after it becomes the file name:
                // ".../big/a1.jpg" saves to ".../imageloader/img/a1.jpg". Without "/big/" the
                // split has one element, and index 1 throws ArrayIndexOutOfBoundsException.
                dynamic += ("/" + url.split("/big/")[1]);
                Log.i("asker","face:"+dynamic);
                // 保存头像到sd卡
                BitmapUtil.saveBitmap(bitmap, dynamic);
                // 保存头像地址到shared
                MyApp.instance.preferences.edit().putString("nativepath", dynamic).commit();
                // 显示头像
                Bitmap mbitmap = BitmapUtil.loadBitmap(activity.prefs.getString("nativepath", ""));
                // First shows whatever path the activity's prefs hold under "nativepath". The
                // freshly saved file then replaces it if that file decodes.
                activity.myFace.setImageBitmap(mbitmap);
                Bitmap b = BitmapUtil.loadBitmap(dynamic);
                if (b != null) {
                    activity.myFace.setImageBitmap(b);
                } else {
                    // When the saved file cannot be decoded, a fallback drawable is set as the
                    // background, and the image set just above stays.
                    activity.myFace.setBackground(activity.getResources().getDrawable(R.drawable.logo_xian));
                    }
            }else {
                //文件夹不存在时直接显示头像
                activity.myFace.setImageBitmap(bitmap);
            }
        }else {
            if (file.exists() != false) {
                // Any type other than "face" is named by the url's last path segment, so
                // "x/y/bg.png" gives "bg.png".
                dynamic += ("/" + (url.split("/") [url.split("/").length - 1]));
                Log.i("asker", dynamic);
                // 保存背景到sd卡
                BitmapUtil.saveBitmap(bitmap, dynamic);
                // 保存背景地址到shared
                MyApp.instance.preferences.edit().putString("backgroundpath", dynamic).commit();
                // 显示背景
                Bitmap mbitmap = BitmapUtil.loadBitmap(activity.prefs.getString("backgroundpath", ""));
                activity.bigCircleFace.setImageBitmap(mbitmap);
                Bitmap b = BitmapUtil.loadBitmap(dynamic);
                if (b != null) {
                    activity.bigCircleFace.setImageBitmap(b);
                } else {
                    activity.bigCircleFace.setBackground(activity.getResources().getDrawable(R.drawable.blog_pic));
                }
            }else {
                //文件夹不存在时直接显示背景
                activity.bigCircleFace.setImageBitmap(bitmap);
            }
        }

    }
}
