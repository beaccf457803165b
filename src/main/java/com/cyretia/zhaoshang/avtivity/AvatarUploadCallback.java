/*
 * Handles the HTTP reply to a circle avatar upload for ActivityCircleSetting, hiding the loading
 * indicator on every outcome. A JSON reply whose status is "ok" puts the bitmap already decoded
 * into the activity into its circleFace view, rotated by the angle read from the image file. Any
 * other status gets a failure toast, and a network error cancels the call and shows a toast about
 * checking the network.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class AvatarUploadCallback extends StringCallback {
    final ActivityCircleSetting setting;
    /**
     * Path of the uploaded file, kept so the rotation angle can still be read from it when the
     * reply arrives.
     */
    final String imagePath;

    AvatarUploadCallback(ActivityCircleSetting setting, String path) {
        super();
        this.setting = setting;
        this.imagePath = path;
    }

    // 上传请求返回
    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception exception) {
        setting.hideLoading();
        call.cancel();
        Toast.makeText(setting, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String information) {
        Log.i("ActivityCircleSetting", information);
        Log.i("ActivityCircleSetting", "http://app.example/ipaa/uh.php?g=Uh&m=Mtag&a=tagpic&tagid=" + setting.circleId);
        JoinCircle joinCircle = new JoinCircle();

        setting.hideLoading();
        // A null reply skips parsing and leaves the freshly built JoinCircle to be checked below.
        if (information != null) {
            joinCircle = (JoinCircle) JsonUtil.fromJson(information, JoinCircle.class);
        }
        // The constant-first equals keeps a null status from throwing and sends it down the
        // failure branch.
        if ("ok".equals(joinCircle.getStatus())) {
            Toast.makeText(setting, "头像上传成功！", Toast.LENGTH_SHORT).show();

            // 按图片的旋转角度显示
            int degree = BitmapUtil.getRotateDegree(imagePath);
            if (degree == 0) {
                setting.circleFace.setImageBitmap(setting.bitmap);
            } else {
                Bitmap bitmap1 = BitmapUtil.rotateBitmap(degree, setting.bitmap);
                setting.circleFace.setImageBitmap(bitmap1);  // 更新界面图片
            }
        } else {
            Toast.makeText(setting, "头像上传失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
