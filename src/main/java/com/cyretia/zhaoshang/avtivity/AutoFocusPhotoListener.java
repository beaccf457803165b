/*
 * Camera autofocus callback that takes the picture once focusing ends, passing the activity's
 * shutter and picture callbacks to the camera.
 */
package com.cyretia.zhaoshang.avtivity;

import android.hardware.Camera;

/**
 * 自动对焦拍照监听器
 */
class AutoFocusPhotoListener implements Camera.AutoFocusCallback {

    final CameraActivity activity;

    AutoFocusPhotoListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Both outcomes take the picture. The raw callback is null, so only the shutter and JPEG
        // callbacks run.
        if (success) {
            //自动聚焦成功，拍照
            camera.takePicture(activity.shutterCallback, null, activity.pictureCallback);
        } else {
            //没有成功聚焦，也进行拍照
            camera.takePicture(activity.shutterCallback, null, activity.pictureCallback);
        }
    }
}
