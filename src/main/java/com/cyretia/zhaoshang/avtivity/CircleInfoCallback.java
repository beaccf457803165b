/*
 * Receives the path ImagePicker chose and decodes it into activity.pictureBitmap. If that works,
 * it shows loading and uploads the file, and BackgroundUploadCallback later displays that same
 * bitmap.
 */
package com.cyretia.zhaoshang.avtivity;

import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.ImagePicker;

class CircleInfoCallback implements ImagePicker.PathCallback {

    final CircleActivity activity;

    CircleInfoCallback(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathResult(String s) {
        activity.pictureBitmap = BitmapUtil.loadBitmap(s);
        if (activity.pictureBitmap != null) {
            activity.showLoading();
            activity.uploadPicture(s);
        } else {
            // A path that cannot be decoded closes the whole activity.
            activity.finish();
        }
    }
}
