/*
 * Receives the chosen photo path and stores its rotation degree and decoded bitmap on
 * PersonActivity, then uploads it. If decoding fails, the activity finishes.
 */
package com.cyretia.zhaoshang.avtivity;

import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.ImagePicker;

// 图片加载监听器
class PersonImageLoadListener implements ImagePicker.PathCallback {
    final PersonActivity activity;

    PersonImageLoadListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathResult(String photoPath) {
        // state is stored before the upload because PhotoUploadCallback uses it to rotate the
        // displayed bitmap.
        activity.state = BitmapUtil.readPictureDegree(photoPath);
        activity.bitmap = BitmapUtil.loadBitmap(photoPath);
        if (activity.bitmap != null) {
            activity.uploadImg(photoPath);
        } else {
            activity.finish();
        }
    }
}
