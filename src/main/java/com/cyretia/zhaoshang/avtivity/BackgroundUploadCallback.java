/*
 * Handles the server's reply to a background-image upload from CircleActivity. On status "ok" it
 * shows activity.pictureBitmap in bigCircleFace, rotated by the degree read from the uploaded
 * file, and saves the local path under "backgroundpath". Failures and network errors only show a
 * toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

// 显示背景
class BackgroundUploadCallback extends StringCallback {

    final CircleActivity activity;
    final String name;
    final String imagePath;

    BackgroundUploadCallback(CircleActivity activity, String name, String imagePath) {
        this.activity = activity;
        this.name = name;
        this.imagePath = imagePath;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        call.cancel();
        Toast.makeText(activity, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        Log.i("ActivityCircleSetting", "name:" + name + "imgPath:" + imagePath);
        Log.i("ActivityCircleSetting", response);
        // Built up front so that a null response skips parsing and still reaches the status check
        // below.
        JoinCircle joinCircle = new JoinCircle();
        activity.hideLoading();
        if (response != null)
            joinCircle = JsonUtil.fromJson(response, JoinCircle.class);
        if ("ok".equals(joinCircle.getStatus())) {
            Toast.makeText(activity, "背景设置成功！", Toast.LENGTH_SHORT).show();
            // pictureBitmap must already hold the decoded upload, which CircleInfoCallback sets. A
            // degree of 0 shows it unchanged.
            int degree = BitmapUtil.readDegree(imagePath);
            if (degree == 0)
                activity.bigCircleFace.setImageBitmap(activity.pictureBitmap);
            else
                activity.bigCircleFace.setImageBitmap(BitmapUtil.rotateBitmap(degree,
                        activity.pictureBitmap));
            // Uses the same key name that AvatarBitmapCallback writes for downloaded backgrounds.
            activity.prefs.edit().putString("backgroundpath", imagePath).commit();
        } else {
            Toast.makeText(activity, "背景设置失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
