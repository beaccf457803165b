/*
 * Handles the avatar upload reply. The loading indicator is hidden in every case. On "yes" the
 * bitmap is shown in myPicture, rotated when state is non-zero, and the local path is saved in
 * prefs; "no" and "nodata" each show their own toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.PhotoResult;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 图片上传回调类
 */
class PhotoUploadCallback extends StringCallback {
    final PersonActivity activity;
    /**
     * Local path of the uploaded file, stored under nativepath on success.
     */
    private final String imagePath;

    PhotoUploadCallback(PersonActivity activity, String path) {
        super();
        this.activity = activity;
        this.imagePath = path;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Loading is hidden on error too, so the spinner never stays up.
        activity.hideLoading();
        call.cancel();
        Toast.makeText(activity, "上传失败，请检查网络!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {
        handleUploadResult((String) response);
    }

    public void handleUploadResult(String response) {
        Log.i("PersonActivity", "数据返回" + response);
        activity.hideLoading();
        PhotoResult result = JsonUtil.fromJson(response, PhotoResult.class);

        // Success here is "yes" in zt, not "ok" as in the other callbacks; any other value shows
        // nothing.
        if ("yes".equals(result.getZt())) {
            activity.myPicture.setBackgroundColor(Color.TRANSPARENT);
            Log.e("imgpath", "上传后的图片地址为==" + result.getList());
            Log.i("asker", "bitmap" + imagePath);
            activity.myPicture.setImageBitmap(activity.bitmap);

            // state comes from BitmapUtil.readPictureDegree; for example, 90 displays
            // rotateBitmap(90, bitmap), while 0 shows the bitmap as decoded.
            if (activity.state == 0) {
                activity.myPicture.setImageBitmap(activity.bitmap);
            } else {
                Bitmap proceedPhoto = BitmapUtil.rotateBitmap(activity.state, activity.bitmap);
                activity.myPicture.setImageBitmap(proceedPhoto);
            }
            Toast.makeText(activity, "修改成功!", Toast.LENGTH_SHORT).show();
            // The local path is saved, not the server address, which is only logged.
            activity.prefs.edit().putString("nativepath", imagePath).commit();
        } else if ("no".equals(result.getZt())) {
            Toast.makeText(activity, "修改失败!", Toast.LENGTH_SHORT).show();
        } else if ("nodata".equals(result.getZt())) {
            Toast.makeText(activity, "图片上传失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
