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
        activity.pickedIndex = BitmapUtil.readPictureDegree(photoPath);
        activity.photo = BitmapUtil.loadBitmap(photoPath);
        if (activity.photo != null) {
            activity.uploadPhoto(photoPath);
        } else {
            activity.finish();
        }
    }
}
